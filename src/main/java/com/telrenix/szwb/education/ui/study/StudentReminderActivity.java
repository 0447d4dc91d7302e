/*
 * Lets the user edit a study reminder: its on/off flag, time, title and set of weekdays. init asks
 * AccountModelImpl for the stored settings, and the answer comes back as a
 * NETWORK_GET_MESSAGE_REMINDER event in onDataMainEvent. That handler parses the answer into
 * remindBean and draws it with updateUi. Each click in onClickView edits remindBean in place and
 * redraws, and the confirm button sends the whole bean through modify. The
 * NETWORK_SET_MESSAGE_REMINDER event then reports the outcome and closes the screen on success.
 * remindBean is the shared state and stays null until a load succeeds, so clicks that edit it do
 * nothing before then.
 */
package com.telrenix.szwb.education.ui.study;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
 * 学习计划
 */
public class StudentReminderActivity extends BaseActivity {

    private static final String TAG = StudentReminderActivity.class.getSimpleName();
    /**
     * Filled in by StudentReminderActivity_ViewBinding. txt_week1 to txt_week7 show days 1 to 7 of
     * studyRemindWeek, and txt_content shows that list as text.
     */
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_week1)
    TextView txt_week1;
    @BindView(R.id.txt_week2)
    TextView txt_week2;
    @BindView(R.id.txt_week3)
    TextView txt_week3;
    @BindView(R.id.txt_week4)
    TextView txt_week4;
    @BindView(R.id.txt_week5)
    TextView txt_week5;
    @BindView(R.id.txt_week6)
    TextView txt_week6;
    @BindView(R.id.txt_week7)
    TextView txt_week7;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.ect_title)
    EditText ect_title;
    @BindView(R.id.img_studyRemindFig)
    ImageView img_studyRemindFig;

    /**
     * Working copy of the reminder settings. studyRemindWeek is a comma-separated list of day
     * numbers 1 to 7, such as "1,2,3,4,5"; studyRemindTime is the chosen time text, studyRemindFig
     * the on/off flag and studyRemindTitle the title. It is null until a load response parses, and
     * each later load replaces it wholesale.
     */
    RemindBean remindBean;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        SharedPreferenceHelper.getAccountInfo(this);
        // Starts the load; nothing is drawn here, and the result is handled later in
        // onDataMainEvent under NETWORK_GET_MESSAGE_REMINDER.
        AccountModelImpl.getInstance().getRemindSettingView(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_reminder_layout;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("学习计划");
    }

    /**
     * Single handler for every clickable view: the binding class routes each listed id here, so a
     * new clickable id needs both an entry in this list and a case below.
     */
    @OnClick({R.id.rlyt_time, R.id.txt_week1, R.id.txt_week2, R.id.txt_week3, R.id.txt_week4, R.id.txt_week5, R.id.txt_week6, R.id.txt_week7, R.id.btn_sure, R.id.txt_select1, R.id.txt_select2, R.id.txt_select3, R.id.img_studyRemindFig})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_studyRemindFig:
                if (remindBean!=null){
                    // Only the icon is refreshed, through updateStudyRemindFig, because no other
                    // view depends on the flag.
                    remindBean.studyRemindFig=!remindBean.studyRemindFig;
                    updateStudyRemindFig();
                }
                break;
            case R.id.txt_select1://工作日
                if (remindBean != null) {
                    // The three presets overwrite the whole day list rather than merging, so
                    // tapping 工作日 after 周末 leaves "1,2,3,4,5", not all seven days.
                    remindBean.studyRemindWeek = "1,2,3,4,5";
                    updateUi();
                }
                break;
            case R.id.txt_select2://周末
                if (remindBean != null) {
                    remindBean.studyRemindWeek = "6,7";
                    updateUi();
                }
                break;
            case R.id.txt_select3://全选
                if (remindBean != null) {
                    remindBean.studyRemindWeek = "1,2,3,4,5,6,7";
                    updateUi();
                }
                break;
            case R.id.rlyt_time:

                // The label is updated even before settings load, but the chosen time reaches
                // remindBean only when it exists. modify sends studyRemindTime, not the label
                // text.
                new TimeWheelDialog(this, new TimeWheelDialog.OnSelectDataListener() {
                    @Override
                    public void onSelect(String data) {
                        txt_time.setText(data);
                        if (remindBean != null) {
                            remindBean.studyRemindTime = data;
                        }
                    }
                }).show();
                break;
            case R.id.txt_week1:
                if (remindBean != null) {
                    // Toggles day 1. If it is present, remove ",1" and then any remaining "1",
                    // which covers both a later and a first position: "1,2,3" becomes ",2,3",
                    // which updateUi trims to "2,3", and "2,1" becomes "2". If it is absent,
                    // append ",1": "2,3" becomes "2,3,1", and "" becomes ",1", trimmed to "1".
                    // Matching the bare digit works because day numbers are single digits.
                    if (remindBean.studyRemindWeek.contains("1")) {
                        Log.i(TAG, "txt_week1 LLLL");
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",1", "").replace("1", "");
                    } else {
                        Log.i(TAG, "txt_week1 CCC");
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 1);
                    }
                    Log.i(TAG, "txt_week1 " + remindBean.studyRemindWeek);
                    updateUi();
                }
                break;
            case R.id.txt_week2:
                if (remindBean != null) {
                    // Same toggle as day 1, for day 2; the cases for days 3 to 7 below repeat it
                    // with their own digit.
                    if (remindBean.studyRemindWeek.contains("2")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",2", "").replace("2", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 2);
                    }
                    updateUi();
                }
                break;
            case R.id.txt_week3:
                if (remindBean != null) {
                    if (remindBean.studyRemindWeek.contains("3")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",3", "").replace("3", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 3);
                    }
                    updateUi();
                }
                break;
            case R.id.txt_week4:
                if (remindBean != null) {
                    if (remindBean.studyRemindWeek.contains("4")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",4", "").replace("4", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 4);
                    }
                    updateUi();
                }
                break;
            case R.id.txt_week5:
                if (remindBean != null) {
                    if (remindBean.studyRemindWeek.contains("5")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",5", "").replace("5", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 5);
                    }
                    updateUi();
                }
                break;
            case R.id.txt_week6:
                if (remindBean != null) {
                    if (remindBean.studyRemindWeek.contains("6")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",6", "").replace("6", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 6);
                    }
                    updateUi();
                }
                break;
            case R.id.txt_week7:
                if (remindBean != null) {
                    if (remindBean.studyRemindWeek.contains("7")) {
                        remindBean.studyRemindWeek = remindBean.studyRemindWeek.replace(",7", "").replace("7", "");
                    } else {
                        remindBean.studyRemindWeek = (remindBean.studyRemindWeek + "," + 7);
                    }
                    updateUi();
                }
                break;
            case R.id.btn_sure:
                // Saving goes through modify, which does nothing until settings have loaded.
                modify();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Both branches cast event.getObj() to StatusMsg. On failure only the server's error text
        // is shown, and remindBean is left as it was.
        if (event.getType() == EventType.NETWORK_GET_MESSAGE_REMINDER) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String successJson = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_MESSAGE_REMINDERJSON:" + successJson);
                // A null from parseRemindBean means the data could not be read. remindBean then
                // becomes null, and the edit handlers do nothing until another load.
                remindBean = AccountModelImpl.getInstance().parseRemindBean(successJson);
                if (remindBean != null) {
                    // The title field is filled only here, so the updateUi calls made by later
                    // clicks never overwrite what the user typed.
                    ect_title.setText(remindBean.studyRemindTitle);
                    updateUi();
                } else {
                    ToastUtils.toastShow(this, "信息获取失败");
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (event.getType() == EventType.NETWORK_SET_MESSAGE_REMINDER) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String successJson = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_SET_MESSAGE_REMINDERJSON:" + successJson);
                // Tells other subscribers the reminder changed, then closes the screen. On failure
                // the screen stays open with its edits, so the user can try again.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NOTIFIY_JPUSH_INFO));
                ToastUtils.toastShow(this, "计划确定成功");
                finish();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }

        }
    }

    private void modify() {
        // the settings have not been loaded yet
        if (remindBean == null) {
            return;
        }
        // The title is copied from the edit field only at save time; week, time and flag were
        // already written into remindBean by the click handlers.
        remindBean.studyRemindTitle = ect_title.getText().toString().trim();
        AccountModelImpl.getInstance().remindSettingModify(SharedPreferenceHelper.getUserToken(this), remindBean);
    }

    private void updateStudyRemindFig() {
        // Called only after remindBean has been checked for null.
        if (remindBean.studyRemindFig) {
            img_studyRemindFig.setImageResource(R.mipmap.icon_on);
        } else {
            img_studyRemindFig.setImageResource(R.mipmap.icon_off);
        }
    }

    /**
     * Refreshes every view but the title (set once on load, so an unsaved edit stays) from
     * remindBean and also normalises studyRemindWeek by removing one leading and one trailing
     * comma, the only stray commas the toggles produce. The cleaned value is what modify() later
     * sends.
     */
    private void updateUi() {
        if (remindBean == null) {
            return;
        }
        updateStudyRemindFig();
        // Trimming runs before txt_content is set, so the label shows the cleaned list: ",2,3" is
        // both shown and saved as "2,3".
        if (remindBean.studyRemindWeek.startsWith(",")) {
            remindBean.studyRemindWeek = remindBean.studyRemindWeek.substring(1);
        }
        if (remindBean.studyRemindWeek.endsWith(",")) {
            remindBean.studyRemindWeek = remindBean.studyRemindWeek.substring(0, remindBean.studyRemindWeek.length() - 1);
        }
        txt_time.setText(remindBean.studyRemindTime);
        txt_content.setText(remindBean.studyRemindWeek);
        // All seven circles are reset to grey first so that a day just removed loses its
        // highlight, the last one too; only the listed days are then marked red.
        txt_week1.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week1.setTextColor(Color.parseColor("#999999"));
        txt_week2.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week2.setTextColor(Color.parseColor("#999999"));
        txt_week3.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week3.setTextColor(Color.parseColor("#999999"));
        txt_week4.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week4.setTextColor(Color.parseColor("#999999"));
        txt_week5.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week5.setTextColor(Color.parseColor("#999999"));
        txt_week6.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week6.setTextColor(Color.parseColor("#999999"));
        txt_week7.setBackgroundResource(R.drawable.shape_cicle_gray);
        txt_week7.setTextColor(Color.parseColor("#999999"));
        // An empty list leaves all seven circles grey.
        if (!TextUtils.isEmpty(remindBean.studyRemindWeek)) {
            String[] strs = remindBean.studyRemindWeek.split(",");
            for (String s : strs) {
                // An empty token, such as the middle one in "1,,3", is skipped rather than parsed.
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                // A token that is not a number is caught here, and only that token is skipped.
                // Numbers outside 1 to 7 match no case and highlight nothing.
                try {
                    int c = Integer.parseInt(s);
                    switch (c) {
                        case 1:
                            txt_week1.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week1.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 2:
                            txt_week2.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week2.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 3:
                            txt_week3.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week3.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 4:
                            txt_week4.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week4.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 5:
                            txt_week5.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week5.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 6:
                            txt_week6.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week6.setTextColor(Color.parseColor("#ffffff"));
                            break;
                        case 7:
                            txt_week7.setBackgroundResource(R.drawable.shape_cicle_red);
                            txt_week7.setTextColor(Color.parseColor("#ffffff"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
