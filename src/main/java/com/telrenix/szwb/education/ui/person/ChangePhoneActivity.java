/*
 * Changes the account's mobile number in a two-step flow on one screen. In step one (llyt_phone1),
 * a code is sent to the stored number, and btn_phone1 becomes usable once that send succeeds;
 * tapping it only checks that a code was typed, then shows step two (llyt_phone2). In step two, a
 * code is sent to the entered new number, and submit sends the token, old code, new number and new
 * code together. Send results return through onDataMainEvent and are told apart by the type tag
 * 1001 or 1002. mTypeUi makes finish() step back instead of closing, and both resend countdowns
 * share delayTime on mDelayHandler.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

public class ChangePhoneActivity extends BaseActivity {
    private static final String TAG = ChangePhoneActivity.class.getSimpleName();
    @BindView(R.id.btn_phone1)
    Button btn_phone1;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txt_sms1)
    TextView txt_sms1;
    @BindView(R.id.txt_new_sms)
    TextView txt_new_sms;
    @BindView(R.id.edt_smscode)
    EditText edt_smscode;
    @BindView(R.id.edt_new_phone)
    EditText edt_new_phone;
    @BindView(R.id.edt_new_sms)
    EditText edt_new_sms;
    @BindView(R.id.llyt_phone1)
    LinearLayout llyt_phone1;
    @BindView(R.id.llyt_phone2)
    LinearLayout llyt_phone2;

    @BindView(R.id.txt_phone)
    TextView txt_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_layout;
    }

    /**
     * Runs the once-per-second countdown ticks on the main thread so they can update views.
     */
    Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left on the active resend countdown; both countdown runnables read and decrement
     * this single counter.
     */
    private int delayTime = 0;
    @Override
    protected void init(Bundle savedInstanceState) {

        // Shows the stored number in masked form; if no account is stored the label is left as
        // laid out.
        ChatUserInfo user = SharedPreferenceHelper.getAccountInfo(this);
        if(user != null){
            String phone = user.mobile;
            txt_phone.setText(Utils.blurPhone(phone));
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("旧手机号码");
        // Both buttons stay unclickable until the matching code send succeeds in onDataMainEvent.
        btn_phone1.setClickable(false);
        btn_submit.setClickable(false);
    }

    /**
     * 0 while step one (old number) is shown, 1 while step two (new number) is shown.
     */
    private int mTypeUi = 0;
    @Override
    public void finish() {
        if(mTypeUi == 1){
            llyt_phone1.setVisibility(View.VISIBLE);
            llyt_phone2.setVisibility(View.GONE);
            setTitle("旧手机号码");
            btn_submit.setClickable(false);
            btn_submit.setBackgroundResource(R.drawable.login_button_default_bg);

            txt_new_sms.setEnabled(true);
            txt_new_sms.setText("获取验证码");
            edt_new_sms.setText("");
            edt_new_phone.setText("");
            mDelayHandler.removeCallbacks(delayNewRunnable);

            mTypeUi = 0;
        }else{
            super.finish();
        }
    }

    @OnClick({R.id.btn_phone1, R.id.txt_sms1, R.id.txt_new_sms, R.id.btn_submit})
    public void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_phone1:
                // Only checks that a code was entered; the old code is not sent anywhere until
                // changeMobile submits it together with the new number.
                String smscode = edt_smscode.getText().toString().trim();
                if (TextUtils.isEmpty(smscode)) {
                    ToastUtils.toastShow(this, "请输入旧号码验证码");
                    return;
                }
//                确认老手机号验证码
                mDelayHandler.removeCallbacks(delayRunnable);
                // Stops the old-number countdown and disables btn_phone1 again, so returning to
                // step one requires requesting a fresh code before advancing.
                txt_sms1.setEnabled(true);
                btn_phone1.setBackgroundResource(R.drawable.login_button_default_bg);
                btn_phone1.setClickable(false);
                txt_sms1.setText("获取验证码");

                llyt_phone1.setVisibility(View.GONE);
                llyt_phone2.setVisibility(View.VISIBLE);
                setTitle("更换手机号码");
                mTypeUi = 1;
                break;
            case R.id.btn_submit:
//                确认新手机号码
                changeMobile();
                break;
            case R.id.txt_sms1:
                // Needs no input: sendSmsCode uses the number stored with the account.
                sendSmsCode();
                break;
            case R.id.txt_new_sms:
                final String newphone = edt_new_phone.getText().toString().trim();
                if (TextUtils.isEmpty(newphone)) {
                    ToastUtils.toastShow(this, "请输入新手机号码");
                    return;
                }

                if (!Utils.isMobileNO(newphone)) {
                    ToastUtils.toastShow(this,  "请输入正确的手机号码");
                    return;
                }
                sendNewSmsCode();
                break;
        }
    }

    /**
     * Re-validates only the new number and new code. The old code is taken as-is from step one's
     * field, which was checked for non-empty before step two could be shown.
     */
    private void changeMobile(){
        String smscode = edt_smscode.getText().toString().trim();
        final String newphone = edt_new_phone.getText().toString().trim();
        final String code = edt_new_sms.getText().toString().trim();

        if(!Utils.isMobileNO(newphone)){
            ToastUtils.toastShow(this, "请输入正确的新手机电话号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.toastShow(this,  "请输入新手机号码验证码");
            return;
        }

        // The dialog is dismissed when the NETWORK_GET_CHANGE_MOBILE result arrives, whether it
        // succeeded or failed.
        showLoadingDialog(R.string.submit_title);
        AccountModelImpl.getInstance().changeMobile(
                SharedPreferenceHelper.getUserToken(this),
                smscode,
                newphone, code);
    }

    private void sendSmsCode(){
        ChatUserInfo user = SharedPreferenceHelper.getAccountInfo(this);
        // Without a stored account nothing is sent and no message is shown.
        if(user == null){
            return;
        }
        String phone = user.mobile;
        if(!TextUtils.isEmpty(phone)){
            if (!Utils.isMobileNO(phone)) {
                ToastUtils.toastShow(this, "请输入正确手机号码");
                return;
            }
            // The link stays disabled while sending. It is re-enabled either by the failure branch
            // of onDataMainEvent or when the countdown reaches zero.
            txt_sms1.setText("发送中");
            txt_sms1.setEnabled(false);
//            发送老手机验证码
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 300, 1001);
        }else{
            ToastUtils.toastShow(this, "请输入原手机号码");
        }
    }
    private void sendNewSmsCode(){
        final String newphone = edt_new_phone.getText().toString().trim();
        if(!TextUtils.isEmpty(newphone)){
            if (!Utils.isMobileNO(newphone)) {
                ToastUtils.toastShow(this, "请输入正确手机号码");
                return;
            }
            txt_new_sms.setText("发送中");
            txt_new_sms.setEnabled(false);
//            发送新手机验证码
            AccountModelImpl.getInstance().sendPublicSmsCode(newphone, 400, 1002);
        }else{
            ToastUtils.toastShow(this, "请输入新手机号码");
        }
    }

    /**
     * Old-number resend countdown. Example: delayTime is set to 60 on success, and the first tick
     * shows "重新发送(59)". Ticks repeat every second down to 1, and the tick that reaches 0
     * re-enables the link, about 60 seconds in all.
     */
    private Runnable delayRunnable = new Runnable() {

        @Override
        public void run() {
            // Stops ticking once the activity is finishing, so no view is updated after the screen
            // closes.
            if (isFinishing()) {
                return;
            }
            delayTime = delayTime - 1;

            if (delayTime > 0) {
                txt_sms1.setText("重新发送(" + delayTime + ")");
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else {
                txt_sms1.setEnabled(true);
                txt_sms1.setText("获取验证码");
            }
        }
    };

    /**
     * Same countdown as delayRunnable but for the new-number link; it is cancelled when finish()
     * steps back to step one.
     */
    private Runnable delayNewRunnable = new Runnable() {

        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            delayTime = delayTime - 1;

            if (delayTime > 0) {
                txt_new_sms.setText("重新发送(" + delayTime + ")");
                mDelayHandler.postDelayed(delayNewRunnable, 1000);
            } else {
                txt_new_sms.setEnabled(true);
                txt_new_sms.setText("获取验证码");
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending ticks so the handler holds no runnable that would touch views after
        // destroy.
        mDelayHandler.removeCallbacks(delayRunnable);
        mDelayHandler.removeCallbacks(delayNewRunnable);
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        // 137: sms code sent, 128: mobile number changed
        if (eventBean.getType() == EventType.NETWORK_SENDSMS_EVENT_TYPE) {
            LogUtil.show(TAG, "NETWORK_SENDSMS_EVENT_TYPE :" + eventBean.getType() + "  ");
            StatusMsg statusBBSMsg = (StatusMsg) eventBean.getObj();
            // 1001 and 1002 are the tags passed to sendPublicSmsCode for the old and new number. A
            // success with either tag enables that step's button and starts its countdown.
            if (statusBBSMsg.isSuccess() && statusBBSMsg.getType() == 1001) {
                btn_phone1.setBackgroundResource(R.drawable.login_button_press_bg);
                btn_phone1.setClickable(true);
                delayTime = 60;
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else if(statusBBSMsg.isSuccess() && statusBBSMsg.getType() == 1002){
                btn_submit.setBackgroundResource(R.drawable.login_button_press_bg);
                btn_submit.setClickable(true);
                delayTime = 60;
                mDelayHandler.postDelayed(delayNewRunnable, 1000);
            }else {
                txt_sms1.setEnabled(true);
                txt_new_sms.setEnabled(true);
                txt_sms1.setText("获取验证码");
                txt_new_sms.setText("获取验证码");
                ToastUtils.toastShow(this, statusBBSMsg.getErrorMsg());
            }
        }else if(eventBean.getType() == EventType.NETWORK_GET_CHANGE_MOBILE){
            LogUtil.show(TAG, "NETWORK_GET_CHANGE_MOBILE :" + eventBean.getType() + "  ");
            StatusMsg statusBBSMsg = (StatusMsg) eventBean.getObj();
            if(statusBBSMsg.isSuccess()){
                ToastUtils.toastShow(this, "号码修改成功，请重新登录");

                // On success the stored account is replaced with an empty ChatUserInfo and the
                // push login is exited. All activities are then closed and the login screen
                // opened, forcing a fresh login with the new number.
                SharedPreferenceHelper.saveAccountInfo(this, new ChatUserInfo());
                setExitLoginJPush();
                mTypeUi = 0;   //第二步的finish()只回到第一步，这里要真正关闭
                EducationApplication.getInstance().finishAllActivity();
                startUpActivity(LoginActivity.class);
            }else{
                ToastUtils.toastShow(this, statusBBSMsg.getErrorMsg());
            }
            // Runs after both outcomes, closing the dialog opened by changeMobile.
            dismissLoadingDialog();
        }
    }
}
