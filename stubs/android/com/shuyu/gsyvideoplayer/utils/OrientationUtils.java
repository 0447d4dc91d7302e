/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, OrientationUtils): turns the activity
 * between portrait and landscape on a click. setEnable switches turning by the device's sensor,
 * which the stand-in does not follow; the setting is only kept.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mLandscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void resolveByClick() {
        mLandscape = !mLandscape;
        mActivity.setRequestedOrientation(mLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
