/*
 * Links a WeChat openId, passed in the "data" extra, to a phone account by SMS code. uiType tracks
 * two states: phone entry (0) and code entry (1). sendSmsCode requests a code, and a successful
 * send event switches to the code layout and starts a 60-second resend countdown run by
 * delayRunnable on mDelayHandler. When VerifyCodeView reports a complete code, login calls
 * wxLoginBanding, whose result is re-posted on the EventBus as NOTIFY_WXLOGIN_SUCESS. Login and
 * user-info result events store the token and account and move on to MainActivity or
 * InputUserInfoActivity.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.VerifyCodeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXLoginBandingActivity extends BaseActivity {
    private static final String TAG = WXLoginBandingActivity.class.getSimpleName();

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.llyt_login)
    LinearLayout llyt_login;
    @BindView(R.id.llyt_smscode)
    LinearLayout llyt_smscode;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.txt_sms_prompt)
    TextView txt_sms_prompt;   //验证码提示文字
    @BindView(R.id.txt_time)
    TextView txt_time;        //验证码时间提示
    /**
     * Runs the countdown ticks on the main thread so they can update txt_time directly.
     */
    Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before resend is allowed; 0 means no countdown is running.
     */
    private int delayTime = 0;
    private IWXAPI mWxApi;   //微信登录
    /**
     * Decides what img_close does: finish the screen in state 0, or go back to phone entry in
     * state 1.
     */
    private int uiType = 0;   //0 显示手机号码  1 显示验证码
    private String openId;    //三方登录id

    /**
     * 初始化参数
     *
     * @param bundle
     */
    @Override
    protected void init(Bundle bundle) {
        needHeader(false);
        //微信登录接口
        mWxApi = WXAPIFactory.createWXAPI(WXLoginBandingActivity.this, Constants.WE_CHAT_APPID, true);
        // mWxApi must be created and registered here before loginToWeiXin can send an auth
        // request.
        mWxApi.registerApp(Constants.WE_CHAT_APPID);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {    //输入完成 就进行登录
                String loginSmsCode = verifyCodeView.getEditContent();
                login(loginSmsCode);
            }

            @Override
            public void invalidContent() {

            }
        });
        // Passed unchanged to wxLoginBanding, so a missing extra sends a null openId.
        openId=getIntent().getStringExtra("data");
        Log.i(TAG, "openId:" + openId);
    }

    /**
     * 初始化UI
     */
    @Override
    public void initViews() {
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Only emptiness is checked here; whether the number is a valid mobile number is
                // checked in sendSmsCode.
                if (!TextUtils.isEmpty(phone)) {
                    btn_login.setBackgroundResource(R.drawable.login_button_press_bg);
                    btn_login.setClickable(true);
                } else {
                    btn_login.setBackgroundResource(R.drawable.login_button_default_bg);
                    btn_login.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.txt_time, R.id.img_close, R.id.img_wx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:        //发送手机号码
            // Resend shares sendSmsCode with the first send; txt_time stays disabled during the
            // countdown, so resend is only possible once it ends.
            case R.id.txt_time:
                sendSmsCode();
                break;
            case R.id.img_close:
                if (uiType == 0) {
                    finish();
                } else {  //返回
                    // Going back cancels the pending tick and zeroes delayTime, so a later send
                    // starts a fresh countdown.
                    uiType = 0;
                    llyt_login.setVisibility(View.VISIBLE);
                    llyt_smscode.setVisibility(View.GONE);
                    mDelayHandler.removeCallbacks(delayRunnable);
                    delayTime = 0;
                }
                break;
            case R.id.img_wx:   //微信授权登录
                loginToWeiXin();
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        String phone = edt_phone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            // Empty and malformed numbers give different toasts, and neither sends a request.
            boolean isMobile = Utils.isMobileNO(phone);
            if (!isMobile) {
                ToastUtils.toastShow(this, "请收入手机正确的手机号码");
                return;
            }
            // onDataMainEvent only switches to the code layout for a result whose type is 1003,
            // the last value passed here.
            AccountModelImpl.getInstance().sendPublicSmsCode(phone, 200, 1003);
            // Stops any running countdown; a new one starts only when the send succeeds.
            mDelayHandler.removeCallbacks(delayRunnable);
        } else { //手机号码为空
            ToastUtils.toastShow(this, "请收入手机号码");
        }
    }

    /**
     * 登录帐户
     */
    private void login(String smsCode) {
        String phone = edt_phone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            boolean isMobile = Utils.isMobileNO(phone);
            if (!isMobile) {
                ToastUtils.toastShow(this, "请收入手机正确的手机号码");
                return;
            }
            // The loading dialog is closed only when the NETWORK_WXLOGIN_BANDING result arrives.
            showLoadingDialog(R.string.submit_title);
            AccountModelImpl.getInstance().wxLoginBanding(phone, smsCode, openId);
        } else { //手机号码为空
            ToastUtils.toastShow(this, "请收入手机号码");
        }
    }

    /**
     * 网络服务的响应处理
     *
     * @param bean
     */
    @Override
    public void onDataMainEvent(EventMainBean bean) {
        if (bean.getType() == EventType.NETWORK_SENDSMS_EVENT_TYPE) {   //发送验证码结果
            LogUtil.show(TAG, "NETWORK_SENDSMS_EVENT_TYPE :" + bean.getType() + "  ");
            StatusMsg msg = (StatusMsg) bean.getObj();
            // Both success and type 1003 are required; any other result, including a success of
            // another type, ends in the error toast.
            if (msg.isSuccess() && msg.getType() == 1003) {  //登录验证码发送成功
                llyt_login.setVisibility(View.GONE);
                llyt_smscode.setVisibility(View.VISIBLE);
                txt_sms_prompt.setText("已向您的手机" + edt_phone.getText().toString() + "发送验证码");
                txt_time.setEnabled(false);
                uiType = 1;
                delayTime = 60;
                // Countdown example: delayTime is 60 and the first tick, after 1000 ms, lowers it
                // to 59 and shows "重新发送(59)"; the tick that brings it to 0 re-enables txt_time,
                // about 60 seconds after the send.
                mDelayHandler.postDelayed(delayRunnable, 1000);
                // Moves input focus to the code field once the layout has switched.
                verifyCodeView.requestEdtAudio();
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_LOGIN_TYPE) {  //登录成功
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String content = msg.getData();
                LogUtil.show(TAG, "token received");
                // The token is stored before user info is requested; an empty token stops the flow
                // silently.
                if (!TextUtils.isEmpty(content)) {   //请求UserInfo 数据
                    SharedPreferenceHelper.saveUserToken(this, content);
                    getUserInfo(content);
                }
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_USERINFO_TYPE) {   //用户信息结果
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String content = msg.getData();
                LogUtil.show(TAG, "content:" + content);
                if (!TextUtils.isEmpty(content)) {   //解析UserInfo 数据
                    ChatUserInfo chatUserInfo = AccountModelImpl.getInstance().parseUserInfo(content);
                    if (chatUserInfo != null) {
                        SharedPreferenceHelper.saveAccountInfo(this, chatUserInfo);   //保存用户账户
                        // isActivate picks the next screen, and both branches finish this one.
                        if (chatUserInfo.isActivate) {   //激活用户进入到 首页
                            startUpActivity(MainActivity.class);
                            finish();
                        } else {                       //非激活 进入 用户填写信息页面
                            startUpActivity(InputUserInfoActivity.class);
                            finish();
                        }
                    }
                }
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_WXLOGIN_BANDING) {  //绑定登录返回结果
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String content = msg.getData();
                LogUtil.show(TAG, "NETWORK_WXLOGIN_BANDING content:" + content);
                // Binding success is not handled further here; subscribers of
                // NOTIFY_WXLOGIN_SUCESS receive the returned data as the event object.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_WXLOGIN_SUCESS, content));
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
            // Runs for both outcomes, closing the dialog opened in login.
            dismissLoadingDialog();

        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String content) {
        AccountModelImpl.getInstance().getUserInfo(content);
    }

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the countdown once the screen is finishing, so no tick reschedules itself
            // after that.
            if (isFinishing()) {
                return;
            }
            delayTime--;
            // Each tick reschedules itself only while seconds remain, so the chain ends by itself
            // at 0.
            if (delayTime > 0) {   //继续进行延时
                txt_time.setText("重新发送(" + delayTime + ")");
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else {               //取消延时
                txt_time.setEnabled(true);
                txt_time.setText("重新发送");
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a tick that is still queued, so none runs against a destroyed screen.
        mDelayHandler.removeCallbacks(delayRunnable);
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    /**
     * 初始化微信账户登录
     */
    private void loginToWeiXin() {
        // Without a created API or an installed WeChat app no request is sent and a toast is
        // shown.
        if (mWxApi != null && mWxApi.isWXAppInstalled()) { //已安装微信
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for permission to read the user's
                    // profile, and the state string is returned with the auth response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    mWxApi.sendReq(req);
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }

    }
    /**
     * 使状态栏透明
     * <p>
     * 适用于图片作为背景的界面,此时状态栏为半透明,背景相应延伸到状态栏底部
     *
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        // Returning true turns on the immersive status bar handling described above for this
        // screen.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxlogin_banding_layout;
    }
}
