/*
 * Shows a start-up ad screen that counts down about three seconds and then opens MainActivity. On
 * a first start it shows a consent dialog instead, and the ad flow begins only after the user
 * agrees. The ad is parsed by NewsModelImpl from a string stored through SharedPreferenceHelper.
 * With no usable image it goes straight to MainActivity. One main-thread handler drives the
 * countdown runnable. onResume starts it, onPause and onDestroy cancel it, and tapping the skip
 * label or the ad cancels it and leaves.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.AdInfoBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.views.dialog.PrivaceDialog;

public class AdActivity extends BaseActivity {


    @BindView(R.id.img_ad)
    ImageView img_ad;
    @BindView(R.id.txt_time)
    TextView txt_time;

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left on the skip label. Each tick lowers it first, so from 3 the label shows 2s,
     * then 1s, and the third tick reaches 0 and opens MainActivity. It is not reset on resume, so
     * a pause only suspends the count.
     */
    private int downTime = 3;
    AdInfoBean adInfoBean;
    /** The consent dialog of the first start; no countdown runs while it shows. */
    private PrivaceDialog privaceDialog;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            downTime --;
            if (downTime>0){
                txt_time.setText("跳过("+downTime+"s)");

                sendMsgDelay();
            }else {
                startUpAlphaActivity(MainActivity.class, null);
                finish();
            }

        }
    };

    @Override
    protected void init(final Bundle savedInstanceState) {
        // The first start asks for consent to the agreement and privacy policy (remembered; disagree
        // leaves).
        if (TextUtils.isEmpty(SharedPreferenceHelper.getPrivacyAgreed(this))) {
            privaceDialog = new PrivaceDialog(this);
            privaceDialog.setPromptInterface(new PrivaceDialog.IPromptInterface() {
                @Override
                public void onComplete() {
                    // Cleared so that onResume starts the countdown again. The flag saved next
                    // makes the rerun of init skip the consent branch and load the ad, and
                    // sendMsgDelay starts the countdown that onResume skipped while the dialog
                    // showed.
                    privaceDialog = null;
                    SharedPreferenceHelper.savePrivacyAgreed(AdActivity.this, "1");
                    init(savedInstanceState);
                    sendMsgDelay();
                }

                @Override
                public void onDisagree() {
                    finish();
                }
            });
            privaceDialog.show();
            return;
        }
        String ad = SharedPreferenceHelper.getAd(this);
        AdBean adBean = NewsModelImpl.getInstance().parseAdBean(ad);
        // Only the first ad and its first image are used. A null bean, a missing or empty ad list,
        // or a missing or empty image list all fall to the else branch.
        if (adBean!=null&&adBean.adList!=null&&adBean.adList.size()>0&&adBean.adList.get(0).imageUrl!=null&&adBean.adList.get(0).imageUrl.size()>0){

            adInfoBean = adBean.adList.get(0);
            ImageLoadHelper.glideShowCornerImageWithUrl(this,adBean.adList.get(0).imageUrl.get(0).url,img_ad);

        }else {
            startUpAlphaActivity(MainActivity.class, null);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the consent dialog is open the countdown must not run, or the screen would leave
        // before the user answers.
        if (privaceDialog == null) {
            sendMsgDelay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    private void sendMsgDelay() {
        handler.postDelayed(runnable,1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void initViews() {
        needHeader(false);
    }


    @OnClick({R.id.txt_time,R.id.img_ad})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.img_ad:
                if (adInfoBean!=null){
                    handler.removeCallbacks(runnable);
                    startUpAlphaActivity(MainActivity.class, null);
                    ActivityFactoryImpl.getInstance().createActivity(AdActivity.this,adInfoBean.likeHead,adInfoBean.likeContent);
                    finish();
                }
                break;
            case R.id.txt_time:
                handler.removeCallbacks(runnable);
                startUpAlphaActivity(MainActivity.class, null);
                finish();
                break;
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_layout;
    }




}
