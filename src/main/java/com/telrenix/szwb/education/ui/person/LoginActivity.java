/*
 * Runs an SMS-code sign-in screen with a WeChat sign-in option. A code request goes through the
 * AccountModelImpl singleton, and its reply comes back later as an event in onDataMainEvent. That
 * handler switches to the code-entry view, sets uiType to 1 and starts a resend countdown on the
 * main-thread handler. A completed code calls login; the token it returns, or a token from a
 * NOTIFY_WXLOGIN_SUCESS event, is saved and used to fetch the user profile. That reply opens the
 * next screen and finishes this one, while startup also requests the agreement links and a version
 * check that can open an upgrade screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.VersionBean;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.UpgradeAppActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.VerifyCodeView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录界面(短信登录)
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;
    @BindView(R.id.llyt_login)
    RelativeLayout llyt_login;
    @BindView(R.id.llyt_smscode)
    LinearLayout llyt_smscode;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.txt_sms_prompt)
    TextView txt_sms_prompt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.img_close)
    ImageView img_close;

    /**
     * Bound to the main looper so delayRunnable can update txt_time directly; pending posts are
     * removed whenever the countdown is reset and in onDestroy.
     */
    Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left before resend is allowed again: set to 60 when a code is sent, lowered by one
     * per tick, and 0 when no countdown is running.
     */
    private int delayTime = 0;

    private IWXAPI mWxApi;//微信API

    /**
     * The close icon in onClick reads this to choose between finishing the activity and stepping
     * back to the phone view.
     */
    private int uiType = 0;//0表示获取验证码，1表示显示验证码输入界面

    /**
     * Stays null until a NETWORK_GET_BASIC_VIEW reply succeeds; until then taps on the policy and
     * agreement links are ignored.
     */
    private BasicViewBean basicViewBean;

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        needHeader(false);
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID, true);
        mWxApi.registerApp(Constants.WE_CHAT_APPID);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String content = verifyCodeView.getEditContent();
                login(content);
            }

            @Override
            public void invalidContent() {

            }
        });
        String phone = SharedPreferenceHelper.getLastLoginMobile(this);
        if(Utils.isMobileNO(phone)){
            edt_phone.setText(phone);
        }
	    getNewVersion();
    }

    private void getNewVersion() {
        // The version request carries whatever token is stored; the answer is handled in
        // onDataMainEvent under NETWORK_GET_NEW_VERSION.
        String token = SharedPreferenceHelper.getUserToken(LoginActivity.this);
        AccountModelImpl.getInstance().getNewVersion(token);
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any non-empty text makes the button clickable; the number's format is checked only
            // later, in sendSmsCode, so an invalid number can still be submitted and gets a toast.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    btn_login.setBackgroundResource(R.drawable.login_button_press_bg);
                    btn_login.setClickable(true);
                } else {
                    btn_login.setBackgroundResource(R.drawable.login_button_default_bg);
                    btn_login.setClickable(false);
                }
            }
        });
        getBaseData();
    }

    private void getBaseData() {
        // The reply arrives as NETWORK_GET_BASIC_VIEW, which caches the JSON and fills
        // basicViewBean.
        AccountModelImpl.getInstance().getBasicView();
    }

    @OnClick({R.id.btn_login, R.id.img_close, R.id.txt_time, R.id.img_wx, R.id.txt_user,R.id.txt_private})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://获取验证码
            case R.id.txt_time:
                sendSmsCode();
                break;
            case R.id.img_close:
                // On the phone view this closes the screen. On the code view it goes back, drops
                // any pending tick and zeroes delayTime, so the next successful send starts a
                // fresh countdown.
                if(uiType==0) {
                    finish();
                }else{
                    uiType=0;
                    img_close.setImageResource(R.mipmap.icon_close);
                    llyt_login.setVisibility(View.VISIBLE);
                    llyt_smscode.setVisibility(View.GONE);
                    mDelayHandler.removeCallbacks(delayRunnable);
                    delayTime = 0;
                }
                break;
            case R.id.img_wx:
                loginToWeiXin();
                break;
            case R.id.txt_private://隐私政策
                // The web screen receives the privacy text under DATA and its title under TITLE.
                if(basicViewBean!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("DATA",basicViewBean.privacy);
                    bundle.putString("TITLE","隐私政策");
                    startUpActivity(WebViewActvity.class,bundle);
                }
                break;
            case R.id.txt_user://用户协议
                if(basicViewBean!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("DATA",basicViewBean.userAgreement);
                    bundle.putString("TITLE","用户协议");
                    startUpActivity(WebViewActvity.class,bundle);
                }
                break;
        }
    }

    //发送短信验证码
    private void sendSmsCode() {
        // The agreement checkbox gates every code request, including resends from txt_time.
        if(!checkbox.isChecked()){
            ToastUtils.toastShow(this,"请阅读和勾选用户协议和隐私政策");
            return;
        }
        String phoneNumber = edt_phone.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (Utils.isMobileNO(phoneNumber)) {
                // The loading dialog stays up until the NETWORK_SENDSMS_TYPE reply dismisses it.
                showLoadingDialog(R.string.send_title);
                AccountModelImpl.getInstance().sendSmsCode(phoneNumber, 100);
                // Any pending tick is dropped here; the countdown restarts only if the send
                // succeeds.
                mDelayHandler.removeCallbacks(delayRunnable);
            } else {
                ToastUtils.toastShow(this, "请输入手机正确的手机号码");
            }
        } else {
            ToastUtils.toastShow(this, "请输入手机号码");
        }
    }

    /**
     * Reads and checks the phone field again instead of reusing the earlier send. On success the
     * dialog stays open through the login reply and, when a token comes back, the user-info reply.
     */
    private void login(String smsCode) {
        String phoneNumber = edt_phone.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (Utils.isMobileNO(phoneNumber)) {
                showLoadingDialog(R.string.submit_title);
                AccountModelImpl.getInstance().login(phoneNumber, smsCode);
            } else {
                ToastUtils.toastShow(this, "请输入手机正确的手机号码");
            }
        } else {
            ToastUtils.toastShow(this, "请输入手机号码");
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean evenBean) {
        if (evenBean.getType() == EventType.NETWORK_SENDSMS_TYPE) {//发送短信验证码
            dismissLoadingDialog();
            LogUtil.show(TAG, "NETWORK_SENDSMS_TYPE :" + evenBean.getType() + "  ");
            StatusMsg statusMsg = (StatusMsg) evenBean.getObj();
            // On success the screen switches to the code view, and uiType 1 turns the close icon
            // into a back action. The first tick is posted one second later and decrements 60 to
            // 59, so the label first reads with 59.
            if (statusMsg.isSuccess()) {
                llyt_login.setVisibility(View.GONE);
                llyt_smscode.setVisibility(View.VISIBLE);
                txt_sms_prompt.setText("已向您的手机" + edt_phone.getText().toString() + "发送验证码");
                txt_time.setEnabled(false);
                img_close.setImageResource(R.mipmap.back_o);
                uiType=1;
                delayTime = 60;
                mDelayHandler.postDelayed(delayRunnable, 1000);
                verifyCodeView.requestEdtAudio();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (evenBean.getType() == EventType.NETWORK_LOGIN_TYPE) {//登录
            StatusMsg statusMsg = (StatusMsg) evenBean.getObj();
            // A non-empty token is saved and used at once to fetch the profile, keeping the dialog
            // up. An empty token only closes the dialog and leaves the user on the code view.
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();
                LogUtil.show(TAG, "content received");
                if (!TextUtils.isEmpty(content)) {
                    SharedPreferenceHelper.saveUserToken(this, content);
                    getUserInfo(content);
                } else {
                    dismissLoadingDialog();
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                dismissLoadingDialog();
            }
        } else if (evenBean.getType() == EventType.NETWORK_USERINFO_TYPE) {//获取用户信息
            StatusMsg statusMsg = (StatusMsg) evenBean.getObj();
            // The dialog closes here whatever the outcome, so an empty body or a null parse leaves
            // the user on this screen without a message.
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();
	            LogUtil.show(TAG, "content:" + content);
                if (!TextUtils.isEmpty(content)) {
                    ChatUserInfo userInfo = AccountModelImpl.getInstance().parseUserInfo(content);
	                if (userInfo != null) {
                        Log.i(TAG, "FACECHE:"+userInfo.faceRecognitionSwitch);
                        // The account and its mobile number are saved first, and that number
                        // pre-fills the phone field next time. isActivate then picks MainActivity
                        // or InputUserInfoActivity, and this screen finishes either way.
                        SharedPreferenceHelper.saveAccountInfo(this, userInfo);
                        SharedPreferenceHelper.saveLastLoginMobile(this, userInfo.mobile);
                        if (userInfo.isActivate) {
                            startUpActivity(MainActivity.class);
                            finish();
                        } else {
                            startUpActivity(InputUserInfoActivity.class);
                            finish();
                        }
                    }
                }

            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if(evenBean.getType()==EventType.NOTIFY_WXLOGIN_SUCESS){//获取到token
                // Rejoins the SMS path: the token from the event is saved and the same user-info
                // request follows. An empty token is ignored.
                String text = (String) evenBean.getObj();
                if (!TextUtils.isEmpty(text)) {
                    SharedPreferenceHelper.saveUserToken(this, text);
                    getUserInfo(text);
                }
        }else if(evenBean.getType()==EventType.NETWORK_GET_BASIC_VIEW){
            StatusMsg statusMsg = (StatusMsg) evenBean.getObj();
            if(statusMsg.isSuccess()){
                String jsonStr = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BASIC_VIEWJSON:" + jsonStr);
                if(!TextUtils.isEmpty(jsonStr)){
                    // The raw JSON is cached in preferences as well as parsed into basicViewBean.
                    SharedPreferenceHelper.saveBaseView(this,jsonStr);
                    basicViewBean= AccountModelImpl.getInstance().parseBasicViewBean(jsonStr);
                }
            }
        }
        // Checked with its own if, outside the else-if chain above. A positive
        // Utils.compareVersion result for the server version against the installed version opens
        // the upgrade screen with the whole VersionBean under DATA.
        if (evenBean.getType() == EventType.NETWORK_GET_NEW_VERSION) {
            StatusMsg statusMsg = (StatusMsg) evenBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonStr = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_NEW_VERSIONJSON:" + jsonStr);
                if (!TextUtils.isEmpty(jsonStr)) {
                    VersionBean bean = AccountModelImpl.getInstance().parseVersionBean(jsonStr);
                    int ret = Utils.compareVersion(bean.version, PhoneInfoUtil.GetAppVer(this));
	                Log.i(TAG, "viersion ret:"+ret);
                    if (ret > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DATA", bean);
                        startUpAlphaActivity(UpgradeAppActivity.class,bundle);
                    }
                }
            }
        }
    }

    /**
     * Each tick lowers delayTime and reposts itself while the value stays above 0, so the label
     * runs from 59 down to 1. At 0 the resend link is enabled again with a plain label. A
     * finishing activity ends the chain.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            delayTime--;
            if (delayTime > 0) {
                txt_time.setText("重新发送(" + delayTime + ")");
                mDelayHandler.postDelayed(delayRunnable, 1000);
            } else {
                txt_time.setEnabled(true);
                txt_time.setText("重新发送");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so the runnable does not run after the activity is destroyed.
        mDelayHandler.removeCallbacks(delayRunnable);
    }

    //根据token获取用户信息
    private void getUserInfo(String token) {
        AccountModelImpl.getInstance().getUserInfo(token);
    }

    //微信登录
    private void loginToWeiXin() {
        // The auth request is built and sent on a new background thread. Only when sendReq returns
        // true does it call setIsWweixinBangingAccount(false) on the application. Without an
        // installed WeChat app, a toast is shown instead.
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";

                    if (mWxApi.sendReq(req)) {
                        EducationApplication.getInstance().setIsWweixinBangingAccount(false);
                    }
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }
    }
}
