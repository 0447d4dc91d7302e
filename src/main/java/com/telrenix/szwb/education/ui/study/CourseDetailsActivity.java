/*
 * Runs the study screen for one course. init reads the course and lesson ids and may send the
 * learner to face verification and stop. Otherwise it builds a two-page pager with a tab strip.
 * All later work arrives as events in onDataMainEvent, which fills in like, favorite and cover,
 * switches the top area between player, document panel and plain cover, and handles network
 * answers. Player callbacks accumulate watch time in mWatched, mCurPosition and mCompleted.
 * reportProgress sends it when the lesson changes, the screen pauses or a lesson ends.
 */
package com.telrenix.szwb.education.ui.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.AccountHoursBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.study.fragment.BriefFragment;
import com.telrenix.szwb.education.ui.study.fragment.CourseCommentFragment;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StatusBarUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.ColorFlipPagerTitleView;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.telrenix.szwb.education.views.dialog.InputTextMsgDialog;
import com.telrenix.szwb.education.views.dialog.SharePopWin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程详情: studies a course ("courseId"; "id" = the lesson to open, -1 = where the learner left off).
 * BriefFragment lists the lessons and picks one (events 1006/1031 for a video, 1028 for a document);
 * this screen plays it, reports the progress (upCourseHours) and asks BriefFragment for the next
 * lesson (1008) when one is finished. CourseCommentFragment holds the comments. An account with face
 * recognition on goes through CheckFaceActivity first ("isCheckFace" is set when it comes back), except
 * for a public course ("isPublic").
 */
public class CourseDetailsActivity extends BaseActivity {
    private static final String TAG = CourseDetailsActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.llyt_details)
    LinearLayout llyt_details;
    @BindView(R.id.video_play)
    MyStandardGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;
    @BindView(R.id.txt_comm_num)
    TextView txt_comm_num;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_default)
    ImageView img_default;
    @BindView(R.id.view_fd)
    View view_fd;
    @BindView(R.id.llyt_details_video)
    LinearLayout llyt_details_video;
    @BindView(R.id.img_read)
    ImageView img_read;
    @BindView(R.id.rlyt_pdf)
    RelativeLayout rlyt_pdf;

    /**
     * The titles follow the page order built by getFragments. The tab strip takes its count from
     * this array, so the two must stay the same length.
     */
    private String[] mTitles = new String[]{"简介", "评论"};

    /**
     * courseId and initId are -1 when the intent lacks the extra.
     */
    private int courseId;
    private int initId;
    private CouseDetailsBean mCouseDetailsBean;
    /**
     * Created in initViews. shareUrlToWeChat reads it from a worker thread.
     */
    private IWXAPI mWxApi;

    /** The video lesson in the player, and how far it got (ms). */
    private AccountHoursBean mCurHours;
    private long mCurPosition;
    /**
     * This is the position from the previous progress callback, used only to measure the step to
     * the next one. mCurPosition is what gets reported.
     */
    private long mLastPosition;
    /** Time actually watched since the last report (ms); sent as learnNum in seconds. */
    private long mWatched;
    /**
     * Set when the current lesson reaches its length, so the finish report and next-lesson event
     * fire once per lesson. playLesson clears it.
     */
    private boolean mCompleted;
    /** The document lesson shown in rlyt_pdf. */
    private AccountHoursBean mReadHours;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details_layout;
    }

    @Override
    public void initViews() {
        // No shared header: back_image, handled in onClickView, leaves the screen instead.
        needHeader(false);
        // The player area sits under the status bar the layout is drawn beneath.
        StatusBarUtil.setMarginTop(this, view_fd);
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID, true);
        // Registers the app id with WeChat once, before any share request is sent.
        mWxApi.registerApp(Constants.WE_CHAT_APPID);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        courseId = intent.getIntExtra("courseId", -1);
        initId = intent.getIntExtra("id", -1);
        boolean isPublic = intent.getBooleanExtra("isPublic", false);
        boolean isCheckFace = intent.getBooleanExtra("isCheckFace", false);

        // The face check comes back here with isCheckFace, so it runs once per opening.
        if (!isCheckFace && !isPublic && SharedPreferenceHelper.getAccountInfo(this).faceRecognitionSwitch) {
            Intent faceIntent = new Intent(this, CheckFaceActivity.class);
            faceIntent.putExtra("type", 1);
            faceIntent.putExtra("courseId", courseId);
            faceIntent.putExtra("id", initId);
            startActivity(faceIntent);
            overridePendingTransition(R.anim.fragment_in, R.anim.fragment_out);
            // The instance ends without building the pager, so no fragments or lesson events exist
            // for it. CheckFaceActivity receives both ids so the course can reopen at the same
            // lesson.
            finish();
            return;
        }

        // Page 0 is BriefFragment and page 1 is CourseCommentFragment. img_pl and the tab titles
        // rely on that order.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        initMagicIndicator();
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BriefFragment.getInstance(courseId, initId));
        fragments.add(CourseCommentFragment.getInstance(courseId));
        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the whole strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.selectRed));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the swipe animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(CourseDetailsActivity.this, R.color.selectRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the strip's selection following the pager as it scrolls.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.img_favorite, R.id.img_dz, R.id.img_share, R.id.popupCircleCommentEdit, R.id.img_pl, R.id.back_image})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.img_dz:
                // Nothing changes on screen here; the result comes back later as the event type
                // passed in and is handled in onDataMainEvent. The favorite request works the same
                // way.
                NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(this), courseId, 3, EventType.NETWORK_CREATE_LIKE_ZX_COURSE_DETAILS);
                break;
            case R.id.img_favorite:
                NewsModelImpl.getInstance().crateFavorites(SharedPreferenceHelper.getUserToken(this), courseId, 2, EventType.NETWORK_CREATE_FAVORITES_COUSE);
                break;
            case R.id.img_share:
                shareDialog();
                break;
            case R.id.img_pl:
                // Index 1 is the comments page from getFragments.
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.popupCircleCommentEdit:
                InputTextMsgDialog dialog = new InputTextMsgDialog(this, R.style.dialog_center);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // CourseCommentFragment shows the new comment (48) and closes this dialog.
                        showLoadingDialog(R.string.submit_title);
                        StudyModelImpl.getInstance().createReply(SharedPreferenceHelper.getUserToken(CourseDetailsActivity.this),
                                courseId, 0, msg);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NOTIFY_COURSE_DETAILS_OBJECT_NOTIFY) { //课程详情
            // The loaded details are kept for the like and favorite toggles and for sharing. Until
            // this event arrives, those handlers leave the bean alone and sharing returns early.
            mCouseDetailsBean = (CouseDetailsBean) event.getObj();
            updateLike();
            updateFavorite();
            // Only the first cover image is used, both for the no-video cover and for the document
            // panel.
            if (mCouseDetailsBean.coverImgList != null && mCouseDetailsBean.coverImgList.size() > 0) {
                String cover = mCouseDetailsBean.coverImgList.get(0).url;
                ImageLoadHelper.glideShowImageWithUrl(this, cover, img_default);
                ImageLoadHelper.glideShowImageWithUrl(this, cover, img_read);
            }
        } else if (event.getType() == EventType.NOTIFY_CLICK_COURSE_PLAYING_NOTIFY) { //播放课时
            playLesson((AccountHoursBean) event.getObj(), true);
        } else if (event.getType() == EventType.NOTIFY_CLICK_COURSE_PLAYING_NOTIFY2) { //准备课时，不播放
            playLesson((AccountHoursBean) event.getObj(), false);
        } else if (event.getType() == EventType.NOTIFY_CLICK_COURSE_SELECT_NOTIFY2) { //阅读课时
            showRead((AccountHoursBean) event.getObj());
        } else if (event.getType() == EventType.NOTIFY_NO_VIDEO_DATA) { //没有视频
            // Both lesson areas are hidden so only the cover remains.
            llyt_details_video.setVisibility(View.GONE);
            rlyt_pdf.setVisibility(View.GONE);
            img_default.setVisibility(View.VISIBLE);
        } else if (event.getType() == EventType.NOTIFY_NOTIFIY_COMMENT_COURSE_NUM) { //评论数
            int total = (Integer) event.getObj();
            // A count of 0 hides the badge, while 3 shows "3".
            txt_comm_num.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            txt_comm_num.setText(String.valueOf(total));
        } else if (event.getType() == EventType.NOTIFY_STUDY_SHARE) { //评论里的分享
            shareDialog();
        } else if (event.getType() == EventType.NETWORK_CREATE_LIKE_ZX_COURSE_DETAILS) { //课程点赞
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                if (mCouseDetailsBean != null) {
                    // "1": now liked; anything else: the like was taken back.
                    mCouseDetailsBean.isLike = "1".equals(statusMsg.getData());
                    // The count follows the new state, and Math.max keeps it from dropping below
                    // 0. For example, likeNum 5 with data "1" gives 6, and with other data gives
                    // 4. With likeNum 0 and other data it stays at 0.
                    mCouseDetailsBean.likeNum = Math.max(mCouseDetailsBean.likeNum + (mCouseDetailsBean.isLike ? 1 : -1), 0);
                    updateLike();
                }
                // The toast shows even when the details have not loaded yet and the icon could not
                // change.
                ToastUtils.toastShow(this, "1".equals(statusMsg.getData()) ? "点赞成功" : "取消点赞");
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (event.getType() == EventType.NETWORK_CREATE_FAVORITES_COUSE) { //课程收藏
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                if (mCouseDetailsBean != null) {
                    mCouseDetailsBean.isFavorite = "1".equals(statusMsg.getData());
                    updateFavorite();
                }
                ToastUtils.toastShow(this, "1".equals(statusMsg.getData()) ? "收藏成功" : "取消收藏");
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (event.getType() == EventType.NETWORK_UPDATE_COURSE_HOURS) { //学习进度
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            // The progress answer is only logged; nothing on screen changes.
            LogUtil.show(TAG, "NETWORK_UPDATE_COURSE_HOURSJSON:" + statusMsg.getData());
        }
    }

    /**
     * Puts a video lesson in the player, from where the learner left it (from the start when it was
     * finished); autoStart false only prepares it. The lesson in the player before is reported first.
     */
    private void playLesson(AccountHoursBean bean, boolean autoStart) {
        if (bean == null) {
            return;
        }
        // The report runs before mCurHours and mWatched are replaced, so time watched on the
        // previous lesson goes out under that lesson's id.
        reportProgress();
        mCurHours = bean;
        mCompleted = false;
        mWatched = 0;
        long seek = 0;
        // secondsLast and timeLength are in seconds, while the player works in ms. For example,
        // secondsLast 90 of timeLength 600 seeks to 90000 ms. 600 of 600, or no results, starts
        // from 0.
        if (bean.courseResults != null && bean.courseResults.secondsLast < bean.timeLength) {
            seek = bean.courseResults.secondsLast * 1000;
        }
        mCurPosition = seek;
        // Both positions start at the seek point, so the first callback measures its step from
        // there and the skipped part never counts as watched.
        mLastPosition = seek;

        rlyt_pdf.setVisibility(View.GONE);
        img_default.setVisibility(View.GONE);
        llyt_details_video.setVisibility(View.VISIBLE);

        // The source is only set up here; playback begins at startPlayLogic.
        standardGSYVideoPlayer.setUpLazy(bean.mediaUrl, true, null, null, bean.title);
        standardGSYVideoPlayer.setShowFullAnimation(false);
        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        // back_image, over the player, leaves the screen.
        standardGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen copy goes on from where the page's player is.
                GSYBaseVideoPlayer fullPlayer = standardGSYVideoPlayer.startWindowFullscreen(CourseDetailsActivity.this, true, true);
                fullPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                long seekPosition = standardGSYVideoPlayer.getCurrentPositionWhenPlaying();
                fullPlayer.setSeekOnStart(seekPosition);
                fullPlayer.startPlayLogic();
            }
        });
        // Every progress callback goes to onPlayProgress, the only place mWatched grows.
        standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                onPlayProgress(currentPosition);
            }
        });
        standardGSYVideoPlayer.setPlayTag(TAG);
        standardGSYVideoPlayer.setPlayPosition(0);
        // The seek point is set even when only preparing, so a later tap on play starts at the
        // resume point.
        standardGSYVideoPlayer.setSeekOnStart(seek);
        if (autoStart) {
            standardGSYVideoPlayer.startPlayLogic();
        }
    }

    /**
     * Counts the time watched (steps of up to 2 s; a jump is a seek, not watching). Reaching the
     * lesson's length finishes it: the progress is reported and the next lesson is asked for (1008).
     */
    private void onPlayProgress(long position) {
        // Steps above 2000 ms count as seeks. For example, last 10000 then 11000 adds 1000 ms. A
        // jump to 60000 adds nothing but moves the baseline, and a backward step adds nothing.
        long step = position - mLastPosition;
        if (step > 0 && step <= 2000) {
            mWatched += step;
        }
        mLastPosition = position;
        mCurPosition = position;
        // timeLength is in seconds, and a length of 0 never completes. For example, timeLength 600
        // completes once position reaches 600000 ms.
        if (!mCompleted && mCurHours != null && mCurHours.timeLength > 0 && position >= mCurHours.timeLength * 1000) {
            mCompleted = true;
            // The position is clamped to the exact length, so the report carries the full length
            // even if the callback overshot it.
            mCurPosition = mCurHours.timeLength * 1000;
            reportProgress();
            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COURSE_NEXT_VIDEO));
        }
    }

    /**
     * upCourseHours (54) for the lesson in the player: its length and position in seconds, and the
     * seconds watched since the last report.
     */
    private void reportProgress() {
        // Nothing is sent when no new time was watched, unless the lesson is finished. For
        // example, a pause right after a seek with no play sends nothing.
        if (mCurHours == null || (mWatched == 0 && !mCompleted)) {
            return;
        }
        StudyModelImpl.getInstance().upCourseHours(SharedPreferenceHelper.getUserToken(this), mCurHours.id, courseId,
                mCurHours.timeLength, mCurPosition / 1000, mWatched / 1000);
        mWatched = 0;
    }

    /**
     * A document lesson: the player pauses and rlyt_pdf shows the course cover; a tap opens the
     * document. Opening it counts as having read it.
     */
    private void showRead(final AccountHoursBean bean) {
        if (bean == null) {
            return;
        }
        mReadHours = bean;
        // The video is paused and its watch time reported before the document panel replaces the
        // player.
        standardGSYVideoPlayer.onVideoPause();
        reportProgress();
        img_default.setVisibility(View.GONE);
        llyt_details_video.setVisibility(View.GONE);
        rlyt_pdf.setVisibility(View.VISIBLE);
        rlyt_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The document counts as fully read: the position sent equals its length, with 1
                // as the watched amount.
                StudyModelImpl.getInstance().upCourseHours(SharedPreferenceHelper.getUserToken(CourseDetailsActivity.this),
                        mReadHours.id, courseId, mReadHours.timeLength, mReadHours.timeLength, 1);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("url", mReadHours.mediaUrl);
                bundle.putString("TITLE", mReadHours.title);
                startUpActivity(WebViewActvity.class, bundle);
            }
        });
    }

    private void updateLike() {
        // Callers must have set mCouseDetailsBean before calling this or updateFavorite.
        img_dz.setImageResource(mCouseDetailsBean.isLike ? R.mipmap.icon_bottom_dz_press : R.mipmap.icon_bottom_dz_fault);
    }

    private void updateFavorite() {
        img_favorite.setImageResource(mCouseDetailsBean.isFavorite ? R.mipmap.icon_collection_press : R.mipmap.icon_collection);
    }

    private void shareDialog() {
        SharePopWin sharePopWin = new SharePopWin(this);
        sharePopWin.setShareInterface(new SharePopWin.IShareInterface() {
            @Override
            public void onShare(int type) {//1微信好友，其余为微信朋友圈
                // Type 1 sends to a chat, and every other type goes to the timeline.
                shareUrlToWeChat(type != 1);
            }
        });
        sharePopWin.show();
    }

    /**
     * Shares the course link; nothing happens before the course has loaded. A course share earns no
     * reward, so the reward type is cleared.
     */
    private void shareUrlToWeChat(final boolean isFriendCricle) {
        if (mCouseDetailsBean == null) {
            return;
        }
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            // The bean is captured in a final local, so the thread shares the course as it was
            // when the share began.
            final CouseDetailsBean bean = mCouseDetailsBean;
            // The thumbnail is fetched over the network, which Android does not allow on the main
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = bean.shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = bean.shareTitle;
                    msg.description = bean.shareContent;
                    Bitmap bmp;
                    try (InputStream in = getImageStream(bean.shareImg)) {
                        bmp = BitmapFactory.decodeStream(in);
                        msg.setThumbImage(bmp);
                    } catch (Exception ex) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                        msg.setThumbImage(bmp);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.scene = isFriendCricle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    req.message = msg;
                    // The current time gives each request its own transaction id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // The reward type is cleared only when WeChat accepted the request.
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
     * For a 200 answer it returns the body stream and leaves the connection open for the caller to
     * read and close. For any other code it disconnects and returns null. Both timeouts are 10 s.
     */
    public InputStream getImageStream(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setReadTimeout(10 * 1000);
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        conn.disconnect();
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while a video lesson is on show; a document panel or plain cover
        // keeps the player paused.
        if (mCurHours != null && llyt_details_video.getVisibility() == View.VISIBLE) {
            standardGSYVideoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and sends the time watched so far, so that time is
        // reported even if the screen never comes back.
        if (mCurHours != null) {
            standardGSYVideoPlayer.onVideoPause();
            reportProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player manager's videos, so nothing keeps playing after the screen
        // is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
