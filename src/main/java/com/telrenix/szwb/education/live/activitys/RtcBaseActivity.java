/*
 * Sets up the engine for live broadcasting with video on, and the encoder at 15 fps in fixed
 * portrait at the configured size, before BaseActivity's own onCreate runs. A subclass implements
 * EventHandler, sets the channel through config(), calls joinChannel, and binds or unbinds users'
 * video with prepareRtcVideo and removeRtcVideo. The status bar height is read in onCreate, and
 * onGlobalLayoutCompleted is called after the first layout pass. On destroy the event handler is
 * detached before the channel is left.
 */
package com.telrenix.szwb.education.live.activitys;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.telrenix.szwb.education.live.Constants;
import com.telrenix.szwb.education.live.rtc.EngineConfig;
import com.telrenix.szwb.education.live.rtc.EventHandler;
import com.telrenix.szwb.education.live.stats.StatsManager;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StatusBarUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 直播间基类: holds the Agora engine of a live room, its config (channel, video size) and the
 * per-user statistics, and passes the engine's events to the screen (EventHandler). The room
 * joins its channel with joinChannel once the channel name is set, under the account id as uid,
 * and leaves it when the screen closes.
 */
public abstract class RtcBaseActivity extends BaseActivity implements EventHandler {

    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";

    /** 状态栏高度, known when onGlobalLayoutCompleted runs. */
    protected int mStatusBarHeight;

    private RtcEngine mRtcEngine;
    private final EngineConfig mConfig = new EngineConfig();
    private final StatsManager mStatsManager = new StatsManager();

    /**
     * Each override only forwards to the same-named EventHandler method of this activity, so
     * subclasses never touch the engine's handler. An engine event reaches a screen only if it is
     * overridden here and declared in EventHandler.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            RtcBaseActivity.this.onJoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            RtcBaseActivity.this.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            RtcBaseActivity.this.onUserOffline(uid, reason);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            RtcBaseActivity.this.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            RtcBaseActivity.this.onLocalVideoStats(stats);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            RtcBaseActivity.this.onRtcStats(stats);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            RtcBaseActivity.this.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            RtcBaseActivity.this.onTokenPrivilegeWillExpire(token);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            RtcBaseActivity.this.onRemoteVideoStats(stats);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            RtcBaseActivity.this.onRemoteAudioStats(stats);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The engine is ready before the screen's initViews and init run.
        mRtcEngine = RtcEngine.create(getApplicationContext(), AGORA_APP_ID, mRtcEventHandler);
        // Profile, video and encoder settings are applied right after creation, before any
        // joinChannel call can use them.
        mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.enableVideo();
        // With the default config index 2, this asks for 640x360 video at 15 fps and the standard
        // bitrate.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                Constants.VIDEO_DIMENSIONS[mConfig.getVideoDimenIndex()],
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // Runs after the engine setup, since rtcEngine() must not return null by the time the
        // subclass initializes.
        super.onCreate(savedInstanceState);

        mStatusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first; otherwise every later layout pass would call
                // onGlobalLayoutCompleted again.
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onGlobalLayoutCompleted();
            }
        });
    }

    /**
     * Runs once, when the screen has been laid out for the first time.
     */
    protected void onGlobalLayoutCompleted() {
    }

    protected RtcEngine rtcEngine() {
        return mRtcEngine;
    }

    protected EngineConfig config() {
        return mConfig;
    }

    protected StatsManager statsManager() {
        return mStatsManager;
    }

    /**
     * Joins config().getChannelName() with the account id as uid; the engine answers with
     * onJoinChannelSuccess.
     */
    protected void joinChannel(String token) {
        // The account id must be a decimal int. A non-numeric or out-of-range id throws
        // NumberFormatException before the engine is called.
        int uid = Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id);
        mRtcEngine.joinChannel(token, mConfig.getChannelName(), "", uid);
    }

    /**
     * A view the engine draws uid's video into: the camera's when local, else that user's.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());
        if (local) {
            // Uid 0 in the canvas stands for the local camera. RENDER_MODE_HIDDEN fills the view
            // and crops whatever does not fit.
            mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surface;
    }

    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            // A canvas with a null view unbinds that remote user's video, while the local side is
            // unbound by passing null itself.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is detached before leaving, so the leave does not call back into a destroyed
        // screen.
        mRtcEngine.removeHandler(mRtcEventHandler);
        mRtcEngine.leaveChannel();
    }
}
