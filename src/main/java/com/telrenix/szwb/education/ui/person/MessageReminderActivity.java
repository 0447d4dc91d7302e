/*
 * Shows and edits the user's notification and clock-in reminder settings. init asks
 * AccountModelImpl for the saved settings, and the reply comes back through onDataMainEvent, which
 * parses it into remindBean and paints the screen with updateUi. Each later tap changes remindBean
 * in place, redraws with updateUi, then sends the whole bean back with modify. Taps on any control
 * except the time row do nothing until a reply has been parsed, because remindBean is still null.
 * Reminder weekdays are kept as a comma-separated string of the digits 1 to 7, which updateUi
 * trims and reads back into circle colours.
 */
package com.telrenix.szwb.education.ui.person;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.RemindBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.wheel.TimeWheelDialog;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 消息与提醒
 */

public class MessageReminderActivity extends BaseActivity {

    /**
     * Tag used for the Log and LogUtil lines in this screen.
     */
    private static final String TAG = MessageReminderActivity.class.getSimpleName();

    /**
     * Settings being edited, shared by the click handlers, updateUi and modify. It is null until a
     * successful reply is parsed, and becomes null again if a later parse returns null. Every
     * branch that writes to it checks for null first.
     */
    RemindBean remindBean;

    @Override
    protected int getLayoutId() { return R.layout.activity_message_reminder_layout; }

    /**
     * Returns true, telling BaseActivity that this screen uses the event bus; the settings reply
     * reaches onDataMainEvent as a bus event.
     */
    @Override
    protected boolean isEventBusAvailable() { return true; }

    @Override
    protected boolean isImmersionBarEnabled() { return true; }

    /**
     * On/off switch images. Their click handlers flip the matching boolean in remindBean, and
     * updateUi sets the background to icon_on or icon_off from that boolean.
     */
    @BindView(R.id.img_commentRemindFlg)ImageView img_commentRemindFlg;
    @BindView(R.id.img_giveRemindFlg)ImageView img_giveRemindFlg;
    @BindView(R.id.img_studyRemindFig)ImageView img_studyRemindFig;
    @BindView(R.id.img_systemNoticeRemindFlg)ImageView img_systemNoticeRemindFlg;
    @BindView(R.id.img_clockInRemindFlg)ImageView img_clockInRemindFlg;
    @BindView(R.id.txt_time)TextView txt_time;

    /**
     * Seven weekday circles. txt_weekN stands for the digit N in clockInRemindWeek: red with white
     * text when N is present, gray when it is absent.
     */
    @BindView(R.id.txt_week1)TextView txt_week1;
    @BindView(R.id.txt_week2)TextView txt_week2;
    @BindView(R.id.txt_week3)TextView txt_week3;
    @BindView(R.id.txt_week4)TextView txt_week4;
    @BindView(R.id.txt_week5)TextView txt_week5;
    @BindView(R.id.txt_week6)TextView txt_week6;
    @BindView(R.id.txt_week7)TextView txt_week7;
    /**
     * Shows the raw weekday string as stored, for example "1,2,3,4,5".
     */
    @BindView(R.id.txt_content)TextView txt_content;

    /**
     * Switch for personaliseRemindFig, redrawn the same way as the other switch images.
     */
    @BindView(R.id.img_gxhtj)ImageView img_gxhtj;

    /**
     * Only starts the request with the stored token; the screen fills in later, when the
     * NETWORK_GET_MESSAGE_REMINDER event is handled.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        SharedPreferenceHelper.getAccountInfo(this);
        AccountModelImpl.getInstance().getRemindSettingView(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("消息与提醒");
    }

    /**
     * Every listed id goes through this one handler. Each branch that edits the bean calls
     * updateUi before modify, so the comma trimming in updateUi happens before the string is sent.
     */
    @OnClick({R.id.img_commentRemindFlg, R.id.img_giveRemindFlg,R.id.img_studyRemindFig,R.id.img_systemNoticeRemindFlg,R.id.img_clockInRemindFlg,R.id.rlyt_time,R.id.txt_week1,R.id.txt_week2,R.id.txt_week3,R.id.txt_week4,R.id.txt_week5,R.id.txt_week6,R.id.txt_week7,R.id.txt_select1,R.id.txt_select2,R.id.txt_select3,R.id.img_gxhtj})
    public void onClickView(View v) {

        switch (v.getId()) {
            // Opens a wheel picker for the reminder time. The picked text is always shown, but it
            // is stored and sent only when remindBean exists.
            case R.id.rlyt_time:
                TimeWheelDialog timeWheelDialog = new TimeWheelDialog(this, new TimeWheelDialog.OnSelectDataListener() {
                    @Override
                    public void onSelect(String beginDate) {
                        txt_time.setText(beginDate);
                        if(remindBean!=null)
                        {
                            remindBean.clockInRemindTime = beginDate;
                            modify();
                        }
                    }
                });
                timeWheelDialog.show();
                break;
            // The three presets replace the whole weekday string instead of toggling days: select1
            // gives 1 to 5, select2 gives 6 and 7, and select3 gives all seven.
            case R.id.txt_select1:
                if(remindBean!=null)
                {
                    remindBean.clockInRemindWeek = "1,2,3,4,5";
                    updateUi();
                    modify();
                }
                break;
            case R.id.txt_select2:
                if(remindBean!=null)
                {
                    remindBean.clockInRemindWeek = "6,7";
                    updateUi();
                    modify();
                }
                break;
            case R.id.txt_select3:
                if(remindBean!=null)
                {
                    remindBean.clockInRemindWeek = "1,2,3,4,5,6,7";
                    updateUi();
                    modify();
                }
                break;
            // Inverts the personalise flag, then redraws and saves like the other switches.
            case R.id.img_gxhtj:
                if(remindBean!=null)
                {
                    remindBean.personaliseRemindFig=!remindBean.personaliseRemindFig;
                    updateUi();
                    modify();
                }
                break;
            case R.id.img_commentRemindFlg:
                if(remindBean!=null)
                {
                    remindBean.commentRemindFlg=!remindBean.commentRemindFlg;
                    updateUi();
                    modify();
                }
                break;
            case R.id.img_giveRemindFlg:
                if(remindBean!=null)
                {
                    Log.i(TAG,"img_giveRemindFlg");
                    remindBean.giveRemindFlg=!remindBean.giveRemindFlg;
                    updateUi();
                    modify();
                }

                break;
            case R.id.img_studyRemindFig:
                if(remindBean!=null)
                {
                    remindBean.studyRemindFig=!remindBean.studyRemindFig;
                    updateUi();
                    modify();
                }
                break;
            case R.id.img_systemNoticeRemindFlg:
                if(remindBean!=null)
                {
                    remindBean.systemNoticeRemindFlg=!remindBean.systemNoticeRemindFlg;
                    updateUi();
                    modify();
                }
                break;
            case R.id.img_clockInRemindFlg:
                if(remindBean!=null)
                {
                    remindBean.clockInRemindFlg=!remindBean.clockInRemindFlg;
                    updateUi();
                    modify();
                }
                break;
            // Toggles day 1 in the string. contains is a plain substring test. Removal first drops
            // ",1", then any bare "1" left at the start. For example, "1,2,3" has no ",1", so
            // removing the bare "1" leaves ",2,3", which updateUi trims to "2,3". Adding appends,
            // so "2,3" becomes "2,3,1", and the order is not sorted.
            case R.id.txt_week1:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("1"))
                    {
                        Log.i(TAG,"txt_week1 LLLL");
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",1", "").replace("1", "");
                    }
                    else
                    {
                        Log.i(TAG,"txt_week1 CCC");
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",1";
                    }
                    Log.i(TAG,"txt_week1 "+remindBean.clockInRemindWeek);
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 2. Taking it out of the middle works through the ",2" replace:
            // "1,2,3" becomes "1,3" with no stray comma.
            case R.id.txt_week2:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("2"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",2", "").replace("2", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",2";
                    }
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 3. Adding to an empty string gives ",3", which updateUi trims to
            // "3".
            case R.id.txt_week3:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("3"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",3", "").replace("3", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",3";
                    }
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 4.
            case R.id.txt_week4:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("4"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",4", "").replace("4", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",4";
                    }
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 5.
            case R.id.txt_week5:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("5"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",5", "").replace("5", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",5";
                    }
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 6. Removing it from "6,7" gives ",7" after the bare replace, and
            // updateUi trims that to "7".
            case R.id.txt_week6:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("6"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",6", "").replace("6", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",6";
                    }
                    updateUi();
                    modify();
                }
                break;
            // Same toggle for day 7. Removing the only selected day leaves an empty string, so
            // updateUi shows every circle gray.
            case R.id.txt_week7:
                if(remindBean!=null)
                {
                    if(remindBean.clockInRemindWeek.contains("7"))
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.replace(",7", "").replace("7", "");
                    }
                    else
                    {
                        remindBean.clockInRemindWeek = remindBean.clockInRemindWeek + ",7";
                    }
                    updateUi();
                    modify();
                }
                break;
        }

    }

    /**
     * Handles two reply types. The GET reply fills the screen. The SET reply only logs on success
     * or shows the error on failure; either way the local bean and the screen keep the edited
     * values.
     */
    @Override
    public void onDataMainEvent(EventMainBean eventMainMsg) {
        if (eventMainMsg.getType() == EventType.NETWORK_GET_MESSAGE_REMINDER) {
            StatusMsg statusMsg = (StatusMsg) eventMainMsg.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_MESSAGE_REMINDERJSON:" + json);
                // A null result from parseRemindBean shows a toast and leaves remindBean null, so
                // the edit handlers go back to ignoring taps.
                remindBean = AccountModelImpl.getInstance().parseRemindBean(json);
                if (remindBean != null) {
                    updateUi();
                } else {
                    ToastUtils.toastShow(MessageReminderActivity.this, "信息获取失败");
                }
            } else {
                ToastUtils.toastShow(MessageReminderActivity.this, statusMsg.getErrorMsg());
            }
        }

        if (eventMainMsg.getType() == EventType.NETWORK_SET_MESSAGE_REMINDER) {
            StatusMsg statusMsg = (StatusMsg) eventMainMsg.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_SET_MESSAGE_REMINDERJSON:" + json);

            } else {
                ToastUtils.toastShow(MessageReminderActivity.this, statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * Sends the whole current bean with the user token, not just the field that changed. Callers
     * have already checked that remindBean is non-null.
     */
    private void modify()
    {
        AccountModelImpl.getInstance().remindSettingModify(SharedPreferenceHelper.getUserToken(this),remindBean);
    }

    /**
     * Tidies the weekday string and then repaints every control from remindBean, so any caller can
     * use it after any edit.
     */
    private void updateUi()
    {
        if(remindBean==null)
            return;
        // Strips a single leading comma, left by removing the first day or by appending to an
        // empty string. Only one comma is removed at each end.
        if(remindBean.clockInRemindWeek.startsWith(","))
        {
            remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.substring(1);
        }
        // Strips a single trailing comma in the same way. The trimmed value is written back into
        // remindBean, so modify sends it as well.
        if(remindBean.clockInRemindWeek.endsWith(","))
        {
            remindBean.clockInRemindWeek = remindBean.clockInRemindWeek.substring(0,remindBean.clockInRemindWeek.length()-1);
        }
        if(remindBean.commentRemindFlg)
        {
            img_commentRemindFlg.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_commentRemindFlg.setBackgroundResource(R.mipmap.icon_off);
        }
        if(remindBean.giveRemindFlg)
        {
            img_giveRemindFlg.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_giveRemindFlg.setBackgroundResource(R.mipmap.icon_off);
        }
        if(remindBean.studyRemindFig)
        {
            img_studyRemindFig.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_studyRemindFig.setBackgroundResource(R.mipmap.icon_off);
        }
        if(remindBean.systemNoticeRemindFlg)
        {
            img_systemNoticeRemindFlg.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_systemNoticeRemindFlg.setBackgroundResource(R.mipmap.icon_off);
        }
        if(remindBean.clockInRemindFlg)
        {
            img_clockInRemindFlg.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_clockInRemindFlg.setBackgroundResource(R.mipmap.icon_off);
        }

        if(remindBean.personaliseRemindFig)
        {
            img_gxhtj.setBackgroundResource(R.mipmap.icon_on);
        }
        else
        {
            img_gxhtj.setBackgroundResource(R.mipmap.icon_off);
        }

        txt_time.setText(remindBean.clockInRemindTime);
        txt_content.setText(remindBean.clockInRemindWeek);
        // Resets all seven circles to gray first, so that days just removed lose their highlight
        // before the selected days are painted red below.
        txt_week1.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week1.setTextColor(Color.parseColor("#999999"));txt_week2.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week2.setTextColor(Color.parseColor("#999999"));txt_week3.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week3.setTextColor(Color.parseColor("#999999"));txt_week4.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week4.setTextColor(Color.parseColor("#999999"));txt_week5.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week5.setTextColor(Color.parseColor("#999999"));txt_week6.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week6.setTextColor(Color.parseColor("#999999"));txt_week7.setBackgroundResource(R.drawable.shape_cicle_gray);txt_week7.setTextColor(Color.parseColor("#999999"));
        if (!TextUtils.isEmpty(remindBean.clockInRemindWeek)) {

            // Splits the string on commas. For example, "6,7" gives "6" and "7", which paint
            // circles 6 and 7 red with white text.
            String[] strArray = remindBean.clockInRemindWeek.split(",");
            for (String s:strArray)
            {
                // Empty parts, such as the one between two commas, are skipped rather than parsed.
                if(TextUtils.isEmpty(s))
                {
                    continue;
                }
                // A part that is not a number throws NumberFormatException, which is printed, and
                // the loop carries on with the next part. Numbers outside 1 to 7 match no case and
                // change nothing.
                try {
                    switch (Integer.parseInt(s)) {
                        case 1:
                            txt_week1.setBackgroundResource(R.drawable.shape_cicle_red);txt_week1.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 2:
                            txt_week2.setBackgroundResource(R.drawable.shape_cicle_red);txt_week2.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 3:
                            txt_week3.setBackgroundResource(R.drawable.shape_cicle_red);txt_week3.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 4:
                            txt_week4.setBackgroundResource(R.drawable.shape_cicle_red);txt_week4.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 5:
                            txt_week5.setBackgroundResource(R.drawable.shape_cicle_red);txt_week5.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 6:
                            txt_week6.setBackgroundResource(R.drawable.shape_cicle_red);txt_week6.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 7:
                            txt_week7.setBackgroundResource(R.drawable.shape_cicle_red);txt_week7.setTextColor(Color.parseColor("#ffffff"));
                            break;
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Posts NOTIFY_NOTIFIY_JPUSH_INFO on every stop, after the base class has stopped, whether or
     * not any setting changed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NOTIFIY_JPUSH_INFO));
    }
}
