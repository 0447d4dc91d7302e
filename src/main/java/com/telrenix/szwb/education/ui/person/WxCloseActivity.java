/*
 * Lets a signed-in user unbind their WeChat account after confirming an SMS code sent to the phone
 * number stored in their account. Clicks on the send-code label, the confirm button, the new-phone
 * code label and the submit button all go through onClickView, which starts SMS requests or calls
 * changeMobile or closeWx on AccountModelImpl. Server results come back as EventBus events in
 * onDataMainEvent, which unlocks the confirm button, drives the resend countdown on the
 * main-thread Handler, or saves the cleared WeChat id and closes the screen. Both countdown
 * runnables read and write the single delayTime counter.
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

import org.greenrobot.eventbus.EventBus;

public class WxCloseActivity extends BaseActivity {
    private static final String TAG = WxCloseActivity.class.getSimpleName();

    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_sms1)
    TextView txt_sms1;
    @BindView(R.id.llyt_phone1)
    LinearLayout llyt_phone1;
    @BindView(R.id.llyt_phone2)
    LinearLayout llyt_phone2;
    @BindView(R.id.edt_new_sms)
    EditText edt_new_sms;
    @BindView(R.id.txt_new_sms)
    TextView txt_new_sms;
    @BindView(R.id.edt_new_phone)
    EditText edt_new_phone;

    @BindView(R.id.edt_smscode)
    EditText edt_smscode;
    @BindView(R.id.btn_phone1)
    Button btn_phone1;
    /**
     * Bound to the main looper, so the countdown runnables can update TextViews directly.
     */
    Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left in the resend countdown. It is set to 60 only in onDataMainEvent and
     * decremented by whichever countdown runnable is running.
     */
    private int delayTime = 0;

    /**
     * One countdown tick, run once a second. With delayTime set to 60, the first tick shows 59 and
     * the last shows 1. The next tick reaches 0, re-enables txt_sms1 and stops re-posting itself.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            // The Handler can still fire while the activity is finishing, so the tick skips
            // touching views then.
            if (isFinishing()) {
                return;
            }
            delayTime--;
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
     * Same tick logic as delayRunnable, applied to txt_new_sms. Because it shares delayTime,
     * running both at once would make each count down twice as fast.
     */
    private Runnable delayNewRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            delayTime--;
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
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_close_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows the stored account's phone number in the masked form from Utils.blurPhone. If no
        // account info is stored, the label is left as the layout sets it.
        ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
        if (userInfo != null) {
            txt_phone.setText(Utils.blurPhone(userInfo.mobile));
        }
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("解除微信绑定");
        // The confirm button stays inert until a send-code request with type 1011 succeeds in
        // onDataMainEvent.
        btn_phone1.setClickable(false);
    }

    @OnClick({R.id.btn_submit, R.id.txt_new_sms, R.id.txt_sms1,R.id.btn_phone1})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_phone1:
                if (TextUtils.isEmpty(edt_smscode.getText().toString().trim())) {
                    ToastUtils.toastShow(this, "请输入原手机号码验证码");
                    break;
                }
                // Stops the countdown and restores the send label, so the user can request a fresh
                // code if the unbind call fails.
                mDelayHandler.removeCallbacks(delayRunnable);
                txt_sms1.setEnabled(true);
                txt_sms1.setText("获取验证码");
                closeWx();
                break;
            case R.id.btn_submit:
                changeMobile();
                break;
            case R.id.txt_new_sms:
                if (TextUtils.isEmpty(edt_new_phone.getText().toString().trim())) {
                    ToastUtils.toastShow(this, "请输入新手机号码");
                    break;
                }
                sendNewSmsCode();
                break;
            case R.id.txt_sms1:
                sendSmsCode();
                break;

        }
    }

    /**
     * Reads the original code, the new phone number and the new phone's code. Only the new code is
     * checked for emptiness here before the request is sent with the stored user token.
     */
    private void changeMobile() {
        String sms1 = edt_smscode.getText().toString().trim();
        String phone = edt_new_phone.getText().toString().trim();
        String sms2 = edt_new_sms.getText().toString().trim();
        if (TextUtils.isEmpty(sms2)) {
            ToastUtils.toastShow(this, "请输入新手机号码验证码");
            return;
        }
        AccountModelImpl.getInstance().changeMobile(SharedPreferenceHelper.getUserToken(this), sms1, phone, sms2);
    }

    /**
     * Sends the code to the phone number from the stored account, not to any number the user
     * typed. With no stored account the number is empty, so the format check fails and a toast is
     * shown.
     */
    private void sendSmsCode() {
        ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
        String phone = "";
        if (userInfo != null) {
            phone = userInfo.mobile;
        }
        if (Utils.isMobileNO(phone)) {
            txt_sms1.setText("发送中");
            // Disabling the label blocks repeat taps until the result event either starts the
            // countdown or re-enables it.
            txt_sms1.setEnabled(false);
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 600, 1011);
        } else {
            ToastUtils.toastShow(this, "请输入原手机号码");
        }
    }

    /**
     * Sends a code to the typed new number with a different pair of request arguments. Only
     * emptiness is checked, and no countdown or disabling happens here.
     */
    private void sendNewSmsCode() {
        String phone = edt_new_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 400, 1002);
        } else {
            ToastUtils.toastShow(this, "请输入新手机号码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending ticks so no runnable stays queued against this destroyed activity.
        mDelayHandler.removeCallbacks(delayRunnable);
        mDelayHandler.removeCallbacks(delayNewRunnable);
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        if (bean.getType() == EventType.NETWORK_SENDSMS_EVENT_TYPE) {
            LogUtil.show(TAG, "NETWORK_SENDSMS_EVENT_TYPE :" + bean.getType() + "  ");
            StatusMsg status = (StatusMsg) bean.getObj();
            // Only a successful send whose type is 1011 counts here. Any other result, including a
            // success of another type such as the new-number request, takes the else branch,
            // re-enables txt_sms1 and toasts the status message.
            if (status.isSuccess() && status.getType() == 1011) {
                btn_phone1.setBackgroundResource(R.drawable.login_button_press_bg);
                btn_phone1.setClickable(true);
                // The first tick is posted after one second, giving a 60-second wait before the
                // label becomes tappable again.
                delayTime = 60;
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else {
                txt_sms1.setEnabled(true);
                txt_sms1.setText("获取验证码");
                ToastUtils.toastShow(this, status.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_CLOSE_WX) {
            LogUtil.show(TAG, "NETWORK_CLOSE_WX :" + bean.getType() + "  ");
            StatusMsg status = (StatusMsg) bean.getObj();
            if (status.isSuccess()) {
                ToastUtils.toastShow(this, "微信解除绑定成功");
                // Clears the stored WeChat id locally, so screens that read the saved account see
                // the unbound state. NOTIFY_WX_INFO_UPDATE then tells listeners to refresh.
                ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
                if (userInfo != null) {
                    userInfo.wxOpenId = "";
                    SharedPreferenceHelper.saveAccountInfo(this, userInfo);
                }
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_WX_INFO_UPDATE));
                this.finish();
            } else {
                ToastUtils.toastShow(this, status.getErrorMsg());
            }
            // Closes the loading dialog opened in closeWx on both success and failure.
            dismissLoadingDialog();
        }
    }

    /**
     * Rejects an empty code before showing a blocking loading dialog. The dialog stays up until
     * the NETWORK_CLOSE_WX event arrives.
     */
    private void closeWx() {
        String sms1 = edt_smscode.getText().toString().trim();
        if (TextUtils.isEmpty(sms1)) {
            ToastUtils.toastShow(this, "请输入手机验证码");
            return;
        }
        showLoadingDialog(R.string.submit_title);
        AccountModelImpl.getInstance().closeWx(SharedPreferenceHelper.getUserToken(this), sms1);
    }

}
