/*
 * Settings screen: init parses the stored basic-view JSON into basicViewBean, initViews shows the
 * Glide image cache size, and onClickView turns each bound row into a screen change or a
 * confirmation dialog. The privacy and user-agreement rows need basicViewBean for their content
 * and do nothing without it. Account deletion is asynchronous: the dialog calls accountDestory,
 * and the answer arrives later in onDataMainEvent. On success that handler clears the stored
 * account and token, calls setExitLoginJPush and restarts at LoginActivity, the same steps the
 * logout row runs.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.order.AddressListActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.glide.GlideCacheUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.PromptDialog;

  /**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private static final String TAG = SettingActivity.class.getSimpleName();

    @BindView(R.id.txt_cache)
    TextView txt_cache;
    /**
     * Stays null when the stored JSON is empty, and the privacy and user-agreement rows then
     * ignore clicks.
     */
    private BasicViewBean basicViewBean;
    /**
     * Bound to the main looper so the delayed cache refresh after clearing runs on the UI thread
     * and may touch txt_cache.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 初始化参数
     *
     * @param bundle
     */
    @Override
    protected void init(Bundle bundle) {
        String basicViewJson = SharedPreferenceHelper.getBaseView(this);
        // Parsing is skipped for an empty or null string, which leaves basicViewBean null.
        if (!TextUtils.isEmpty(basicViewJson)) {
            basicViewBean = AccountModelImpl.getInstance().parseBasicViewBean(basicViewJson);
        }
    }

    /**
     * 初始化UI
     */
    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("设置");

        // Any size string beginning with "0.0" counts as no cache, so txt_cache keeps its layout
        // text; any other value is shown as returned.
        if (!GlideCacheUtil.getInstance().getCacheSize(this).startsWith("0.0")) {
            txt_cache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        }
    }


    /**
     * Every id listed here gets a listener in SettingActivity_ViewBinding that calls this method,
     * and the switch below picks the action by the clicked view's id.
     */
    @OnClick({R.id.rlyt_edit_userinfo, R.id.rlyt_account_security, R.id.rlyt_message, R.id.rlyt_about, R.id.rlyt_address, R.id.rlyt_cache, R.id.rlyt_logout, R.id.rlyt_black,R.id.rlyt_zx,R.id.rlyt_user, R.id.rlyt_private})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlyt_edit_userinfo:
                startUpActivity(EditUserInfoActivity.class);
                break;
            case R.id.rlyt_account_security:
                startUpActivity(AccountSecurityActivity.class);
                break;
            case R.id.rlyt_message:
                startUpActivity(MessageReminderActivity.class);
                break;
            case R.id.rlyt_black:
                startUpActivity(BlackListActivity.class);
                break;
            case R.id.rlyt_about:
                startUpActivity(AboutActivity.class);
                break;
            case R.id.rlyt_private:           //隐私政策
                if (basicViewBean != null) {
                    // WebViewActvity receives the page content under "DATA" and the header text
                    // under "TITLE"; here DATA is the privacy field of basicViewBean.
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.privacy);
                    bundle.putString("TITLE", "隐私政策");
                    startUpActivity(WebViewActvity.class, bundle);
                }
                break;
            case  R.id.rlyt_zx:                  //注销
                PromptDialog dialog = new PromptDialog(this, "是否确定注销账号", "确定");
                dialog.setPromptInterface(new PromptDialog.IPromptInterface() {
                    @Override
                    public void onComplete() {
                        // The loading dialog stays up until onDataMainEvent receives the
                        // accountDestory result, and the token is read from preferences at the
                        // moment of confirming.
                        showLoadingDialog(R.string.submit_title);
                        AccountModelImpl.getInstance().accountDestory(SharedPreferenceHelper.getUserToken(SettingActivity.this));

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.rlyt_user:            //用户协议
                if (basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    // Same bundle layout as the privacy row, with the user-agreement field as
                    // DATA.
                    bundle.putString("DATA", basicViewBean.userAgreement);
                    bundle.putString("TITLE", "用户协议");
                    startUpActivity(WebViewActvity.class, bundle);
                }
                break;
            case R.id.rlyt_address:
                startUpActivity(AddressListActivity.class);
                break;
            case R.id.rlyt_cache:                //清除缓存
                // Same "0.0" rule as initViews: with no cache no dialog is shown and nothing is
                // cleared.
                if (GlideCacheUtil.getInstance().getCacheSize(this).startsWith("0.0")) {  //无缓存
                    return;
                }
                PromptDialog clearDialog = new PromptDialog(this, "是否确定删除缓存", "确定");
                clearDialog.setPromptInterface(new PromptDialog.IPromptInterface() {
                    @Override
                    public void onComplete() {
                        showLoadingDialog(R.string.clear_title);
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                        // Completion of clearImageAllCache is not awaited; after a fixed 3000 ms
                        // the size is read again, shown if it still does not start with "0.0" and
                        // blanked otherwise, and only then is the loading dialog closed.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String getCacheSize = GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this);
                                if (!getCacheSize.startsWith("0.0")) {   //仍有缓存
                                    txt_cache.setText(getCacheSize);
                                } else {
                                    txt_cache.setText("");
                                }
                                dismissLoadingDialog();
                            }
                        }, 3000);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                clearDialog.show();
                break;
            case R.id.rlyt_logout:
                PromptDialog logoutDialog = new PromptDialog(this, "是否确定退出登录", "确定");
                logoutDialog.setPromptInterface(new PromptDialog.IPromptInterface() {
                    @Override
                    public void onComplete() {
                        //清空用户账号以及设为未登录状态
                        SharedPreferenceHelper.saveAccountInfo(SettingActivity.this, new ChatUserInfo());
                        SharedPreferenceHelper.saveUserToken(SettingActivity.this, "");  //清除token
                        // Account info and token are cleared first, so LoginActivity starts from a logged-out
                        // state.
                        setExitLoginJPush();     //极光退出登录
                        // finishAllActivity runs before LoginActivity is started, so the new login
                        // screen is not among the activities it finishes.
                        EducationApplication.getInstance().finishAllActivity();
                        startUpActivity(LoginActivity.class);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                logoutDialog.show();
                break;
        }
    }

    /**
     * 网络服务的响应处理
     *
     * @param bean
     */
    @Override
    public void onDataMainEvent(EventMainBean bean) {
        // Only the accountDestory result is handled; all other event types pass through untouched.
        if (bean.getType() == EventType.accountDestory) {   //注销账号结果
            // Closed before the result is checked, so the loading dialog from the deletion confirm
            // goes away on both success and failure.
            dismissLoadingDialog();
            LogUtil.show(TAG, "accountDestory ");
            // The event object is assumed to be a StatusMsg; any other type would fail this cast.
            StatusMsg msg = (StatusMsg) bean.getObj();
            // On success the stored account and token are cleared and the app restarts at login,
            // exactly as in the logout dialog.
            if (msg.isSuccess()) {
                //清空用户账号以及设为未登录状态
                SharedPreferenceHelper.saveAccountInfo(SettingActivity.this, new ChatUserInfo());
                SharedPreferenceHelper.saveUserToken(SettingActivity.this, "");  //清除token
                setExitLoginJPush();     //极光退出登录
                EducationApplication.getInstance().finishAllActivity();
                startUpActivity(LoginActivity.class);
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        // Returning true opts this screen into the event delivery that onDataMainEvent relies on.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }
}
