/*
 * Shows the account's masked phone number and a WeChat on/off switch, and opens the screens that
 * change the phone number or unbind WeChat. init registers the WeChat API with the app id and then
 * loads the saved account info. A NOTIFY_WX_INFO_UPDATE event loads it again, so the switch image
 * follows changes made elsewhere. Tapping the switch opens WxCloseActivity when an open id is
 * stored; otherwise it starts a WeChat authorization request.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.img_wxband)
    ImageView img_wxband;
    /**
     * Copy read from SharedPreferenceHelper and replaced on each updateInfo; while it is null,
     * taps on the switch do nothing.
     */
    private ChatUserInfo chatUserInfo;
    private IWXAPI mWxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration happens before any tap can arrive, so mWxApi is set when bangingWx runs.
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID, true);
        mWxApi.registerApp(Constants.WE_CHAT_APPID);
        updateInfo();
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        setTitle("账号与安全");
    }

    @OnClick({R.id.rlyt_phone, R.id.img_wxband})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.rlyt_phone:
                startUpActivity(ChangePhoneActivity.class);
                break;
            case R.id.img_wxband:
                // The stored wxOpenId decides the direction: a non-empty id counts as bound, so
                // the tap leads to unbinding.
                if (chatUserInfo != null){
                    if(!TextUtils.isEmpty(chatUserInfo.wxOpenId)){
                        closeWx();
                    }else{
                        bangingWx();
                    }
                }
                break;
        }
    }

    private void updateInfo() {
        chatUserInfo = SharedPreferenceHelper.getAccountInfo(this);
        if (chatUserInfo != null) {
            // The raw mobile number goes through Utils.blurPhone before it is shown.
            txt_phone.setText(Utils.blurPhone(chatUserInfo.mobile));
            if(!TextUtils.isEmpty(chatUserInfo.wxOpenId)){
                img_wxband.setImageResource(R.mipmap.icon_on);
            }else {
                img_wxband.setImageResource(R.mipmap.icon_off);
            }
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
    public void onDataMainEvent(EventMainBean eventMainBean) {
        switch (eventMainBean.getType()) {
            // 1021: account info changed
            case EventType.NOTIFY_WX_INFO_UPDATE:
                updateInfo();
                break;
        }
    }
    private void closeWx(){
        startUpActivity(WxCloseActivity.class);
    }
    private void bangingWx() {
        // Without an installed WeChat app no request is sent, and a toast shows instead.
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final SendAuth.Req req = new SendAuth.Req();
                    // scope asks for the user's info, and state is returned by WeChat with its
                    // response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_微信登录";
                    boolean ret = mWxApi.sendReq(req);
                    // The application-wide flag is set only when sendReq returned true.
                    if(ret){
                        EducationApplication.getInstance().setIsWweixinBangingAccount(true);
                    }
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }
    }
}
