/*
 * Runs one live room: the owner of the room broadcasts through the RTC engine and pushes to an
 * RTMP URL, and any other account watches the FLV pull URL in a video player with a chat panel.
 * Startup is a chain of server events. getLiveView returns liveInfoBean, and that chooses the
 * role, builds the UI and asks for push/pull URLs. The livePushPullBean reply then starts pushing
 * or playback and schedules a URL refresh. The shared main-thread handler runs a watchdog and a
 * retry loop that reload the stream when playback stalls. The activation state of the mute buttons
 * doubles as the record of whether the owner is publishing.
 */
package com.telrenix.szwb.education.live.activitys;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.live.ChatMessageBean;
import com.telrenix.szwb.education.entity.live.LiveInfoBean;
import com.telrenix.szwb.education.entity.live.LiveOnlineMessageBean;
import com.telrenix.szwb.education.entity.live.LivePushPullBean;
import com.telrenix.szwb.education.entity.live.SystemMessageBean;
import com.telrenix.szwb.education.entity.live.TextMessageBean;
import com.telrenix.szwb.education.live.Constants;
import com.telrenix.szwb.education.live.stats.LocalStatsData;
import com.telrenix.szwb.education.live.stats.RemoteStatsData;
import com.telrenix.szwb.education.live.stats.StatsData;
import com.telrenix.szwb.education.live.ui.VideoGridContainer;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.live.impl.LiveModelImpl;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.LiveVieoGSYVideoPlayer;
import com.telrenix.szwb.education.views.dialog.InputIMMessageDialog;
import com.telrenix.szwb.education.views.dialog.PromptDialog;
import com.telrenix.szwb.education.views.dialog.SharePopWin;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends ChatBaseActivity implements SurfaceHolder.Callback {
    private static final String TAG = LiveActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before liveOnLineRunnable treats playback as stalled; playVideo and
     * loadVideo's progress listener both schedule it with this value.
     */
    private static final int mDelayTime = 5000;
    private static final int mDelayPlayTIme = 2000;
    /**
     * 直播查询
     */
    LiveInfoBean liveInfoBean;
    /**
     * Set only by the NETWORK_GET_PUSH_PULL_URL reply and null until then; push.url is used by the
     * owner and pull.flvUrl by viewers, and the runnables read it without a null check, so they
     * are posted only after it arrives.
     */
    LivePushPullBean livePushPullBean;
    /**
     * Read from the launch extras and used for both the first getLiveView and the token-refresh
     * getLiveView.
     */
    private int liveId;
    /**
     * ui
     */
    @BindView(R.id.video_play)
    LiveVieoGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.live_name_board_icon)
    ImageView live_name_board_icon;
    @BindView(R.id.live_account_head)
    ImageView live_account_head;
    @BindView(R.id.live_room_broadcaster_uid)
    TextView live_room_broadcaster_uid;
    @BindView(R.id.txt_live_title)
    TextView txt_live_title;
    @BindView(R.id.txt_live_totl)
    TextView txt_live_totl;
    @BindView(R.id.txt_start_time_live)
    TextView txt_start_time_live;
    @BindView(R.id.txt_focus)
    TextView txt_focus;
    @BindView(R.id.txt_live_end)
    TextView txt_live_end;
    @BindView(R.id.txt_off_line_live)
    TextView txt_off_line_live;
    @BindView(R.id.live_online_user1)
    ImageView live_online_user1;
    @BindView(R.id.live_online_user2)
    ImageView live_online_user2;
    @BindView(R.id.live_online_user3)
    ImageView live_online_user3;
    @BindView(R.id.popupCircleCommentEdit)
    EditText popupCircleCommentEdit;
    @BindView(R.id.llyt_userinfo)
    LinearLayout llyt_userinfo;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.btn_start_live)
    Button btn_start_live;
    @BindView(R.id.btn_yy_live)
    Button btn_yy_live;
    @BindView(R.id.img_share_live)
    ImageView img_share_live;
    @BindView(R.id.frame_layout_back)
    FrameLayout frame_layout_back;
    @BindView(R.id.bottom_container)
    RelativeLayout bottom_container;
    @BindView(R.id.live_share_bottom)
    ImageView live_share_bottom;

    /**
     * fragment
     */
    LiveInfoFragment mLiveInfoFragment;

    /**
     * The same list is handed to InputIMMessageDialog, so the message handlers append here and
     * then call updateData; onDestroy sets it to null, which is why those handlers check it first.
     */
    ArrayList<ChatMessageBean> messageBeans = new ArrayList<>();
    InputIMMessageDialog inputTextMsgDialog;

    /**
     * Main-looper handler shared by the watchdog, the retry loop and the URL refresh, so every
     * runnable touches views on the UI thread; onDestroy removes all three and then nulls it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    @BindView(R.id.video1Container)
    FrameLayout video1Container;
    /**
     * While activated, this button means the owner is publishing camera video; switchLiveVideo,
     * onMuteAudioClicked, onStop and onResume all branch on that state.
     */
    private ImageView mMuteVideoBtn;
    /**
     * Activated only while in the broadcaster role (initUI, startBroadcast, stopBroadcast);
     * onKeyUp reads it to decide whether Back needs a confirmation.
     */
    private ImageView mMuteAudioBtn;
    private VideoGridContainer mVideoGridContainer;
    /**
     * Filled by initData from the configured dimension index and read by onLocalVideoStats, so
     * initData must run before local stats arrive.
     */
    private VideoEncoderConfiguration.VideoDimensions mVideoDimension;

    /**
     * 微信分享
     */
    private IWXAPI mWxApi;
    /**
     * Only ever set to true, in startBroadcast; onStop and onLeaveClicked read it to know a
     * broadcast was started in this session.
     */
    private boolean isLiveVideo = false;

    /**
     * Set by onStop when it stops an active broadcast, so that onResume knows to restart it;
     * onResume clears it on every resume.
     */
    private boolean isSotp = false;

    /**
     * Logging handler for RTMP streaming events. pushData adds it to the engine once.
     */
    private IRtcEngineEventHandler rtmpEventHandler;

    /**
     * Stall watchdog: it runs mDelayTime ms after playback was started or last reported no
     * buffered progress. It shows the offline label, tears the player down and reloads the pull
     * URL. It then starts the livePlayRunnable retry loop.
     */
    private Runnable liveOnLineRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            Log.i(TAG, "1JJJJJJJJJJJJJJJ:");
            standardGSYVideoPlayer.setVisibility(View.INVISIBLE);
            llyt_userinfo.setVisibility(View.GONE);
            mVideoGridContainer.setVisibility(View.GONE);
            txt_off_line_live.setVisibility(View.VISIBLE);
            txt_live_end.setVisibility(View.GONE);
            standardGSYVideoPlayer.onVideoPause();
            standardGSYVideoPlayer.release();
            loadVideo(livePushPullBean.pull.flvUrl);
            handler.postDelayed(livePlayRunnable, 2000);
        }
    };

    /**
     * Retry loop: it reloads the pull URL and posts itself again after 2000 ms. Only the progress
     * listener in loadVideo, which fires once data plays, or onDestroy removes it and ends the
     * loop.
     */
    private Runnable livePlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            Log.i(TAG, "2JJJJJJJJJJJJJJJ:");
            standardGSYVideoPlayer.onVideoPause();
            standardGSYVideoPlayer.release();
            loadVideo(livePushPullBean.pull.flvUrl);
            handler.postDelayed(livePlayRunnable, 2000);
        }
    };

    /**
     * Asks again for push/pull URLs before they time out. The reply passes through the
     * NETWORK_GET_PUSH_PULL_URL branch, which posts this runnable again and so keeps the refresh
     * cycle going.
     */
    private Runnable updatePushPullUrlRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            LiveModelImpl.getInstance().getPushPullUrl(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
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
    protected void init(Bundle savedInstanceState) {
        // The launching intent must carry "liveId" and "accountId" extras; accountId is only
        // logged here, and ownership is decided later from the server reply.
        Bundle bundle = getIntent().getExtras();
        liveId = bundle.getInt("liveId");
        int accountId = bundle.getInt("accountId");
        Log.i(TAG, "liveId" + liveId + "   accountId:" + accountId);
        // The third argument is 0 here and 1 in onTokenPrivilegeWillExpire, and the
        // NETWORK_GET_LIVE_VIEW handler branches on status types 0 and 1.
        LiveModelImpl.getInstance().getLiveView(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveId, 0);
        // Tapping the comment field hides the fragment's message list while the input dialog is
        // open; the dismiss listener set in initViews shows it again.
        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLiveInfoFragment != null) {
                    mLiveInfoFragment.setRecyclerViewGone();
                }
                inputTextMsgDialog.show();
            }
        });
        initConfig();
    }

    private void initConfig() {
        // The app must be registered with the share SDK before shareUrlToWeChat can send requests
        // through mWxApi.
        mWxApi = WXAPIFactory.createWXAPI(LiveActivity.this, com.telrenix.szwb.education.ui.Constants.WE_CHAT_APPID, true);
        mWxApi.registerApp(com.telrenix.szwb.education.ui.Constants.WE_CHAT_APPID);
    }

    @Override
    public void initViews() {
        needHeader(false);
        // The dialog shares messageBeans by reference, so it shows whatever the message handlers
        // append once updateData is called.
        inputTextMsgDialog = new InputIMMessageDialog(this, R.style.dialog_center, messageBeans);
        inputTextMsgDialog.setmOnTextSendListener(new InputIMMessageDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                sendImMessage(msg);
            }
        });

        inputTextMsgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mLiveInfoFragment != null) {
                    mLiveInfoFragment.setRecyclerViewVisi();
                }
            }
        });
        // Page 0 holds LiveNoInfoFragment and page 1 the info/chat fragment; opening on page 1
        // lets a swipe toward page 0 clear the overlay.
        view_pager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        view_pager.setCurrentItem(1);
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(LiveNoInfoFragment.getInstance());
        // Kept as a field so initUI, the message handlers and the input dialog can push updates
        // into this page.
        mLiveInfoFragment = LiveInfoFragment.getInstance();
        fragmentList.add(mLiveInfoFragment);
        return fragmentList;
    }

    /**
     * Builds the room UI for the given RTC role once liveInfoBean has arrived. The broadcaster
     * branch hides the viewer panels and prepares the engine, and the audience branch only sets up
     * the booking button.
     */
    private void initUI(int role) {
        if (isFinishing()) {
            return;
        }

        TextView roomName = findViewById(R.id.live_room_name);
        roomName.setText(config().getChannelName());
        roomName.setSelected(true);
        ImageLoadHelper.glideShowCircleImageWithUrl(this, liveInfoBean.coverImg, live_account_head);
        txt_live_title.setText(liveInfoBean.name);
        txt_start_time_live.setText(liveInfoBean.startTime + "开播");

        mLiveInfoFragment.updateInitData(liveInfoBean);

        boolean isBroadcaster = (role == io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);

        mMuteVideoBtn = findViewById(R.id.live_btn_mute_video);
        mMuteAudioBtn = findViewById(R.id.live_btn_mute_audio);
        // Activated only for the broadcaster, which is what lets onKeyUp ask for confirmation
        // before the owner leaves.
        mMuteAudioBtn.setActivated(isBroadcaster);

        ImageView beautyBtn = findViewById(R.id.live_btn_beautification);
        // Beauty starts on, and this activation state is what the broadcaster branch below passes
        // to setBeautyEffectOptions.
        beautyBtn.setActivated(true);
        // The comment input is shown only when isChat is 1; any other value hides it.
        if (liveInfoBean.isChat == 1) {
            popupCircleCommentEdit.setVisibility(View.VISIBLE);
        } else {
            popupCircleCommentEdit.setVisibility(View.GONE);
        }

        mVideoGridContainer = findViewById(R.id.live_video_grid_layout);
        txt_live_end.setVisibility(View.GONE);
        // Type 1 keeps the start-time label; any other type hides it, and type 4 also shows the
        // end label. Type 4 is also the value the end request sends to startOrEnd.
        if (liveInfoBean != null && liveInfoBean.type != 1) {
            txt_start_time_live.setVisibility(View.GONE);
            if (liveInfoBean.type == 4) {
                txt_live_end.setVisibility(View.VISIBLE);
            }
        } else {
            txt_start_time_live.setVisibility(View.VISIBLE);
        }
        // The owner's role is set and then stopBroadcast drops it back to audience at once. The
        // owner therefore begins without a local preview until startBroadcast runs from the start
        // button or a type 2 reply.
        if (isBroadcaster) {
            rtcEngine().setBeautyEffectOptions(beautyBtn.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
            mVideoGridContainer.setStatsManager(statsManager());
            rtcEngine().setClientRole(role);
            stopBroadcast(true);
            if (liveInfoBean.isLiveStartPlay) {
                btn_start_live.setVisibility(View.VISIBLE);
            } else {
                btn_start_live.setVisibility(View.INVISIBLE);
            }
            llyt_userinfo.setVisibility(View.VISIBLE);
            bottom_container.setVisibility(View.GONE);
            view_pager.setVisibility(View.GONE);
            updateShareVisi(true);
            frame_layout_back.setVisibility(View.VISIBLE);
        } else {
            // Viewers see the booking button only when isLiveBooking is true.
            if (liveInfoBean.isLiveBooking) {
                btn_yy_live.setVisibility(View.VISIBLE);
            } else {
                btn_yy_live.setVisibility(View.GONE);
            }
        }
    }

    private void initUserIcon() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fake_user_icon);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setCircular(true);
        ImageView iconView = findViewById(R.id.live_name_board_icon);
        iconView.setImageDrawable(drawable);
    }

    /**
     * Reads the configured index into Constants.VIDEO_DIMENSIONS, so that index must be within
     * that array.
     */
    private void initData() {
        mVideoDimension = Constants.VIDEO_DIMENSIONS[config().getVideoDimenIndex()];
    }

    @OnClick({R.id.btn_start_live, R.id.btn_yy_live, R.id.img_share_live, R.id.txt_focus, R.id.live_share_bottom})
    public void onClickView(View view) {
        switch (view.getId()) {
            // The start button does not go live locally; it sends a start or end request, and the
            // NETWORK_START_OR_END reply switches the UI.
            case R.id.btn_start_live:
                switchLiveVideo();
                break;
            case R.id.btn_yy_live:
                if (liveInfoBean != null) {
                    // The loading dialog is dismissed in the NETWORK_CREATE_BOOT branch, whether
                    // the booking succeeds or fails.
                    showLoadingDialog(R.string.submit_title);
                    LiveModelImpl.getInstance().createBooking(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id);
                }
                break;
            case R.id.img_share_live:
            case R.id.live_share_bottom:
                shareDialog();
                break;
            case R.id.txt_focus:
                if (liveInfoBean != null) {
                    // The reply comes back as NETWORK_CREATE_FOLLOW, and a data value of "1" hides
                    // the follow button through updateFollow.
                    FriendsModelImpl.getInstance().createFollow(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.accountId);
                }
                break;
        }
    }

    /**
     * Share type 1 sends to a chat session; every other type posts to the timeline, which is the
     * isFriendCricle flag being true.
     */
    private void shareDialog() {
        SharePopWin sharePopWin = new SharePopWin(this);
        sharePopWin.setShareInterface(new SharePopWin.IShareInterface() {
            @Override
            public void onShare(int type) {
                if (liveInfoBean != null) {
                    if (type == 1) {
                        shareUrlToWeChat(liveInfoBean.shareUrl, liveInfoBean.shareTitle, liveInfoBean.shareContent, liveInfoBean.shareImg, false);
                    } else {
                        shareUrlToWeChat(liveInfoBean.shareUrl, liveInfoBean.shareTitle, liveInfoBean.shareContent, liveInfoBean.shareImg, true);
                    }
                }
            }

        });
        sharePopWin.show();
    }

    /**
     * Runs on a new thread because getImageStream does blocking HTTP, which Android does not allow
     * on the main thread. If the app is missing, only a toast is shown.
     */
    private void shareUrlToWeChat(final String url, final String title, final String des, final String shareImg, final boolean isFriendCricle) {
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage wXMediaMessage = new WXMediaMessage(webpage);
                    wXMediaMessage.title = title;
                    wXMediaMessage.description = des;
                    Bitmap defBitmap;
                    // A failed download, a non-200 reply (null stream) or any exception leaves
                    // defBitmap null, so the app logo is used as the thumbnail; try-with-resources
                    // closes the stream and skips a null one.
                    try (InputStream imageStream = getImageStream(shareImg)) {
                        defBitmap = BitmapFactory.decodeStream(imageStream);
                    } catch (Exception e) {
                        defBitmap = null;
                    }
                    if (defBitmap == null) {
                        defBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                    }
                    // 设置缩略图
                    wXMediaMessage.setThumbImage(defBitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.scene = isFriendCricle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    req.message = wXMediaMessage;
                    // The current time in milliseconds gives each request its own transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // The reward call runs only when the SDK accepts the request; a false return
                    // from sendReq skips it.
                    if (mWxApi.sendReq(req)) {
                        EducationApplication.getInstance().setRewardIntegralType(-1, -1);
                    }
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }
    }

    /**
     * Opens a GET with 10-second connect and read timeouts and returns the body stream only on
     * HTTP 200. Any other status disconnects and returns null. A bad URL or I/O failure throws,
     * and the caller must close the stream.
     */
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        conn.disconnect();
        return null;
    }

    @Override
    protected void onGlobalLayoutCompleted() {
        RelativeLayout topLayout = findViewById(R.id.live_room_top_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        params.height = mStatusBarHeight + topLayout.getMeasuredHeight();
        topLayout.setLayoutParams(params);
        topLayout.setPadding(0, mStatusBarHeight, 0, 0);
    }

    /**
     * Removes any earlier local surface before adding a new one, so the grid never holds two views
     * for the same uid. The local uid is the account id parsed as an int, so a non-numeric id
     * throws NumberFormatException. The role must be broadcaster before prepareRtcVideo builds the
     * local view.
     */
    private void startBroadcast() {
        Log.i(TAG, "startBroadcast");
        mVideoGridContainer.removeUserVideo(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id), true);
        rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        SurfaceView surface = prepareRtcVideo(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id), true);
        mVideoGridContainer.addUserVideoSurface(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id), surface, true);
        mMuteAudioBtn.setActivated(true);
        btn_start_live.setVisibility(View.INVISIBLE);
        llyt_userinfo.setVisibility(View.GONE);
        mMuteVideoBtn.setVisibility(View.VISIBLE);
        txt_start_time_live.setVisibility(View.GONE);
        txt_live_end.setVisibility(View.GONE);
        isLiveVideo = true;
    }

    /**
     * Switches back to audience, removes the local render and its grid surface, and deactivates
     * the audio button so onKeyUp no longer intercepts Back.
     */
    private void stopBroadcast(boolean renderLocal) {
        rtcEngine().setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
        removeRtcVideo(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id), true);
        mVideoGridContainer.removeUserVideo(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id), true);
        mMuteAudioBtn.setActivated(false);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Log.i("LIVEBASE 2", "onJoinChannelSuccess");
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        Log.i("LIVEBASE 2", "onUserJoined ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llyt_userinfo.setVisibility(View.GONE);
                bottom_container.setVisibility(View.VISIBLE);
                view_pager.setVisibility(View.VISIBLE);
                updateShareVisi(false);
                frame_layout_back.setVisibility(View.GONE);
                if (livePushPullBean != null) {
                    playVideo(livePushPullBean.pull.flvUrl);
                }
            }
        });

    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        Log.i("LIVEBASE 2", "onUserOffline ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeRemoteUser(uid);
                llyt_userinfo.setVisibility(View.VISIBLE);
                bottom_container.setVisibility(View.GONE);
                view_pager.setVisibility(View.GONE);
                updateShareVisi(true);
                frame_layout_back.setVisibility(View.VISIBLE);
                if (livePushPullBean != null) {
                    playOffLine(livePushPullBean.pull.flvUrl);
                }
            }
        });

    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.i("LIVEBASE 2", "onFirstRemoteVideoDecoded ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                renderRemoteUser(uid);
            }
        });

    }

    private void renderRemoteUser(int uid) {
        SurfaceView surface = prepareRtcVideo(uid, false);
        mVideoGridContainer.addUserVideoSurface(uid, surface, false);
    }

    private void removeRemoteUser(int uid) {
        removeRtcVideo(uid, false);
        mVideoGridContainer.removeUserVideo(uid, false);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        Log.i("LIVEBASE 2", "onLocalVideoStats :");
        if (!statsManager().isEnabled()) return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id));
        if (data == null) return;

        data.setWidth(mVideoDimension.width);
        data.setHeight(mVideoDimension.height);
        data.setFramerate(stats.sentFrameRate);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        Log.i("LIVEBASE 2", "onRtcStats ：");
        if (!statsManager().isEnabled()) return;

        LocalStatsData data = (LocalStatsData) statsManager().getStatsData(Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id));
        if (data == null) return;

        data.setLastMileDelay(stats.lastmileDelay);
        data.setVideoSendBitrate(stats.txVideoKBitRate);
        data.setVideoRecvBitrate(stats.rxVideoKBitRate);
        data.setAudioSendBitrate(stats.txAudioKBitRate);
        data.setAudioRecvBitrate(stats.rxAudioKBitRate);
        data.setCpuApp(stats.cpuAppUsage);
        data.setCpuTotal(stats.cpuTotalUsage);
        data.setSendLoss(stats.txPacketLossRate);
        data.setRecvLoss(stats.rxPacketLossRate);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        Log.i("LIVEBASE 2", "onNetworkQuality :" + txQuality + "     rxQuality:" + rxQuality);
        if (!statsManager().isEnabled()) return;
        StatsData data = statsManager().getStatsData(uid);
        if (data == null) return;
        data.setSendQuality(statsManager().qualityToString(txQuality));
        data.setRecvQuality(statsManager().qualityToString(rxQuality));
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        Log.i("LIVEBASE 2", "onTokenPrivilegeWillExpire");
        LiveModelImpl.getInstance().getLiveView(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveId, 1);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        Log.i("LIVEBASE 2", "onRemoteVideoStats :");
        if (!statsManager().isEnabled()) return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setWidth(stats.width);
        data.setHeight(stats.height);
        data.setFramerate(stats.rendererOutputFrameRate);
        data.setVideoDelay(stats.delay);
    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
        Log.i("LIVEBASE 2", "onRemoteAudioStats ");
        if (!statsManager().isEnabled()) return;

        RemoteStatsData data = (RemoteStatsData) statsManager().getStatsData(stats.uid);
        if (data == null) return;

        data.setAudioNetDelay(stats.networkTransportDelay);
        data.setAudioNetJitter(stats.jitterBufferDelay);
        data.setAudioLoss(stats.audioLossRate);
        data.setAudioQuality(statsManager().qualityToString(stats.quality));
    }

    @Override
    public void finish() {
        super.finish();
        statsManager().clearAllData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mMuteAudioBtn != null && mMuteAudioBtn.isActivated() && liveInfoBean != null) {
                showBackLive();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private void showBackLive() {
        // Confirming sends an end request (type 4); the activity closes only when the
        // NETWORK_START_OR_END reply for type 4 succeeds, and cancelling does nothing.
        PromptDialog promptDialog = new PromptDialog(this, "确认结束当前直播吗?", "确定");
        promptDialog.setPromptInterface(new PromptDialog.IPromptInterface() {
            @Override
            public void onComplete() {
                if (liveInfoBean != null) {
                    LiveModelImpl.getInstance().startOrEnd(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id, 4);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        promptDialog.show();
    }

    /**
     * The owner, once broadcasting has started in this session, gets the end confirmation;
     * everyone else leaves at once.
     */
    public void onLeaveClicked(View view) {
        if (isLiveVideo && Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id) == liveInfoBean.accountId) {
            if (liveInfoBean != null) {
                showBackLive();
            }
        } else {
            finish();
        }
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine().switchCamera();
    }

    /**
     * Toggles the button's activation and applies that state as the beauty on/off flag.
     */
    public void onBeautyClicked(View view) {
        view.setActivated(!view.isActivated());
        rtcEngine().setBeautyEffectOptions(view.isActivated(), Constants.DEFAULT_BEAUTY_OPTIONS);
    }

    public void onMoreClicked(View view) {
        // Do nothing at the moment
    }

    public void onPushStreamClicked(View view) {

    }

    public void onMuteAudioClicked(View view) {
        // Works only while video is being published. Passing the current activation to
        // muteLocalAudioStream means activated stands for audio on: tapping an activated button
        // mutes and deactivates it.
        if (!mMuteVideoBtn.isActivated()) return;

        rtcEngine().muteLocalAudioStream(view.isActivated());
        view.setActivated(!view.isActivated());
    }

    public void onMuteVideoClicked(View view) {
        // Activated means publishing. Tapping then stops the broadcast and restores the pre-live
        // panels; otherwise it pushes to RTMP and starts broadcasting. The toggle at the end keeps
        // the button in step with the new state, which onStop and onResume rely on through
        // performClick.
        if (view.isActivated()) {
            stopBroadcast(false);
            btn_start_live.setVisibility(View.VISIBLE);
            llyt_userinfo.setVisibility(View.VISIBLE);
            txt_start_time_live.setVisibility(View.VISIBLE);
        } else {
            updatePush();
            startBroadcast();
            btn_start_live.setVisibility(View.GONE);
            llyt_userinfo.setVisibility(View.GONE);
            txt_start_time_live.setVisibility(View.GONE);
            bottom_container.setVisibility(View.VISIBLE);
            view_pager.setVisibility(View.VISIBLE);
            updateShareVisi(false);
        }
        view.setActivated(!view.isActivated());
    }

    private void switchLiveVideo() {
        // If already publishing, this sends an end request (type 4); otherwise it sends a start
        // request (type 2) and begins the RTMP push. The local broadcast starts only when the type
        // 2 reply succeeds.
        if (mMuteVideoBtn.isActivated()) {
            if (liveInfoBean != null) {
                LiveModelImpl.getInstance().startOrEnd(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id, 4);
            }
        } else {
            if (liveInfoBean != null) {
                LiveModelImpl.getInstance().startOrEnd(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id, 2);
                updatePush();
            }
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        if (eventBean.getType() == EventType.NETWORK_GET_LIVE_VIEW) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_LIVE_VIEWJSON:" + result);
                liveInfoBean = LiveModelImpl.getInstance().parseLiveInfoBean(result);
                if (liveInfoBean != null) {
                    // With a share URL the top share icon is shown and the bottom one is hidden;
                    // later layout switches move it through updateShareVisi.
                    if (TextUtils.isEmpty(liveInfoBean.shareUrl)) {
                        img_share_live.setVisibility(View.GONE);
                        live_share_bottom.setVisibility(View.GONE);
                    } else {
                        img_share_live.setVisibility(View.VISIBLE);
                        live_share_bottom.setVisibility(View.GONE);
                    }
                    if (statusMsg.getType() == 0) {
                        updateFollow(liveInfoBean.isFollow);
                        registerIMessage(liveInfoBean.id);
                        // Ownership is decided by comparing the logged-in account id with the
                        // room's accountId, and this same check recurs wherever pushing or playing
                        // is chosen.
                        if (Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id) == liveInfoBean.accountId) {
                            initUI(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
                            LogUtil.show(TAG, "NETWORK_GET_LIVE_VIEWJSON:444444");
                            initData();
                            // The channel is named after the room id before joining, so owner and
                            // engine agree on the room.
                            config().setChannelName(String.valueOf(liveInfoBean.id));
                            joinChannel(liveInfoBean.token);
                            // A room already of type 2 when loaded is resumed at once: the video
                            // button is not yet activated, so switchLiveVideo sends a start
                            // request.
                            if (liveInfoBean.type == 2) {
                                switchLiveVideo();
                            }
                        } else {
                            initUI(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
                        }
                        // Both roles ask for push/pull URLs, and the reply decides whether to push
                        // or to play.
                        LiveModelImpl.getInstance().getPushPullUrl(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id);
                    } else if (statusMsg.getType() == 1) {
                        Log.i(TAG, "token更新");
                        rtcEngine().renewToken(liveInfoBean.token);
                    }
                }
            }
        } else if (eventBean.getType() == EventType.NETWORK_GET_PUSH_PULL_URL) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_PUSH_PULL_URLJSON:" + result);
                livePushPullBean = LiveModelImpl.getInstance().parseLivePushPullBean(result);
                if (livePushPullBean != null) {
                    if (Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id) == liveInfoBean.accountId) {
                        pushData(livePushPullBean.push.url);
                        // timeout is in seconds and is scaled to milliseconds; the refresh fires
                        // five minutes before it. For example, a timeout one hour ahead gives
                        // 3,600,000 − 300,000 = 3,300,000 ms (55 minutes), and a result of zero or
                        // less schedules nothing.
                        long time = livePushPullBean.push.timeout * 1000L - System.currentTimeMillis() - 5 * 60 * 1000;
                        Log.i(TAG, "time:" + time);
                        if (time > 0) {
                            handler.postDelayed(updatePushPullUrlRunnable, time);
                        }
                    } else {
                        playPull();
                        long time = livePushPullBean.pull.timeout * 1000L - System.currentTimeMillis() - 5 * 60 * 1000;
                        Log.i(TAG, "time:" + time);
                        if (time > 0) {
                            handler.postDelayed(updatePushPullUrlRunnable, time);
                        }
                        // A viewer of a type 2 room also creates or updates a record for the room
                        // with the server.
                        if (liveInfoBean != null && liveInfoBean.type == 2) {
                            LiveModelImpl.getInstance().createOrModifyRecord(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id);
                        }
                    }
                }
            }
        } else if (eventBean.getType() == EventType.NETWORK_CREATE_FOLLOW) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                // The follow reply's data is "1" when following, which hides the button.
                updateFollow("1".equals(statusMsg.getData()));
            }
        } else if (eventBean.getType() == EventType.NETWORK_CREATE_BOOT) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            // Dismissed before the result check so the loading dialog closes on both success and
            // failure.
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_BOOTJSON:" + result);
                ToastUtils.toastShow(this, "预约成功");
                btn_yy_live.setVisibility(View.GONE);
            } else {
                ToastUtils.toastShow(this, "预约失败");
            }
        } else if (eventBean.getType() == EventType.NETWORK_START_OR_END) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                // Type 2 success starts broadcasting, switches to the live layout and flips the
                // video button to activated; type 4 success stops broadcasting and closes the
                // activity. Failure shows the server's error text.
                if (statusMsg.getType() == 2) {
                    startBroadcast();
                    btn_start_live.setVisibility(View.GONE);
                    llyt_userinfo.setVisibility(View.GONE);
                    txt_start_time_live.setVisibility(View.GONE);
                    txt_live_end.setVisibility(View.GONE);
                    bottom_container.setVisibility(View.VISIBLE);
                    view_pager.setVisibility(View.VISIBLE);
                    updateShareVisi(false);
                    frame_layout_back.setVisibility(View.GONE);
                    mMuteVideoBtn.setActivated(!mMuteVideoBtn.isActivated());
                } else if (statusMsg.getType() == 4) {
                    stopBroadcast(true);
                    finish();
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * Publishes the RTC stream to the RTMP URL with transcoding disabled (second argument false).
     * The first call adds a logging handler to the engine, which onDestroy removes.
     */
    public void pushData(String url) {
        LiveTranscoding transcoding = new LiveTranscoding();
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;
        transcoding.audioChannels = 2;
        transcoding.audioBitrate = 48;
        transcoding.width = 360;
        transcoding.height = 640;
        transcoding.videoBitrate = 400;
        transcoding.videoFramerate = 15;

        transcoding.userCount = 1;
        transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
        LiveTranscoding backgound = new LiveTranscoding();
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        user.uid = Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id);
        backgound.addUser(user);
        user.x = 0;
        user.audioChannel = 0;
        user.y = 0;
        user.width = 640;
        user.height = 720;
        // The null check keeps the logging handler from being added more than once however often
        // pushData runs, for example after each URL refresh or resume.
        if (rtmpEventHandler == null) {
            rtmpEventHandler = new IRtcEngineEventHandler() {

            @Override
            public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
                super.onRtmpStreamingStateChanged(url, state, errCode);
                Log.i(TAG, "onRtmpStreamingStateChanged: " + url + "   state:" + state + "  errorCode:" + errCode);
            }

            @Override
            public void onRtmpStreamingEvent(String url, int error) {
                super.onRtmpStreamingEvent(url, error);
                Log.i(TAG, "onRtmpStreamingEvent: " + url + "   error:" + error);
            }

            @Override
            public void onTranscodingUpdated() {
                super.onTranscodingUpdated();
                Log.i(TAG, "onTranscodingUpdated ");
            }

            };
            rtcEngine().addHandler(rtmpEventHandler);
        }
        Log.i(TAG, "urlurl:" + url);
        int ret = rtcEngine().addPublishStreamUrl(url, false);
        Log.i(TAG, "RET:" + ret);
    }

    /**
     * Chooses playback by room type: type 2 plays live with the stall watchdog, type 1 loads the
     * stream and shows booking, and anything else, including missing room info, is treated as
     * offline. livePushPullBean must already be set.
     */
    public void playPull() {
        if (liveInfoBean != null && liveInfoBean.type == 2) {
            playVideo(livePushPullBean.pull.flvUrl);
        } else if (liveInfoBean != null && liveInfoBean.type == 1) {
            playYu(livePushPullBean.pull.flvUrl);
        } else {
            playOffLine(livePushPullBean.pull.flvUrl);
        }
    }

    /**
     * Loads the stream and switches to the viewer layout. Removing the watchdog before posting it
     * again leaves at most one pending copy, due mDelayTime ms from now.
     */
    private void playVideo(String playUrl) {
        loadVideo(playUrl);
        standardGSYVideoPlayer.setVisibility(View.VISIBLE);
        mVideoGridContainer.setVisibility(View.GONE);
        llyt_userinfo.setVisibility(View.GONE);
        view_pager.setVisibility(View.VISIBLE);
        updateShareVisi(false);
        bottom_container.setVisibility(View.VISIBLE);
        frame_layout_back.setVisibility(View.GONE);
        handler.removeCallbacks(liveOnLineRunnable);
        handler.postDelayed(liveOnLineRunnable, mDelayTime);
    }

    /**
     * Loads the stream without the watchdog, shows the user-info panel and shows the booking
     * button only when isLiveBooking is true.
     */
    private void playYu(String playUrl) {
        loadVideo(playUrl);
        llyt_userinfo.setVisibility(View.GONE);
        mVideoGridContainer.setVisibility(View.GONE);
        llyt_userinfo.setVisibility(View.VISIBLE);
        if (liveInfoBean.isLiveBooking) {
            btn_yy_live.setVisibility(View.VISIBLE);
        } else {
            btn_yy_live.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the stream without the watchdog and shows the user-info panel together with the end
     * label.
     */
    private void playOffLine(String playUrl) {
        loadVideo(playUrl);
        llyt_userinfo.setVisibility(View.GONE);
        mVideoGridContainer.setVisibility(View.GONE);
        llyt_userinfo.setVisibility(View.VISIBLE);
        txt_live_end.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i(TAG, "surfaceCreated");
        Log.i("LIVEBASE 2", "surfaceCreated ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(TAG, "surfaceChanged");
        Log.i("LIVEBASE 2", "surfaceChanged ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(TAG, "surfaceDestroyed");
        Log.i("LIVEBASE 2", "surfaceDestroyed ");
    }

    /**
     * The owner never sees the follow button. For others it is hidden once followed, and INVISIBLE
     * rather than GONE keeps its space in the layout.
     */
    private void updateFollow(boolean isFollow) {
        if (liveInfoBean != null && liveInfoBean.accountId == Integer.parseInt(SharedPreferenceHelper.getAccountInfo(LiveActivity.this).id)) {
            txt_focus.setVisibility(View.INVISIBLE);
        } else {
            if (isFollow) {
                txt_focus.setVisibility(View.INVISIBLE);
            } else {
                txt_focus.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLiveOnLine(LiveOnlineMessageBean onlineMessageBean) {
        if (isFinishing()) {
            return;
        }
        mLiveInfoFragment.updateOnLine(onlineMessageBean);
    }

    @Override
    public void onTextMessage(TextMessageBean textMessageBean) {
        if (isFinishing()) {
            return;
        }
        if (textMessageBean == null) {
            return;
        }
        ChatMessageBean textChatBean = new ChatMessageBean();
        textChatBean.type = 0;
        try {
            // Each field is encoded to UTF-8 and decoded back; a null name or message throws
            // inside the try, the catch swallows it, and the fields stay as they were.
            textMessageBean.fromAccountName = new String(textMessageBean.fromAccountName.getBytes("UTF-8"), "UTF-8");
            textMessageBean.message = new String(textMessageBean.message.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        textChatBean.textMessageBean = textMessageBean;

        if (mLiveInfoFragment != null) {
            mLiveInfoFragment.updateUi(textChatBean);
        }
        // messageBeans and inputTextMsgDialog are null after onDestroy, so late messages skip
        // those updates.
        if (messageBeans != null) {
            messageBeans.add(textChatBean);
        }
        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.updateData();
        }
    }

    @Override
    public void onSystemMessage(SystemMessageBean systemMessageBean) {
        if (isFinishing()) {
            return;
        }
        // System messages become chat type 1 and take the same path as text messages: fragment,
        // shared list, then dialog refresh.
        ChatMessageBean systemChatBean = new ChatMessageBean();
        systemChatBean.type = 1;
        systemChatBean.systemMessageBean = systemMessageBean;

        if (mLiveInfoFragment != null) {
            mLiveInfoFragment.updateUi(systemChatBean);

        }

        if (messageBeans != null) {
            messageBeans.add(systemChatBean);
        }

        if (inputTextMsgDialog != null) {
            inputTextMsgDialog.updateData();
        }
    }

    @Override
    protected void onDestroy() {
        if (rtmpEventHandler != null) {
            rtcEngine().removeHandler(rtmpEventHandler);
        }
        super.onDestroy();
        messageBeans.clear();
        messageBeans = null;
        inputTextMsgDialog.clearData();
        inputTextMsgDialog = null;
        handler.removeCallbacks(liveOnLineRunnable);
        handler.removeCallbacks(livePlayRunnable);
        handler.removeCallbacks(updatePushPullUrlRunnable);
        handler = null;
        GSYVideoManager.releaseAllVideos();
        mLiveInfoFragment = null;
    }

    /**
     * Sets up the player for the URL and starts it with controls hidden. The progress listener is
     * what ends the stall states: on any progress it shows the live layout and cancels both
     * runnables.
     */
    private void loadVideo(String url) {
        standardGSYVideoPlayer.setUpLazy(url, false, null, null, "");
        standardGSYVideoPlayer.setShowFullAnimation(false);
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        standardGSYVideoPlayer.getBackButton().setPadding(0, 0, 0, 0);
        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        standardGSYVideoPlayer.hideAllWidget();
        GSYVideoType.setShowType(4);
        standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Log.i("setGSYVideoProgress", "progress:" + progress + "   secProgress:" + secProgress + "    currentPosition :" + currentPosition + "   duration:" + duration);
                standardGSYVideoPlayer.setVisibility(View.VISIBLE);
                mVideoGridContainer.setVisibility(View.GONE);
                llyt_userinfo.setVisibility(View.GONE);
                view_pager.setVisibility(View.VISIBLE);
                updateShareVisi(false);
                bottom_container.setVisibility(View.VISIBLE);
                frame_layout_back.setVisibility(View.GONE);
                txt_start_time_live.setVisibility(View.GONE);
                txt_off_line_live.setVisibility(View.GONE);
                txt_live_end.setVisibility(View.GONE);
                handler.removeCallbacks(livePlayRunnable);
                handler.removeCallbacks(liveOnLineRunnable);
                // The watchdog is re-armed only while buffered progress is 0. Each such callback
                // pushes it another 5000 ms out, so it fires only after 5 s with no further
                // callback; one callback with secProgress above 0 cancels it for good.
                if (secProgress == 0) {
                    handler.postDelayed(liveOnLineRunnable, mDelayTime);
                }
            }
        });
        //设置tag
        standardGSYVideoPlayer.setPlayTag(TAG);
        //是否可以滑动调整
        standardGSYVideoPlayer.setIsTouchWiget(false);
        //显示暂停状态板
        standardGSYVideoPlayer.setShowPauseCover(true);
        standardGSYVideoPlayer.startPlayLogic();
        standardGSYVideoPlayer.getStartButton().setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        standardGSYVideoPlayer.onVideoResume();
        handler.removeCallbacks(liveOnLineRunnable);
        if (isSotp) {
            if (!mMuteVideoBtn.isActivated()) {
                Log.i(TAG, "performClick start");
                mMuteVideoBtn.performClick();
            }
        }
        isSotp = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        standardGSYVideoPlayer.onVideoPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isLiveVideo) {
            if (mMuteVideoBtn.isActivated()) {
                Log.i(TAG, "performClick stop");
                isSotp = true;
                mMuteVideoBtn.performClick();
                removePush();
            }
        }
    }

    /**
     * With URLs known, only the owner pushes. Without them a request is sent, and its
     * NETWORK_GET_PUSH_PULL_URL reply starts the push for the owner.
     */
    private void updatePush() {
        if (livePushPullBean != null) {
            if (Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id) == liveInfoBean.accountId) {
                pushData(livePushPullBean.push.url);
            }
        } else {
            LiveModelImpl.getInstance().getPushPullUrl(SharedPreferenceHelper.getUserToken(LiveActivity.this), liveInfoBean.id);
        }
    }

    /**
     * Only the owner stops publishing, and only when push URLs have arrived; otherwise nothing
     * happens.
     */
    private void removePush() {
        if (livePushPullBean != null) {
            if (Integer.parseInt(SharedPreferenceHelper.getAccountInfo(this).id) == liveInfoBean.accountId) {
                rtcEngine().removePublishStreamUrl(livePushPullBean.push.url);
            }
        }
    }

    /**
     * Passing true shows the top share icon and false shows the bottom one; both stay hidden when
     * the room has no share URL or has not loaded.
     */
    private void updateShareVisi(boolean isShow) {
        if (liveInfoBean != null && !TextUtils.isEmpty(liveInfoBean.shareUrl)) {
            if (isShow) {
                img_share_live.setVisibility(View.VISIBLE);
                live_share_bottom.setVisibility(View.GONE);
            } else {
                img_share_live.setVisibility(View.GONE);
                live_share_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            img_share_live.setVisibility(View.GONE);
            live_share_bottom.setVisibility(View.GONE);
        }
    }
}
