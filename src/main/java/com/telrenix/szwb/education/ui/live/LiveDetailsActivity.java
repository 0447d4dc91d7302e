/*
 * Shows one recorded session of a live lesson: it plays the session video, fills in the lesson
 * details and lists its comments page by page, with like, favorite and comment actions. init reads
 * liveId from the intent and starts two network requests, one for the details and one for comment
 * page 1. Their replies, and the replies to every later action, come back as events to
 * onDataMainEvent, which branches on the event type. The details reply calls loadVideo and then
 * initUi. Comment replies fill the shared commentList and move pageNum forward, and like and
 * favorite replies change liveInfoBean or the matching comment before the icons are redrawn. The
 * video player follows the activity's resume, pause and destroy calls.
 */
package com.telrenix.szwb.education.ui.live;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.live.LiveInfoBean;
import com.telrenix.szwb.education.live.activitys.LiveActivity;
import com.telrenix.szwb.education.mode.live.impl.LiveModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.live.adapter.LiveCommentAdapter;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.telrenix.szwb.education.views.dialog.InputTextMsgDialog;
import com.telrenix.szwb.education.views.dialog.LiveCommentPopWin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:直播
 */
public class LiveDetailsActivity extends BaseActivity {

    /**
     * This is the simple name of LiveActivity, not of this class. It tags the log lines and is
     * also given to the player as its play tag in loadVideo.
     */
    private final static String TAG = LiveActivity.class.getSimpleName();

    /**
     * Wraps the comment list. initViews turns pull-to-refresh off, so only load-more is used, to
     * fetch the next comment page. The layout is hidden whenever a reply shows there are no
     * comments.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llyt_details)
    LinearLayout llyt_details;
    /**
     * Shows commentList through rvAdapter. The adapter starts with its own empty list and gets the
     * whole commentList through loadData after each change.
     */
    @BindView(R.id.content_rv)
    RecyclerView rvList;
    //列表
    LiveCommentAdapter rvAdapter;

    @BindView(R.id.llyt_details_video)
    LinearLayout llyt_details_video;

    @BindView(R.id.img_default)
    ImageView img_default;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;

    @BindView(R.id.txt_cur_video_title)
    TextView txt_cur_video_title;//讲题

    @BindView(R.id.txt_description)
    TextView txt_description;//老师姓名

    @BindView(R.id.txt_professionalTitle)
    TextView txt_professionalTitle;//老师头衔

    @BindView(R.id.txt_today_learn_time)
    TextView txt_today_learn_time;//今日学时

    @BindView(R.id.txt_week_learn_time)
    TextView txt_week_learn_time;//本周学时

    @BindView(R.id.txt_studentsNum)
    TextView txt_studentsNum;//在线听课人数

    @BindView(R.id.txt_tab_user_num)
    TextView txt_tab_user_num;//在线听课人数tab

    @BindView(R.id.txt_comm_num)
    TextView txt_comm_num;//评论数

    @BindView(R.id.img_dz)
    ImageView img_dz;//点赞
    @BindView(R.id.img_favorite)
    ImageView img_favorite;//收藏
    @BindView(R.id.img_share)
    ImageView img_share;//分享
    @BindView(R.id.img_read)
    ImageView img_read;//阅读

    /**
     * Plays the session video. It is set up only in loadVideo, after the details reply has been
     * parsed.
     */
    @BindView(R.id.video_play)
    MyStandardGSYVideoPlayer standardGSYVideoPlayer;
    @BindView(R.id.view_fd)
    View view_fd;
    /**
     * Created again on every loadVideo call, and used only by the fullscreen button to rotate the
     * screen.
     */
    OrientationUtils orientationUtils;
    /**
     * The fullscreen player returned by startWindowFullscreen. It is reset to null in
     * onQuitFullscreen.
     */
    GSYBaseVideoPlayer gsyBaseVideoPlayer;


    //页面数据
    LiveInfoBean liveInfoBean;
    /**
     * Every comment loaded so far, across all pages. A page-1 reply empties it, later pages and
     * newly posted comments are added to its end, and the whole list is handed to the adapter each
     * time.
     */
    List<CommentBean> commentList = new ArrayList<>();
    /**
     * The next comment page to request, counting from 1. It grows by one after each non-empty page
     * whose reply says more pages exist, and the load-more listener requests exactly this value.
     */
    int pageNum = 1;

    /**
     * Key for every request this screen makes: details, comments, likes, favorites and new
     * replies. getInt returns 0 when the extra is absent.
     */
    private int liveId = 0;

    @Override
    protected void init(Bundle saveInstanceState) {
        // Assumes the intent carries extras, because getExtras returns null when it has none and
        // the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        liveId = bundle.getInt("liveId");
        // accountId is read only to be logged.
        int accountId = bundle.getInt("accountId");
        Log.i(TAG, "liveId" + liveId + "   accountId:" + accountId);
        //调用接口
        LiveModelImpl.getInstance().getLiveView(
                SharedPreferenceHelper.getUserToken(LiveDetailsActivity.this), liveId, 0);
        // Starts from page 1 so the first comment reply takes the branch that replaces the list.
        pageNum = 1;
        getCommentList(pageNum);
    }

    @Override
    public void initViews() {
        needHeader(false);
        setTitle("回放");
        // The like icon is shown and the share icon hidden, whatever the layout's defaults are.
        img_dz.setVisibility(View.VISIBLE);
        img_share.setVisibility(View.GONE);
        //给评论数量一个间隔
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) txt_comm_num.getLayoutParams();
        params.rightMargin = DevicesUtil.dp2px(this, 10);
        txt_comm_num.setLayoutParams(params);


        // Only load-more is used. It asks for pageNum, which the comment-list branch of
        // onDataMainEvent has already moved past the last page received.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommentList(pageNum);
            }
        });


        initRecyclerView();
    }

    private void initRecyclerView() {
        // Comments are laid out in a vertical list. The adapter gets a separate empty list, so
        // commentList is not shared with it until loadData is called.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);

        List<CommentBean> mList = new ArrayList<>();
        rvAdapter = new LiveCommentAdapter(this, mList, 0);
        rvList.setAdapter(rvAdapter);
    }

    /**
     * 获取评论列表
     */
    private void getCommentList(int mPageNum) {
        // Requests one page of 20 comments for liveId. mPageNum counts from 1, as init and the
        // page-1 check in onDataMainEvent assume.
        LiveModelImpl.getInstance().getReplyListByDataId(SharedPreferenceHelper.getUserToken(LiveDetailsActivity.this), liveId, mPageNum, 20);
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        // Each branch casts getObj to the type its event carries, so a different type under the
        // same event would throw. Events of any type not listed here are ignored.
        if (bean.getType() == EventType.NETWORK_GET_LIVE_VIEW) {
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_LIVE_VIEWJSON:" + json);
                // If parsing returns null, neither the video nor the details are loaded, and
                // nothing tells the user.
                liveInfoBean = LiveModelImpl.getInstance().parseLiveInfoBean(json);

                if (liveInfoBean != null) {
                    // A start position of 0 plays from the beginning. The video is set up before
                    // initUi fills in the text.
                    loadVideo(liveInfoBean.videoUrl, liveInfoBean.name, 0l);
                    initUi();
                }
            }
        } else if (bean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE_LIVE) {
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE_LIVEJSON:" + json);

                CommentListBean data = NewsModelImpl.getInstance().parseCommentListBean(json);

                // Only a non-empty page changes the list. An empty list leaves commentList and
                // pageNum as they were, and the total check below still runs.
                if (data != null && data.list != null && data.list.size() > 0) { //列表数据
                    rvList.setVisibility(View.VISIBLE);
                    // Page 1 replaces everything held and resets pageNum, so a repeated first load
                    // does not duplicate rows.
                    if (data.pageNum == 1) {
                        commentList.clear();
                        pageNum = 1;
                    }
                    commentList.addAll(data.list);
                    // Every comment held, earlier pages included, is given type 2. New replies
                    // below get the same value, so all rows reach the adapter with one type.
                    for (CommentBean commentBean : commentList) {
                        commentBean.type = 2;
                    }
                    rvAdapter.loadData(commentList);
                    // Example: with 45 comments and 20 per page, page 1 reports a next page and
                    // pageNum becomes 2, then page 2 moves it to 3. Page 3 reports none, so
                    // load-more is closed with no more data and pageNum stays 3.
                    if (data.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                        pageNum++;
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                // The count badge and the empty view follow data.total, not the page size. A total
                // of 0 hides the list and shows txt_nodata, even if comments were added locally.
                if (data != null) {
                    if (data.total > 0) {
                        txt_comm_num.setVisibility(View.VISIBLE);
                        txt_comm_num.setText(String.valueOf(data.total));
                        refreshLayout.setVisibility(View.VISIBLE);
                        txt_nodata.setVisibility(View.GONE);
                    } else {
                        txt_comm_num.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A reply that could not be parsed is treated like an empty list.
                    refreshLayout.setVisibility(View.GONE);
                    txt_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                // A failed request shows the server's error and hides the list.
                ToastUtils.toastShow(this, msg.getErrorMsg());
                refreshLayout.setVisibility(View.GONE);
                txt_nodata.setVisibility(View.VISIBLE);
            }
            // Runs after success and after failure alike, so the load-more spinner always stops.
            refreshLayout.finishLoadMore();
        }
        //弹框
        else if (bean.getType() == EventType.NOTIFY_COMMENT_NOTIFY) {
            // A null comment is ignored. Otherwise a popup is opened showing that comment.
            CommentBean commentBean = (CommentBean) bean.getObj();
            if (commentBean != null) {
                LiveCommentPopWin commentPopWin = new LiveCommentPopWin(this, commentBean);
                commentPopWin.show();
            }
        }//点赞功能
        else if (bean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_COURSE_LIVE) {
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKE_ZX_COURSEJSON:" + json);

                // The comment to change is found by comparing its id with statusMsg.getType().
                // Data "1" means liked and any other value means unliked. Only the first match is
                // changed, and the adapter is redrawn even when nothing matched.
                for (CommentBean commentBean : commentList) {
                    if (commentBean.id == statusMsg.getType()) {
                        if ("1".equals(json)) {
                            commentBean.likeNum += 1;
                            commentBean.isLike = true;
                            ToastUtils.toastShow(this, "点赞成功");
                        } else {
                            commentBean.likeNum -= 1;
                            commentBean.isLike = false;
                            // Keeps the count from going below zero: with likeNum 0, an unlike
                            // gives -1, which is set back to 0.
                            if (commentBean.likeNum < 0) {
                                commentBean.likeNum = 0;
                            }
                            ToastUtils.toastShow(this, "取消点赞");
                        }
                        break;
                    }
                }
                rvAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_LIVE_DETAILS) {
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_HOURS_VIEWJSON:" + json);
                // A like reply that arrives before the details have loaded changes nothing.
                if (liveInfoBean == null) {
                    return;
                }

                // A like sets the count to at least 1: from 5 it becomes 6, and from 0 or -3 it
                // becomes 1. An unlike lowers it but never below 0: from 5 it becomes 4, and from
                // 1 or 0 it becomes 0.
                if ("1".equals(json)) {
                    liveInfoBean.isLike = true;
                    if (liveInfoBean.likeNum <= 0) {
                        liveInfoBean.likeNum = 1;
                    } else {
                        liveInfoBean.likeNum++;
                    }
                    ToastUtils.toastShow(LiveDetailsActivity.this, "点赞成功");
                } else {
                    liveInfoBean.isLike = false;
                    if (liveInfoBean.likeNum > 1) {
                        liveInfoBean.likeNum--;
                    } else {
                        liveInfoBean.likeNum = 0;
                    }
                    ToastUtils.toastShow(LiveDetailsActivity.this, "取消点赞");
                }
                // Only the like icon is redrawn. The count is kept in liveInfoBean and is not
                // shown here.
                updateLike();
            } else {
                ToastUtils.toastShow(LiveDetailsActivity.this, statusMsg.getErrorMsg());
            }
            //收藏操作
        } else if (bean.getType() == EventType.NETWORK_CREATE_FAVORITES_LIVE) {
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_FAVORITESJSON:" + json);
                // A favorite reply that arrives before the details are loaded is dropped without a
                // toast.
                if (liveInfoBean != null) {
                    if ("1".equals(json)) {
                        liveInfoBean.isFavorite = true;
                        ToastUtils.toastShow(this, "收藏成功");
                    } else {
                        liveInfoBean.isFavorite = false;
                        ToastUtils.toastShow(this, "取消收藏");
                    }
                    updateFavorite();
                }

            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }

        } else if (bean.getType() == EventType.NETWORK_CREATE_REPLY_COURSE_LIVE) {
            StatusMsg msg = (StatusMsg) bean.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_REPLY_COUSEJSON:" + json);

                // A posted comment is added to the end of the list with type 2. The list is shown
                // even if it was empty before, but the txt_comm_num total is not changed.
                CommentBean data = NewsModelImpl.getInstance().parseCommentBean(json);
                if (data != null) {
                    data.type = 2;
                    commentList.add(data);
                    rvAdapter.loadData(commentList);
                    rvList.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    txt_nodata.setVisibility(View.GONE);

                    ToastUtils.toastShow(this, "评论成功");
                } else {
                    ToastUtils.toastShow(this, "评论失败");
                }
            } else {
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
            // Closes the loading dialog opened when the comment was sent, and runs on success or
            // failure.
            dismissLoadingDialog();
        }
    }

    /**
     * Needs liveInfoBean to be non-null. It is called only from initUi and from the like branch
     * after its null check.
     */
    private void updateLike() {
        if (liveInfoBean.isLike) {
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
        } else {
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
        }
    }

    /**
     * Needs liveInfoBean to be non-null. It is called only from initUi and from the favorite
     * branch after its null check.
     */
    private void updateFavorite() {
        if (liveInfoBean.isFavorite) {
            img_favorite.setImageResource(R.mipmap.icon_collection_press);
        } else {
            img_favorite.setImageResource(R.mipmap.icon_collection);
        }
    }

    private void initUi() {
        // An empty or null time is shown as the label alone. Unlike the line below, this label
        // ends with a colon.
        txt_today_learn_time.setText("今日学时:" + (TextUtils.isEmpty(liveInfoBean.todayCourseDateTime) ? "" : liveInfoBean.todayCourseDateTime));
        txt_week_learn_time.setText("本周学时" + (TextUtils.isEmpty(liveInfoBean.weekCourseDateTime) ? "" : liveInfoBean.weekCourseDateTime));


        // Numbers are joined into the text directly. For example, playbackNum 12 shows as
        // "12人正在上课" and onlineNum 12 as "(12)".
        txt_studentsNum.setText(liveInfoBean.playbackNum + "人正在上课");
        txt_cur_video_title.setText(liveInfoBean.name);
        txt_description.setText(liveInfoBean.accountName);
        txt_professionalTitle.setText(liveInfoBean.professionalTitle);

        txt_tab_user_num.setText("("+liveInfoBean.onlineNum+")");

        updateFavorite();
        updateLike();
    }

    /**
     * 加载视频
     *
     * @param url    视频链接
     * @param title  视频标题
     * @param startPosition 视频拖拽的位置：毫秒值
     */
    private void loadVideo(String url, final String title, long startPosition) {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, standardGSYVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // setUpLazy defers preparing the source until playback is started. The title passed here
        // is hidden in the inline view and shown only in fullscreen.
        standardGSYVideoPlayer.setUpLazy(url, true, null, null, title);
        //设置返回键
        standardGSYVideoPlayer.setShowFullAnimation(false);//是否使用全屏动画效果
        // The back button is made visible and closes the whole activity, not just the player.
        standardGSYVideoPlayer.getBackButton().setVisibility(View.VISIBLE);

        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回按键功能
        standardGSYVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置全屏按键功能
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);//SCREEN_MATCH_FULL铺满全屏
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates, forces landscape and opens a fullscreen copy of the player with action
                // bar and status bar hidden. The copy seeks to the inline player's current
                // position so playback continues from the same point.
                orientationUtils.resolveByClick();
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                gsyBaseVideoPlayer = standardGSYVideoPlayer.startWindowFullscreen(LiveDetailsActivity.this, true, true);
                gsyBaseVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                gsyBaseVideoPlayer.getTitleTextView().setText(title);

                long seekPosition = standardGSYVideoPlayer.getCurrentPositionWhenPlaying();
                gsyBaseVideoPlayer.setSeekOnStart(seekPosition);

                gsyBaseVideoPlayer.startPlayLogic();
            }
        });

        // The listener is empty, so progress updates are received and dropped.
        standardGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            }
        });

        // Most callbacks only log or do nothing. onQuitFullscreen is the only one that changes
        // state.
        standardGSYVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Log.i(TAG, "onPrepared");
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.i(TAG, "onClickStartIcon");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.i(TAG, "onClickStop");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.i(TAG, "onClickResume");
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                Log.i(TAG, "onAutoComplete11");
            }

            @Override
            public void onComplete(String url, Object... objects) {
                Log.i(TAG, "onComplete11");
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                Log.i(TAG, "onEnterFullscreen");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                Log.i(TAG, "onQuitFullscreen");
                // Drops the fullscreen player reference once fullscreen is left. The next
                // fullscreen tap creates a new one.
                gsyBaseVideoPlayer = null;
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
                Log.i(TAG, "onTouchScreenSeekPosition");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }
        });

        // The tag and position identify this player to the player library. Touch gestures are
        // turned off and a cover is shown while paused, then playback starts at startPosition.
        standardGSYVideoPlayer.setPlayTag(TAG);
        standardGSYVideoPlayer.setPlayPosition(0);
        standardGSYVideoPlayer.setIsTouchWiget(false);
        standardGSYVideoPlayer.setShowPauseCover(true);
        standardGSYVideoPlayer.setSeekOnStart(startPosition);
        standardGSYVideoPlayer.startPlayLogic();
    }

    @OnClick({R.id.img_favorite, R.id.popupCircleCommentEdit, R.id.img_dz, R.id.img_share, R.id.img_read})
    public void onClickView(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_dz:
                // Likes the session itself. The reply is the NETWORK_CREATE_LIKE_ZX_LIVE_DETAILS
                // event, which updates liveInfoBean and the icon.
                NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(LiveDetailsActivity.this), liveId, 7, EventType.NETWORK_CREATE_LIKE_ZX_LIVE_DETAILS);
                break;
            case R.id.img_favorite://收藏
                // The reply is the NETWORK_CREATE_FAVORITES_LIVE event, which changes the favorite
                // flag only when details have loaded.
                NewsModelImpl.getInstance().crateFavorites(SharedPreferenceHelper.getUserToken(LiveDetailsActivity.this), liveId, 3, EventType.NETWORK_CREATE_FAVORITES_LIVE);
                break;

            //评论
            case R.id.popupCircleCommentEdit:
                // Opens a text input dialog. Sending shows a loading dialog before createReply,
                // and the NETWORK_CREATE_REPLY_COURSE_LIVE branch closes it.
                InputTextMsgDialog dialog = new InputTextMsgDialog(this, R.style.dialog_center);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        showLoadingDialog(R.string.submit_title);
                        LiveModelImpl.getInstance().createReply(
                                SharedPreferenceHelper.getUserToken(LiveDetailsActivity.this),
                                liveId, 0, msg);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the inline player together with the activity.
        standardGSYVideoPlayer.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the inline player when the activity leaves the foreground.
        standardGSYVideoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSYVideoManager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
