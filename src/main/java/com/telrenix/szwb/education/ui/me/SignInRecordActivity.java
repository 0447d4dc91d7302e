/*
 * Shows a month calendar of the user's sign-ins, lets the user sign in for a chosen day with text
 * and an optional picture, and shows an earlier sign-in's text, like count and picture. Requests
 * go out through AccountModelImpl and their results return later through onDataMainEvent. The
 * month list in mListData is read by day of month, day d at index d - 1; a month change clears and
 * re-requests it, and updateListInfo picks the panel for a selected day from it. A picked picture
 * is uploaded at once, and collected uploads are sent with the next sign-in, which then reloads
 * the month.
 */
package com.telrenix.szwb.education.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.entity.SignInInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageHelper;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SignInRecordActivity extends BaseActivity {
    private static final String TAG = SignInRecordActivity.class.getSimpleName();
    @BindView(R.id.calendview)
    CalendarView calendview;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.img_dz_top)
    ImageView img_dz_top;
    @BindView(R.id.upload_img)
    ImageView upload_img;
    @BindView(R.id.img_message_second)
    ImageView img_message_second;
    @BindView(R.id.llyt_pic)
    LinearLayout llyt_pic;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.txt_time_top)
    TextView txt_time_top;
    @BindView(R.id.txt_num_top)
    TextView txt_num_top;
    @BindView(R.id.llyt_top_sign)
    LinearLayout llyt_top_sign;
    @BindView(R.id.llyt_signin)
    LinearLayout llyt_signin;
    @BindView(R.id.llyt_no_signin)
    LinearLayout llyt_no_signin;

    /**
     * The initially selected date as year-month-day with no zero padding, captured once in init;
     * compare_date measures selected days against it.
     */
    private String mCurDate;
    /**
     * Date sent with the next sign-in: the selected day plus a fixed time-of-day suffix, set in
     * init and on each day selection.
     */
    private String mSelectDate;
    /**
     * Day of month used as the index into mListData (day minus one); kept so a freshly loaded
     * month can refresh the panel for the day already selected.
     */
    private int mCurDay = 1;
    /**
     * Upload results waiting to go out with the next sign-in; filled by successful uploads,
     * emptied on an upload failure or when a day without a list entry is selected.
     */
    private ArrayList<UploadFileBean> arrUploadList = new ArrayList<>();
    /**
     * Last sign-in shown in the top panel; the full-size picture viewer reads its first cover
     * image.
     */
    private SignInBean mImgSignInBean;
    /**
     * One entry per day of the shown month, in day order, as the bounds checks against mCurDay
     * assume.
     */
    ArrayList<SignInInfo> mListData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin_record_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Built from the calendar's initial selection, so month 3 day 5 ends in -3-5 with no
        // leading zeros; the same unpadded form is used wherever a date is passed to compare_date.
        mCurDate = calendview.getSelectedCalendar().getYear() + "-" + calendview.getSelectedCalendar().getMonth() + "-" + calendview.getSelectedCalendar().getDay();
        // Before any day is tapped, a sign-in goes out for this initial day.
        mSelectDate=mCurDate+"   19:19:02";
        mCurDay = calendview.getSelectedCalendar().getDay();
        // The header and the first month request both use the initial selection; later months are
        // requested from the month-change listener.
        updateTime(calendview.getSelectedCalendar().getYear(), calendview.getSelectedCalendar().getMonth());
        getSignListInfo(String.valueOf(calendview.getSelectedCalendar().getYear()),String.valueOf(calendview.getSelectedCalendar().getMonth()));
    }


    private void getSignListInfo(String year, String month) {
        // Only sends the request; the list arrives as a NETWORK_SIAN_IN_MONTH_LIST event handled
        // in onDataMainEvent.
        AccountModelImpl.getInstance().getSignInMonthList(SharedPreferenceHelper.getUserToken(this), year, month);
    }

    @Override
    public void initViews() {
        needHeader(false);
        setAndroidNativeLightStatusBar(true);
        calendview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateTime(year, month);
                // Cleared right away so a day tapped before the new month arrives cannot read the
                // previous month's entries.
                mListData.clear();
                getSignListInfo(String.valueOf(year),String.valueOf(month));
            }
        });
        calendview.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                Log.i(TAG, "onCalendarOutOfRange");
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onCalendarSelect" + calendar.getDay());
                // A result of zero or more lets the day show a panel; a negative result hides all
                // three panels.
                int com = TimeUtils.compare_date(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), mCurDate);
                mSelectDate=calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()+" 19:19:02";
                Log.i(TAG, "onCalendarSelect com:" + com+"     mSelectDate:"+mSelectDate);
                if (com >= 0) {
                    mCurDay = calendar.getDay();
                    // With day d and n loaded entries, entry d - 1 is used only when 1 <= d <= n;
                    // day 31 with 30 entries falls to the empty-form branch, as does any day while
                    // the list is still empty after a month change.
                    if (mCurDay > 0 && mCurDay <= mListData.size()) {
                        SignInInfo info = mListData.get(mCurDay - 1);
                        updateListInfo(info);
                    } else {
                        llyt_top_sign.setVisibility(View.GONE);
                        llyt_signin.setVisibility(View.VISIBLE);
                        llyt_no_signin.setVisibility(View.GONE);
                        // Resets the picture picker to its placeholder and drops pending uploads
                        // so a picture chosen for another day is not sent with this one.
                        llyt_pic.setVisibility(View.VISIBLE);
                        upload_img.setVisibility(View.GONE);
                        upload_img.setImageResource(R.mipmap.icon_camera_signin);
                        arrUploadList.clear();
                    }
                } else {
                    llyt_signin.setVisibility(View.GONE);
                    llyt_top_sign.setVisibility(View.GONE);
                    llyt_no_signin.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Chooses one of three panels: a recorded sign-in shows the top panel, a day marked
     * isSignInCheck or a null entry shows the sign-in form, and any other day shows the not-signed
     * panel or nothing, by the same compare_date test against mCurDate used on selection.
     */
    private void updateListInfo(SignInInfo info) {
        if (info != null) {
            // Both the flag and the data are needed; a signed day without data is handled like an
            // unsigned one.
            if (info.signInStatus && info.signInData != null) {
                updateSignInfo(info.signInData);
            } else {
                if(info.isSignInCheck) {
                    llyt_top_sign.setVisibility(View.GONE);
                    llyt_signin.setVisibility(View.VISIBLE);
                    llyt_no_signin.setVisibility(View.GONE);
                }else{
                    // Tests the calendar's current selection against mCurDate, not a date stored
                    // in info.
                    int com = TimeUtils.compare_date(calendview.getSelectedCalendar().getYear() + "-" + calendview.getSelectedCalendar().getMonth() + "-" + calendview.getSelectedCalendar().getDay(), mCurDate);
                    if (com >= 0) {
                        llyt_top_sign.setVisibility(View.GONE);
                        llyt_signin.setVisibility(View.GONE);
                        llyt_no_signin.setVisibility(View.VISIBLE);
                    }else{
                        llyt_top_sign.setVisibility(View.GONE);
                        llyt_signin.setVisibility(View.GONE);
                        llyt_no_signin.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            llyt_top_sign.setVisibility(View.GONE);
            llyt_signin.setVisibility(View.VISIBLE);
            llyt_no_signin.setVisibility(View.GONE);
        }
    }

    private void updateSignInfo(SignInBean data) {
        llyt_signin.setVisibility(View.GONE);
        llyt_top_sign.setVisibility(View.VISIBLE);
        llyt_no_signin.setVisibility(View.GONE);
        txt_num_top.setText(String.valueOf(data.likeNum));
        txt_content.setText(data.content);
        txt_time_top.setText(data.createTime);
        if (data.isLike) {
            img_dz_top.setImageResource(R.mipmap.icon_dz_press);
        } else {
            img_dz_top.setImageResource(R.mipmap.icon_dz_default);
        }
        // Kept for the picture tap, which opens this record's first cover image at full size.
        mImgSignInBean = data;
        if (mImgSignInBean.coverImgList != null && mImgSignInBean.coverImgList.size() > 0) {
            img_message_second.setVisibility(View.VISIBLE);
            // Only the first cover image is shown, from its url; the tap handler opens urlMax of
            // the same entry.
            ImageLoadHelper.glideShowCornerBigImageWithUrl(SignInRecordActivity.this, data.coverImgList.get(0).url, R.mipmap.friends_default_bigbg, img_message_second);
        } else {
            img_message_second.setVisibility(View.GONE);
        }
    }

    private void updateTime(int year, int month) {
        Log.i("updateTime", "updateTime" + calendview.getSelectedCalendar());
        // Pads the month to two digits after a space: month 3 gives the year then 03, month 11
        // gives the year then 11.
        String temp = year + " ";
        if (month < 10) {
            temp = temp + "0" + month;
        } else {
            temp = temp + month;
        }
        txt_time.setText(temp);
    }


    /**
     * All seven ids route to this one handler; the switch tells them apart.
     */
    @OnClick({R.id.btn_signin, R.id.upload_img, R.id.img_message_second, R.id.llyt_pic, R.id.img_next, R.id.img_pre, R.id.back_img})
    public void onClickView(View view) {
        Log.i("onClickViewa", "onClickView");
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.img_next:
                calendview.scrollToNext(true);
                break;
            case R.id.img_pre:
                calendview.scrollToPre(true);
                break;
            // The picture area and the preview both reopen the picker, so a chosen picture can be
            // replaced; each pick starts a new upload whose result is appended to arrUploadList.
            case R.id.llyt_pic:
            case R.id.upload_img:
                ImageHelper.openPictureChoosePage(SignInRecordActivity.this, 3, 1);
                break;
            case R.id.img_message_second:
                // Does nothing until updateSignInfo has shown a record with at least one cover
                // image.
                if (mImgSignInBean != null) {
                    if (mImgSignInBean.coverImgList != null && mImgSignInBean.coverImgList.size() > 0) {
                        ArrayList<String> arr = new ArrayList<>();
                        arr.add(mImgSignInBean.coverImgList.get(0).urlMax);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("image_url_list", arr);
                        startUpActivity(PhotoViewActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_signin:
                signIn();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        // 98: month sign-in list loaded
        if (bean.getType() == EventType.NETWORK_SIAN_IN_MONTH_LIST) {
            StatusMsg status = (StatusMsg) bean.getObj();

            if (status.isSuccess()) {
                String data = status.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_MONTH_LISTJSON:" + data);
                // A null parse result is reported with a failure toast and leaves mListData
                // unchanged.
                ArrayList<SignInInfo> arr = AccountModelImpl.getInstance().parseSignInInfoList(data);
                if (arr != null) {
                    mListData.clear();
                    mListData.addAll(arr);
                    for (SignInInfo info : arr) {
                        if (info.signInStatus) {
                            // signInDate is parsed into a java.util.Calendar, whose months count
                            // from 0, hence the +1 when building the calendar view's own Calendar.
                            java.util.Calendar calender = TimeUtils.getCalender(info.signInDate);
                            Calendar calendar = new Calendar();
                            calendar.setYear(calender.get(java.util.Calendar.YEAR));
                            calendar.setMonth(calender.get(java.util.Calendar.MONTH) + 1);
                            calendar.setDay(calender.get(java.util.Calendar.DATE));
                            // Marks are only added here, and only for entries with signInStatus
                            // set.
                            calendview.addSchemeDate(calendar);
                        }
                    }
                    // Refreshes the panel for the day already selected, since that day may have
                    // been picked before this month's data arrived.
                    if (mCurDay > 0 && mCurDay <= mListData.size()) {
                        SignInInfo info = mListData.get(mCurDay - 1);
                        updateListInfo(info);
                    }
                } else {
                    ToastUtils.toastShow(SignInRecordActivity.this, "获取月份签到信息失败");
                }
            } else {
                ToastUtils.toastShow(SignInRecordActivity.this, status.getErrorMsg());
            }
        // 18: picture upload finished
        } else if (bean.getType() == EventType.NETWORK_UPLOAD_AVATAR) {
            StatusMsg status = (StatusMsg) bean.getObj();
            if (status.isSuccess()) {
                String data = status.getData();
                LogUtil.show(TAG, "NETWORK_UPLOAD_AVATARJSON:" + data);
                UploadFileBean bean1 = FriendsModelImpl.getInstance().parseUploadFileBean(data);
                // Every successful upload is added here and sent with the next sign-in. The list
                // is cleared when the preview is reset for a newly picked day.
                arrUploadList.add(bean1);
            } else {
                // On a failed upload every pending upload is dropped and the picker placeholder
                // returns, so the user has to pick again.
                arrUploadList.clear();
                upload_img.setVisibility(View.GONE);
                llyt_pic.setVisibility(View.VISIBLE);
                ToastUtils.toastShow(SignInRecordActivity.this, status.getErrorMsg());
            }
        // 96: sign-in created
        } else if (bean.getType() == EventType.NETWORK_SIAN_IN_CREATE) {
            StatusMsg status = (StatusMsg) bean.getObj();
            if (status.isSuccess()) {
                String data = status.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_CREATEJSON:" + data);
                // Reloads the selected month so the new sign-in shows up as a calendar mark and in
                // the top panel.
                getSignListInfo(String.valueOf(calendview.getSelectedCalendar().getYear()), String.valueOf(calendview.getSelectedCalendar().getMonth()));
            } else {
                ToastUtils.toastShow(SignInRecordActivity.this, status.getErrorMsg());
            }
            // Runs on success and failure alike, closing the dialog opened by signIn.
            dismissLoadingDialog();
        }
    }

    private void signIn() {
        String content = edt_content.getText().toString().trim();
        // Checked before the dialog opens, so an empty or whitespace-only text never leaves a
        // loading dialog on screen.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toastShow(this, "请输入你想说的话");
            return;
        }
        showLoadingDialog(R.string.signin_title);
        // Sends mSelectDate and the uploads collected in arrUploadList by this point; the outcome
        // arrives as a NETWORK_SIAN_IN_CREATE event.
        AccountModelImpl.getInstance().createSignIn(SharedPreferenceHelper.getUserToken(this), content, mSelectDate, arrUploadList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 2 and 3 with RESULT_OK are acted on; any other result goes only to
        // the superclass.
        if (requestCode == 2 || requestCode == 3) {
            if (resultCode == RESULT_OK) {
                List<String> photoList = Matisse.obtainPathResult(data);
                if (photoList != null && photoList.size() > 0) {
                    try {
                        // Only the first chosen path is used.
                        String photoPath = photoList.get(0);
                        if (!TextUtils.isEmpty(photoPath)) {
                            File file = new File(photoPath);
                            // A missing file is only logged; the preview and upload below still
                            // run.
                            if (!file.exists()) {
                                LogUtil.show(TAG, "文件不存在 ");
                            } else {
                                LogUtil.show(TAG, "文件大小: " + file.length()/1024 );
                            }
                            llyt_pic.setVisibility(View.GONE);
                            upload_img.setVisibility(View.VISIBLE);
                            // The local file is shown at once, before the upload result comes back
                            // as a NETWORK_UPLOAD_AVATAR event.
                            ImageLoadHelper.glideShowCornerBigImageWithUrl(SignInRecordActivity.this, photoPath, R.mipmap.icon_bbs_big_default, upload_img);
                            AccountModelImpl.getInstance().uploadAvatarFile("bbs", SharedPreferenceHelper.getUserToken(this), new File(photoPath));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Enabled since every network result this screen uses arrives through onDataMainEvent.
     */
    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
