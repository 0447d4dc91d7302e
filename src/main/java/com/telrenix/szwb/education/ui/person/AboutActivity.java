/*
 * Shows the app version and two hotline numbers, and lets the user dial either number or ask for a
 * newer version. init reads cached JSON of basic view data from SharedPreferences; when it parses,
 * it fills the hotline text views and becomes the bean the dial clicks use. The upgrade click
 * sends a request, and the reply comes back through onDataMainEvent, which compares the server
 * version with the installed one and may show a toast. isEventBusAvailable returns true here so
 * that reply can reach the activity.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

public class AboutActivity extends BaseActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.lbl_version)
    TextView lbl_version;
    @BindView(R.id.txt_jb)
    TextView txt_jb;
    @BindView(R.id.txt_kf)
    TextView txt_kf;
    /**
     * Null when the cache is empty or does not parse; the two dial clicks then do nothing.
     */
    private BasicViewBean basicViewBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String baseViewJson = SharedPreferenceHelper.getBaseView(this);
        if(!TextUtils.isEmpty(baseViewJson)){
            basicViewBean = AccountModelImpl.getInstance().parseBasicViewBean(baseViewJson);
            if (basicViewBean != null) {
                txt_jb.setText(basicViewBean.complaintHotline);
                txt_kf.setText(basicViewBean.hotline);
            }
        }
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        // Both version labels show the same installed version string.
        String version = PhoneInfoUtil.GetAppVer(this);
        txt_version.setText(version);
        lbl_version.setText(version);
        setTitle("关于我们");
    }

    @OnClick({R.id.rlyt_jb, R.id.rlyt_kf, R.id.rlyt_upgrade})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.rlyt_upgrade:
                getNewVersion();
                break;
            case R.id.rlyt_jb:
                // Guarded because basicViewBean stays null when no cached data parsed.
                if (basicViewBean != null) {
                    PhoneInfoUtil.callPhone(this, basicViewBean.complaintHotline);
                }
                break;
            case R.id.rlyt_kf:
                if (basicViewBean != null) {
                    PhoneInfoUtil.callPhone(this, basicViewBean.hotline);
                }
                break;
        }
    }
    private void getNewVersion() {
        AccountModelImpl.getInstance().getNewVersion(SharedPreferenceHelper.getUserToken(this));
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
            // 65: new version check result
            case EventType.NETWORK_GET_NEW_VERSION:
                StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
                if (statusMsg.isSuccess()) {
                    String jsonStr = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_NEW_VERSIONJSON:" + jsonStr);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // The version from the parsed reply is compared with the installed one; a
                        // result of 0 or less shows the same toast as an empty reply, and the
                        // result is always logged.
                        int ret = Utils.compareVersion(AccountModelImpl.getInstance().parseVersionBean(jsonStr).version, PhoneInfoUtil.GetAppVer(this));
                        Log.i(TAG, "viersion ret:" + ret);
                        if (ret <= 0) {
                            ToastUtils.toastShow(this, "已经是最新版本");
                        }
                    } else {
                        // An empty success reply is treated as no newer version.
                        ToastUtils.toastShow(this, "已经是最新版本");
                    }
                } else {
                    // A failed request shows the server's error message.
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                }
                break;
        }
    }
}
