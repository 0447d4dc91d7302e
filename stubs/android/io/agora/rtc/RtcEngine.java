/*
 * Stand-in for Agora RTC (io.agora.rtc, RtcEngine): the real engine is native code that needs a
 * camera, a microphone and Agora's cloud. This one sends and receives no media; it keeps the state
 * it is given (channel, uid, role, token, camera, mute, beauty, encoder, views, published URLs) and
 * tells the handlers, on the main thread, what its calls did: joining a channel gives
 * onJoinChannelSuccess, publishing a URL onRtmpStreamingStateChanged.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {

    private static RtcEngine sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();
    private final Map<Integer, VideoCanvas> mCanvases = new HashMap<>();
    private final Set<String> mPublishUrls = new LinkedHashSet<>();

    private final Context mContext;
    private final String mAppId;
    private int mChannelProfile;
    private int mClientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean mVideoEnabled;
    private VideoEncoderConfiguration mVideoEncoderConfiguration;
    private boolean mBeautyEnabled;
    private BeautyOptions mBeautyOptions;
    private boolean mFrontCamera = true;
    private boolean mLocalAudioMuted;
    private String mChannelName;
    private String mToken;
    private int mUid;

    private RtcEngine(Context context, String appId) {
        mContext = context.getApplicationContext();
        mAppId = appId;
    }

    /**
     * Unlike Agora's create, which can throw, this always succeeds, ignores the app ID and returns
     * one shared engine, adding each handler to it.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sInstance == null) {
            sInstance = new RtcEngine(context, appId);
        }
        if (handler != null) {
            sInstance.addHandler(handler);
        }
        return sInstance;
    }

    /**
     * Only forgets the shared engine; nothing is released and its handlers stay attached to the
     * old instance.
     */
    public static synchronized void destroy() {
        sInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        mHandlers.add(handler);
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        mHandlers.remove(handler);
    }

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        mVideoEncoderConfiguration = config;
        return 0;
    }

    public int setClientRole(int role) {
        mClientRole = role;
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        mBeautyEnabled = enabled;
        mBeautyOptions = options;
        return 0;
    }

    public int switchCamera() {
        mFrontCamera = !mFrontCamera;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mLocalAudioMuted = muted;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return setupVideo(0, local);
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return setupVideo(remote.uid, remote);
    }

    private int setupVideo(int key, VideoCanvas canvas) {
        if (canvas == null || canvas.view == null) {
            mCanvases.remove(key);
        } else {
            mCanvases.put(key, canvas);
        }
        return 0;
    }

    /** uid 0 lets the engine choose one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        mToken = token;
        mChannelName = channelName;
        mUid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        final String channel = mChannelName;
        final int uid = mUid;
        // Success is always reported, whatever the token or channel, and on the main thread,
        // whereas Agora calls handlers on its own thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : mHandlers) {
                    handler.onJoinChannelSuccess(channel, uid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (mChannelName == null) {
            return 0;
        }
        mChannelName = null;
        mUid = 0;
        mPublishUrls.clear();
        return 0;
    }

    public int renewToken(String token) {
        mToken = token;
        return 0;
    }

    /**
     * The transcoding flag is ignored and RUNNING is reported at once, with none of Agora's
     * connecting or failure states.
     */
    public int addPublishStreamUrl(String url, boolean transcodingEnabled) {
        mPublishUrls.add(url);
        notifyStreamingState(url, Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING);
        return 0;
    }

    public int removePublishStreamUrl(String url) {
        if (mPublishUrls.remove(url)) {
            notifyStreamingState(url, Constants.RTMP_STREAM_PUBLISH_STATE_IDLE);
        }
        return 0;
    }

    private void notifyStreamingState(final String url, final int state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : mHandlers) {
                    handler.onRtmpStreamingStateChanged(url, state, 0);
                }
            }
        });
    }
}
