/*
 * Shows one help entry, chosen by the int extra "DATA" of the starting intent. init requests the
 * entry through AccountModelImpl, and onDataMainEvent handles the NETWORK_GET_HELP_VIEW result. On
 * success the parsed content fills txt_content and its title replaces the default header title. On
 * failure the error message is shown as a toast.
 */
package com.telrenix.szwb.education.ui.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.HelpBean;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

/**
 * 帮助详情
 */
public class HelpDetailsActivity extends BaseActivity {

    private static final String TAG = HelpDetailsActivity.class.getSimpleName();

    @BindView(R.id.txt_content) TextView txt_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_view_layout;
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
    protected void init(Bundle bundle) {
        // The starting intent must carry extras; getInt gives 0 when "DATA" is absent.
        Bundle bundleData = getIntent().getExtras();
        //帮助id
        int id = bundleData.getInt("DATA");

        getHelpView(id);
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("帮助详情");
    }

    /**
     * 获取帮助详情
     */
    private void getHelpView(int id) {
        // Nothing is returned here; the entry is applied when NETWORK_GET_HELP_VIEW reaches
        // onDataMainEvent.
        AccountModelImpl.getInstance().getHelpView(SharedPreferenceHelper.getUserToken(this), id);
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_GET_HELP_VIEW) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if(statusMsg.isSuccess()) {
                String message = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_HELP_VIEWJSON:" + message);
                HelpBean bean = AccountModelImpl.getInstance().parseHelpBean(message);
                // A null parse result leaves the text empty and the default title in place.
                if(bean != null) {
                    txt_content.setText(bean.content);
                    // Replaces the fixed title set in initViews with the entry's own title.
                    setTitle(bean.title);
                }
            } else {
                // On failure only a toast appears; the content view stays empty.
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }
}
