/*
 * Binds a WeChat account to the logged-in user after an SMS check on the stored phone number, and
 * also offers a flow that changes the phone number. Click handlers validate input and call
 * AccountModelImpl. The outcome arrives later as EventBus events in onDataMainEvent, which unlocks
 * the bind button, starts one-second countdowns on the send labels, or chains the bind result into
 * a user-info fetch and then closes the screen. Both countdown runnables share mDelayHandler and
 * the delayTime counter. onDestroy removes any pending ticks.
 */
package com.telrenix.szwb.education.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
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

public class WxBandingActivity extends BaseActivity {
    private static final String TAG = WxBandingActivity.class.getSimpleName();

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
     * Both come from the launching intent, under the extras "data" and "openId"; bandingWx refuses
     * to submit while wxCode is empty.
     */
    private String wxCode;
    private String openId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_banding_layout;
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
    protected void init(Bundle savedInstanceState) {
        // If no account is stored, txt_phone keeps whatever text the layout gives it.
        ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
        if (userInfo != null) {
            txt_phone.setText(Utils.blurPhone(userInfo.mobile));
        }
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("绑定微信");
        // The bind button starts out unclickable; onDataMainEvent makes it clickable only after a
        // successful send tagged 1012.
        btn_phone1.setClickable(false);
        Intent intent = getIntent();
        wxCode = intent.getStringExtra("data");
        openId = intent.getStringExtra("openId");
        Log.i(TAG, "openId:" + openId);
    }

    @OnClick({R.id.btn_phone1, R.id.txt_sms1, R.id.txt_new_sms, R.id.btn_submit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.txt_sms1:
                sendSmsCode();
                break;
            case R.id.btn_submit:
                changeMobile();
                break;
            // Requires the old-phone code, then stops the old-phone countdown and restores its
            // label before submitting. bandingWx checks the code again and also checks wxCode.
            case R.id.btn_phone1:
                String smscode2 = edt_smscode.getText().toString().trim();
                if (TextUtils.isEmpty(smscode2)) {
                    ToastUtils.toastShow(this, "请输入原手机号码验证码");
                    return;
                }
                mDelayHandler.removeCallbacks(delayRunnable);
                txt_sms1.setEnabled(true);
                txt_sms1.setText("获取验证码");
                bandingWx();
                break;
            // sendNewSmsCode repeats this emptiness check, so either check alone would reject an
            // empty number.
            case R.id.txt_new_sms:
                String newPhone = edt_new_phone.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.toastShow(this, "请输入新手机号码");
                    return;
                }
                sendNewSmsCode();
                break;
        }
    }

    /**
     * Only the new-phone code is checked here. The old code and the new number go to changeMobile
     * together with the token, even when empty.
     */
    private void changeMobile() {
        String smscode1 = edt_smscode.getText().toString().trim();
        String newPhone = edt_new_phone.getText().toString().trim();
        String smscode = edt_new_sms.getText().toString().trim();
        if (TextUtils.isEmpty(smscode)) {
            ToastUtils.toastShow(this, "请输入新手机号码验证码");
            return;
        }
        AccountModelImpl.getInstance().changeMobile(SharedPreferenceHelper.getUserToken(this), smscode1, newPhone, smscode);
    }

    /**
     * 发送短信
     */
    private void sendSmsCode() {
        // The number comes from the stored account, not from the screen; with no account it stays
        // an empty string, and isMobileNO decides whether a send is tried.
        ChatUserInfo userInfo = SharedPreferenceHelper.getAccountInfo(this);
        String phone = "";
        if (userInfo != null) {
            phone = userInfo.mobile;
        }
        if (Utils.isMobileNO(phone)) {
            // The label stays disabled until the send result arrives; onDataMainEvent re-enables
            // it on failure, or when the countdown ends.
            txt_sms1.setText("发送中");
            txt_sms1.setEnabled(false);
            // 1012 is the tag that onDataMainEvent compares with statusMsg.getType() to tell this
            // send from the new-phone send tagged 1002.
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 500, 1012);
        } else {
            ToastUtils.toastShow(this, "请输入原手机号码");
        }
    }

    private void sendNewSmsCode() {
        String phone = edt_new_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // Unlike sendSmsCode, the label stays enabled until a successful result arrives, so it
            // can be tapped again while the request is pending.
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 400, 1002);
        } else {
            ToastUtils.toastShow(this, "请输入新手机号码");
        }
    }

    /**
     * Bound to the main looper, so the countdown ticks and the delayed close run on the UI thread
     * and may touch views.
     */
    Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Remaining countdown seconds, set to 60 on each successful send and decremented by whichever
     * runnable ticks.
     */
    private int delayTime = 0;

    /**
     * Starting from 60, the first tick comes a second after the send and shows "重新发送(59)". Each
     * later tick shows one less. The tick that brings the count to 0 re-enables the label instead
     * of reposting, about 60 seconds after the send.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the tick chain once the activity is finishing, so no further label updates are
            // posted.
            if (WxBandingActivity.this.isFinishing()) {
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
     * Same countdown as delayRunnable, but drives the new-phone send label.
     */
    private Runnable delayNewRunnable = new Runnable() {
        @Override
        public void run() {
            if (WxBandingActivity.this.isFinishing()) {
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
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so that neither runnable stays queued on the main looper after
        // the activity is destroyed.
        mDelayHandler.removeCallbacks(delayRunnable);
        mDelayHandler.removeCallbacks(delayNewRunnable);
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        // 137 is the send-SMS result. Only a successful send tagged 1012 unlocks binding. A
        // successful send tagged 1002 starts the new-phone countdown. Any other result restores
        // the send label and shows the error message.
        if (eventMainBean.getType() == EventType.NETWORK_SENDSMS_EVENT_TYPE) {
            LogUtil.show(TAG, "NETWORK_SENDSMS_EVENT_TYPE :" + eventMainBean.getType() + "  ");
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // A successful old-phone send is the only path that makes the bind button clickable
            // and gives it the pressed-style background.
            if (statusMsg.isSuccess() && statusMsg.getType() == 1012) {
                btn_phone1.setBackgroundResource(R.drawable.login_button_press_bg);
                btn_phone1.setClickable(true);
                delayTime = 60;
                // The first tick runs one second later, so the label keeps its current text until
                // then.
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else if (statusMsg.isSuccess() && statusMsg.getType() == 1002) {
                txt_new_sms.setEnabled(false);
                delayTime = 60;
                mDelayHandler.postDelayed(delayNewRunnable, 1000);
            } else {
                txt_sms1.setEnabled(true);
                txt_sms1.setText("获取验证码");
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_WX_BANGING) {
            LogUtil.show(TAG, "NETWORK_WX_BANGING :" + eventMainBean.getType() + "  ");
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // A successful bind does not close the screen yet: it shows a loading dialog and
            // requests user info, and the NETWORK_USERINFO_TYPE branch finishes the flow.
            if (statusMsg.isSuccess()) {
                showLoadingDialog(R.string.loading_title);
                AccountModelImpl.getInstance().getUserInfo(SharedPreferenceHelper.getUserToken(this));
            } else {
                dismissLoadingDialog();
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_USERINFO_TYPE) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();

                LogUtil.show(TAG, "content:" + content);
                // If the returned content is empty, nothing happens here and the loading dialog
                // stays on screen.
                if (!TextUtils.isEmpty(content)) {
                    // After a two-second delay, dismisses the dialog, shows a success toast, posts
                    // NOTIFY_WX_INFO_UPDATE so subscribers can refresh WeChat info, and finishes
                    // the activity.
                    mDelayHandler.postDelayed(() -> {
                        dismissLoadingDialog();
                        ToastUtils.toastShow(this, "微信绑定成功");
                        //发送事件,并关闭页面
                        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_WX_INFO_UPDATE));
                        finish();
                    }, 2 * 1000);
                }
            }
        }
    }

    /**
     * Checks run in order: the SMS code first, then wxCode, so a missing code is reported even
     * when wxCode is also empty.
     */
    private void bandingWx() {
        String smscode = edt_smscode.getText().toString().trim();
        if (TextUtils.isEmpty(smscode)) {
            ToastUtils.toastShow(this, "请输入手机验证码");
            return;
        }
        if (TextUtils.isEmpty(wxCode)) {
            ToastUtils.toastShow(this, "请登录微信获取权限");
            return;
        }
        // The dialog is dismissed by a failed NETWORK_WX_BANGING event, or by the delayed close
        // after the user info arrives.
        showLoadingDialog(R.string.submit_title);
        AccountModelImpl.getInstance().wxBanding(SharedPreferenceHelper.getUserToken(this), smscode, wxCode, openId);
    }
}
