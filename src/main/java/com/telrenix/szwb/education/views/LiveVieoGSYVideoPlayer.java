package com.telrenix.szwb.education.views;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 直播拉流播放器: the standard player, with hideAllWidget open to the live room, which hides the
 * controls of the live stream (nothing to seek or go fullscreen with).
 */
public class LiveVieoGSYVideoPlayer extends StandardGSYVideoPlayer {

    public LiveVieoGSYVideoPlayer(Context context) {
        super(context);
    }

    public LiveVieoGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
    }
}
