package com.telrenix.szwb.education.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.person.WXLoginBandingActivity;
import com.telrenix.szwb.education.ui.person.WxBandingActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调: WeChat hands its answers to this screen.
 * - An authorisation for binding (EducationApplication.isWweixinBangingAccount) opens
 *   WxBandingActivity with the code ("data") and the openId.
 * - An authorisation for login asks wxLogin (event 134): a token is passed on as event 1017, which
 *   LoginActivity turns into the session and the main screen; a WeChat account bound to nobody
 *   (ErrorCode 404) opens WXLoginBandingActivity with the openId ("data").
 * - A share asks for the share reward set by the sharing screen (setRewardIntegralType).
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI mWxApi;
    /** Code and openId of the login under way; the 134 answer is matched by its code. */
    private String mCode;
    private String mOpenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_entry_layout;
    }

    @Override
    public void initViews() {
        needHeader(false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID, true);
        // An intent that does not come from WeChat leaves nothing to wait for.
        if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.show(TAG, "onResp type:" + resp.getType() + " errCode:" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtils.toastShow(this, "微信授权失败");
                finish();
                return;
            }
            String code = ((SendAuth.Resp) resp).code;
            if (EducationApplication.getInstance().isWweixinBangingAccount()) { //绑定微信
                Bundle bundle = new Bundle();
                bundle.putString("data", code);
                bundle.putString("openId", resp.openId);
                startUpActivity(WxBandingActivity.class, bundle);
                finish();
            } else { //微信登录
                mCode = code;
                mOpenId = resp.openId;
                showLoadingDialog(R.string.loading_title);
                AccountModelImpl.getInstance().wxLogin(code, resp.openId);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { //分享
            int type = EducationApplication.getInstance().getRewardIntegralType();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && type > 0) {
                NewsModelImpl.getInstance().rewardIntegral(SharedPreferenceHelper.getUserToken(this),
                        type, EducationApplication.getInstance().getRewardIntegralDataId());
            }
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_WXLOGIN) { //微信登录
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (mCode == null || !mCode.equals(statusMsg.getParamObject())) {
                return;
            }
            dismissLoadingDialog();
            String token = statusMsg.getData();
            if (statusMsg.isSuccess() && !TextUtils.isEmpty(token)) {
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_WXLOGIN_SUCESS, token));
            } else if (statusMsg.getErrorCode() == 404) { //微信未绑定账号
                Bundle bundle = new Bundle();
                bundle.putString("data", mOpenId);
                startUpActivity(WXLoginBandingActivity.class, bundle);
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            finish();
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
