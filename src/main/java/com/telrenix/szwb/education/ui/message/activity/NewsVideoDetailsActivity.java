/*
 * Plays a video news item and builds the rest of the page from network results delivered to
 * onDataMainEvent, one branch per event type. refresh asks for the details and the first comment
 * page; a successful details result then asks for the recommend list, fills the views, starts the
 * player and schedules the watching reward. Comments load page by page as the list is scrolled to
 * its end, guarded by isLoadingComments, isHaveNext and pageNum. Like, favourite and comment
 * results change the held NewsDetailsBean or commentList and then redraw. A main-thread Handler
 * times the reward; it is restarted in onResume and cancelled in onPause and onDestroy.
 */
package com.telrenix.szwb.education.ui.message.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.NewsDetailsBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.message.adapter.RvAdapter;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StatusBarUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.telrenix.szwb.education.views.NestedScrollingDetailContainer;
import com.telrenix.szwb.education.views.dialog.InputTextMsgDialog;
import com.telrenix.szwb.education.views.dialog.SharePopWin;
import com.telrenix.szwb.education.views.dialog.TakeCommentPopWin;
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

/**
 * 视频新闻: plays a video news item ("data" = news id) with its title, time and introduction,
 * the recommended items, comments, like, favourite and WeChat sharing. Network results arrive in
 * onDataMainEvent by event type, as in NewsDetailsActivity.
 */
public class NewsVideoDetailsActivity extends BaseActivity {
    private static final String TAG = NewsVideoDetailsActivity.class.getSimpleName();

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.v_tool_bar)
    FrameLayout vToolBar;
    @BindView(R.id.nested_container)
    NestedScrollingDetailContainer nestedContainer;
    @BindView(R.id.popupCircleCommentEdit)
    EditText popupCircleCommentEdit;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.llyt_recommend)
    LinearLayout llyt_recommend;
    @BindView(R.id.txt_dz)
    TextView txt_dz;
    @BindView(R.id.txt_default_dz)
    TextView txt_default_dz;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_introduce)
    TextView txt_introduce;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    @BindView(R.id.txt_comm_num)
    TextView txt_comm_num;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.content_all)
    ConstraintLayout content_all;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.img_pl)
    ImageView img_pl;
    @BindView(R.id.video_play)
    MyStandardGSYVideoPlayer standardGSYVideoPlayer;

    /**
     * Null until the details arrive; sharing and the like and favourite result branches check it
     * before use.
     */
    NewsDetailsBean mNewsDetailsBean;
    RvAdapter rvAdapter;
    /**
     * Every comment collected across pages, plus any posted here; the same list is handed to the
     * adapter each time.
     */
    List<CommentBean> commentList = new ArrayList<>();
    /**
     * -1 when the "data" extra is missing; requests are still sent with it.
     */
    private int mNewsId;
    /** Next comment page to ask for; it moves on only while the server reports a next page. */
    int pageNum = 1;
    /**
     * Set from each page's hasNextPage; scroll loading stops once it is false.
     */
    boolean isHaveNext = true;
    /** Set while a comment page asked for by scrolling has not been answered yet. */
    private boolean isLoadingComments;
    /** Which end img_pl scrolls to next: the comments, then back to the top. */
    private boolean isFliingBottom;
    private IWXAPI mWxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_video_details_layout;
    }

    @Override
    public void initViews() {
        needHeader(false);
        // The player sits at the top, under the status bar the layout is drawn beneath.
        StatusBarUtil.setMarginTop(this, standardGSYVideoPlayer);
        img_dz.setVisibility(View.VISIBLE);
        // The third argument asks the SDK to check the WeChat app's signature; registerApp
        // registers the id before any sendReq.
        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; comments reach the adapter only through loadData in the event handler.
        rvAdapter = new RvAdapter(this, new ArrayList<CommentBean>(), 0);
        rvList.setAdapter(rvAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // All three conditions are needed: at the bottom, more pages exist, and no page is
                // already on its way; each scroll event would otherwise send another request.
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoadingComments) {
                    // Set before the request so further scroll events at the bottom send nothing;
                    // the comment-list branch clears it whether the page succeeded or failed.
                    isLoadingComments = true;
                    getCommentList(pageNum);
                }
            }
        });

        img_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap scrolls the container to tv_title, the next back to txt_title, and so
                // on alternately.
                if (!isFliingBottom) {
                    isFliingBottom = true;
                    nestedContainer.scrollToTargetTop(tv_title);
                } else {
                    isFliingBottom = false;
                    nestedContainer.scrollToTargetTop(txt_title);
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read before refresh, which sends it with every request.
        mNewsId = getIntent().getIntExtra("data", -1);
        refresh();

        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only collects text; the send callback below does the posting.
                InputTextMsgDialog dialog = new InputTextMsgDialog(NewsVideoDetailsActivity.this, R.style.dialog_center);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        // The type 21 branch dismisses this loading dialog.
                        showLoadingDialog(R.string.submit_title);
                        // The answer arrives as NETWORK_CREATE_REPLY and the new comment is
                        // appended there.
                        NewsModelImpl.getInstance().createReply(SharedPreferenceHelper.getUserToken(NewsVideoDetailsActivity.this),
                                mNewsId, 0, msg);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Shows the loading layout until the details (19) arrive and reloads comments from page 1.
     * The no-network button calls it again.
     */
    private void refresh() {
        // Only the loading layout is shown until the details branch decides between content and
        // the no-network layout.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        rlyt_notword.setVisibility(View.GONE);
        content_all.setVisibility(View.GONE);
        NewsModelImpl.getInstance().getNewsDetails(SharedPreferenceHelper.getUserToken(this), mNewsId, EventType.NETWORK_GET_NEW_DETAILS);
        // Reset so the page-1 answer starts the count again; that branch also clears commentList
        // so a reload does not repeat comments.
        pageNum = 1;
        getCommentList(1);
    }

    /**
     * Asks for page num with 20 comments per page; pageNum itself is moved on only in the event
     * handler.
     */
    private void getCommentList(int num) {
        NewsModelImpl.getInstance().getReplyListByDataId(SharedPreferenceHelper.getUserToken(this), mNewsId, num, 20);
    }

    /**
     * True when the visible height plus the scrolled offset reaches the content height; e.g.
     * extent 800 + offset 1200 >= range 2000 means the end is in view.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * The server decides whether a tap likes or unlikes and favourites or unfavourites, so every
     * like view sends the same request and the result branch sets the state.
     */
    @OnClick({R.id.rlyt_wechat_friends_share, R.id.rlyt_wechat_share, R.id.img_share, R.id.img_favorite, R.id.rlyt_dz,
            R.id.img_dz, R.id.txt_dz, R.id.txt_default_dz, R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                shareDialog();
                break;
            case R.id.rlyt_wechat_friends_share: //微信朋友圈
                shareUrlToWeChat(true);
                break;
            case R.id.rlyt_wechat_share: //微信好友
                shareUrlToWeChat(false);
                break;
            case R.id.img_favorite:
                NewsModelImpl.getInstance().crateFavorites(SharedPreferenceHelper.getUserToken(this), mNewsId, 1, EventType.NETWORK_CREATE_FAVORITES);
                break;
            case R.id.rlyt_dz:
            case R.id.img_dz:
            case R.id.txt_dz:
            case R.id.txt_default_dz:
                NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(this), mNewsId, 1, EventType.NETWORK_CREATE_LIKE);
                break;
            // Reloads everything after the no-network layout was shown.
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }

    private void shareDialog() {
        SharePopWin sharePopWin = new SharePopWin(this);
        sharePopWin.setShareInterface(new SharePopWin.IShareInterface() {
            @Override
            public void onShare(int type) {//1微信好友，其余为微信朋友圈
                // Type 1 passes false, a chat share (WXSceneSession); any other type shares to the
                // timeline.
                shareUrlToWeChat(type != 1);
            }
        });
        sharePopWin.show();
    }

    /**
     * Shares the news link; nothing happens before the details have loaded. The thumbnail is
     * fetched over the network, so the request is built on a worker thread.
     */
    private void shareUrlToWeChat(final boolean isFriendCricle) {
        // Before the details load there are no share fields, so a tap does nothing.
        if (mNewsDetailsBean == null) {
            return;
        }
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            // The bean is captured so the worker thread builds the message from one consistent
            // object even if the field is replaced meanwhile.
            final NewsDetailsBean bean = mNewsDetailsBean;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = bean.shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = bean.shareTitle;
                    msg.description = bean.shareContent;
                    Bitmap bmp;
                    // try-with-resources closes the image stream; any exception while fetching or
                    // decoding falls back to the app logo as thumbnail.
                    try (InputStream is = getImageStream(bean.shareImg)) {
                        bmp = BitmapFactory.decodeStream(is);
                        msg.setThumbImage(bmp);
                    } catch (Exception ex) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
                        msg.setThumbImage(bmp);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // true goes to the timeline (朋友圈), false to a chat.
                    req.scene = isFriendCricle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    req.message = msg;
                    // A timestamp gives each request its own transaction string.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // sendReq returning true only means the request was handed to WeChat, not that
                    // the share was completed.
                    if (mWxApi.sendReq(req)) {
                        // The reward is asked for by WXEntryActivity when WeChat answers.
                        EducationApplication.getInstance().setRewardIntegralType(2, mNewsId); //分享
                    }
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }
    }

    /**
     * Opens a GET with 10-second connect and read timeouts and returns the body stream on HTTP
     * 200; any other code disconnects and returns null. The caller must close the stream.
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
    public void onDataMainEvent(EventMainBean eventMainBean) {
        if (eventMainBean.getType() == EventType.NETWORK_GET_NEW_DETAILS) { //新闻详情
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // The loading layout is hidden whatever the outcome, before deciding what replaces it.
            rlyt_loading_data.setVisibility(View.GONE);
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_NEW_DETAILSJSON:" + jsonData);
                mNewsDetailsBean = NewsModelImpl.getInstance().parseNewsDetailsBean(jsonData);
                if (mNewsDetailsBean != null) {
                    content_all.setVisibility(View.VISIBLE);
                    rlyt_notword.setVisibility(View.GONE);
                    // The recommend list is asked for only now, because it needs the categoryId
                    // and id from the details.
                    NewsModelImpl.getInstance().getRecommendList(SharedPreferenceHelper.getUserToken(this),
                            mNewsDetailsBean.categoryId, mNewsDetailsBean.id);
                    updateDetails();
                }
            } else if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) { //无网络
                content_all.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_DATAID) { //评论列表
            // Cleared first so that even a failed page lets scrolling ask again.
            isLoadingComments = false;
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + jsonData);
                CommentListBean commentListBean = NewsModelImpl.getInstance().parseCommentListBean(jsonData);
                if (commentListBean != null && commentListBean.list != null && commentListBean.list.size() > 0) {
                    txt_comm_num.setVisibility(commentListBean.total > 0 ? View.VISIBLE : View.GONE);
                    txt_comm_num.setText(String.valueOf(commentListBean.total));
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // Page 1 replaces what was collected, so a refresh does not repeat comments.
                    if (commentListBean.pageNum == 1) {
                        commentList.clear();
                        pageNum = 1;
                    }
                    commentList.addAll(commentListBean.list);
                    // type 2 is set on every collected item, earlier pages included, each time a
                    // page arrives.
                    for (CommentBean bean : commentList) {
                        bean.type = 2;
                    }
                    rvAdapter.loadData(commentList);
                    // E.g. page 1 answered with hasNextPage true sets pageNum to 2, which the next
                    // bottom scroll asks for.
                    if (commentListBean.hasNextPage) {
                        isHaveNext = true;
                        pageNum++;
                    } else {
                        isHaveNext = false;
                    }
                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                txt_comm_num.setVisibility(View.GONE);
                txt_nodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_REPLY) { //发表评论
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(statusMsg.getData());
                if (commentBean != null) {
                    commentBean.type = 2;
                    // The new comment goes to the end of the list; the total shown in txt_comm_num
                    // is not changed here.
                    commentList.add(commentBean);
                    rvAdapter.loadData(commentList);
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    ToastUtils.toastShow(this, "评论成功");
                } else {
                    ToastUtils.toastShow(this, "评论失败");
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            // Runs on success, parse failure and error alike, closing the dialog opened when the
            // comment was sent.
            dismissLoadingDialog();
        } else if (eventMainBean.getType() == EventType.NOTIFY_COMMENT_NOTIFY) { //回复评论
            // Posted when a comment in the list is tapped; opens the reply pop-up for that
            // comment.
            CommentBean commentBean = (CommentBean) eventMainBean.getObj();
            if (commentBean != null) {
                new TakeCommentPopWin(this, commentBean).show();
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_RECOOMMEND) { //推荐列表
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                ArrayList<NewsBean> newsBeans = NewsModelImpl.getInstance().parseNewsBeanList(statusMsg.getData());
                // Cleared first so a repeated result replaces the items instead of adding to them.
                llyt_recommend.removeAllViews();
                if (newsBeans != null) {
                    for (NewsBean newsBean : newsBeans) {
                        llyt_recommend.addView(recommendItem(newsBean));
                    }
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE) { //新闻点赞
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // A success arriving before the details changes nothing; only a failure shows a toast.
            if (statusMsg.isSuccess() && mNewsDetailsBean != null) {
                // "1": now liked; anything else: the like was taken back. The count stays >= 0.
                if ("1".equals(statusMsg.getData())) {
                    mNewsDetailsBean.isLike = true;
                    // E.g. likeNum 5 becomes 6; a negative count such as -1 is treated as 0 and
                    // becomes 1.
                    mNewsDetailsBean.likeNum = Math.max(mNewsDetailsBean.likeNum, 0) + 1;
                    ToastUtils.toastShow(this, "点赞成功");
                } else {
                    mNewsDetailsBean.isLike = false;
                    // E.g. 5 becomes 4, while 0 stays 0.
                    mNewsDetailsBean.likeNum = Math.max(mNewsDetailsBean.likeNum - 1, 0);
                    ToastUtils.toastShow(this, "取消点赞");
                }
                updateLike();
            } else if (!statusMsg.isSuccess()) {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX) { //评论点赞
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                // For this event getType() carries the id of the liked comment.
                for (CommentBean bean : commentList) {
                    // Only the first comment with a matching id is changed, then the loop stops.
                    if (bean.id == statusMsg.getType()) {
                        if ("1".equals(statusMsg.getData())) {
                            bean.likeNum = bean.likeNum + 1;
                            bean.isLike = true;
                            ToastUtils.toastShow(this, "点赞成功");
                        } else {
                            bean.likeNum = Math.max(bean.likeNum - 1, 0);
                            bean.isLike = false;
                            ToastUtils.toastShow(this, "取消点赞");
                        }
                        break;
                    }
                }
                // Redraws the whole list, matched or not.
                rvAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_FAVORITES) { //收藏
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess() && mNewsDetailsBean != null) {
                if ("1".equals(statusMsg.getData())) {
                    mNewsDetailsBean.isFavorite = true;
                    ToastUtils.toastShow(this, "收藏成功");
                } else {
                    mNewsDetailsBean.isFavorite = false;
                    ToastUtils.toastShow(this, "取消收藏");
                }
                updateFavorite();
            } else if (!statusMsg.isSuccess()) {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_REWARD_INTEGRAL) { //积分奖励
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                // Only a positive score for the watching reward (type 1) shows a toast.
                try {
                    // A data value that is not a number is caught and printed. E.g. "10" with type
                    // 1 shows "金币+10"; 0 or another type shows nothing.
                    int score = Integer.parseInt(statusMsg.getData());
                    if (score > 0 && statusMsg.getType() == 1) {
                        showCustomToast("奖励认真学习的你", "金币+" + score);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NOTIFY_NEWS_SHARE) { //点击了分享事件
            // Opens the same share pop-up as the share icon.
            shareDialog();
        }
    }

    /**
     * One recommended item; a tap opens it on the screen for its kind and closes this one.
     */
    private View recommendItem(final NewsBean newsBean) {
        // Inflated without a parent, so the item layout's root layout_* attributes are not applied
        // when it is added.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_news_recommend_layout, null);
        TextView txt_content = itemView.findViewById(R.id.txt_content);
        TextView txt_item_time = itemView.findViewById(R.id.txt_time);
        ImageView img_message = itemView.findViewById(R.id.img_message);
        txt_content.setText(newsBean.title);
        txt_item_time.setText(newsBean.createTime);
        if (!TextUtils.isEmpty(newsBean.coverImgList)) {
            // coverImgList is a JSON array of CoverBean; only the first cover is shown.
            newsBean.imageList = new ArrayList<>(JSONArray.parseArray(newsBean.coverImgList, CoverBean.class));
            if (newsBean.imageList.size() > 0) {
                ImageLoadHelper.glideShowCornerBigImageWithUrl(this, newsBean.imageList.get(0).url, R.mipmap.default_main_small_bg, img_message);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(NewsVideoDetailsActivity.this,
                        newsBean.newsType == 2 ? NewsVideoDetailsActivity.class : NewsDetailsActivity.class);
                intent.putExtra("data", newsBean.id);
                startActivity(intent);
                finish();
            }
        });
        return itemView;
    }

    private void updateDetails() {
        txt_title.setText(mNewsDetailsBean.title);
        txt_time.setText(mNewsDetailsBean.createTime);
        txt_introduce.setText(mNewsDetailsBean.introduce);
        // The introduction line is hidden when the text is empty.
        txt_introduce.setVisibility(TextUtils.isEmpty(mNewsDetailsBean.introduce) ? View.GONE : View.VISIBLE);
        updateLike();
        updateFavorite();
        loadVideo(mNewsDetailsBean.videoUrl, mNewsDetailsBean.title);
        // Watching for readRewardValve seconds in one go earns the reward (paused in onPause).
        mRewardHandler.removeCallbacks(rewardRunnable);
        if (mNewsDetailsBean.readRewardValve > 0) {
            mRewardHandler.postDelayed(rewardRunnable, mNewsDetailsBean.readRewardValve * 1000);
        }
    }

    private void loadVideo(String url, final String title) {
        // Sets up the player for the url and title but loads nothing until startPlayLogic below.
        standardGSYVideoPlayer.setUpLazy(url, true, null, null, title);
        standardGSYVideoPlayer.setShowFullAnimation(false);
        // The small player hides its title; the full-screen copy shows it.
        standardGSYVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        standardGSYVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        standardGSYVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        standardGSYVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen copy goes on from where the page's player is.
                GSYBaseVideoPlayer fullPlayer = standardGSYVideoPlayer.startWindowFullscreen(NewsVideoDetailsActivity.this, true, true);
                fullPlayer.getTitleTextView().setVisibility(View.VISIBLE);
                fullPlayer.getTitleTextView().setText(title);
                long seekPosition = standardGSYVideoPlayer.getCurrentPositionWhenPlaying();
                fullPlayer.setSeekOnStart(seekPosition);
                fullPlayer.startPlayLogic();
            }
        });
        // Tag and position identify this player to GSYVideoManager, which releaseAllVideos in
        // onDestroy clears.
        standardGSYVideoPlayer.setPlayTag(TAG);
        standardGSYVideoPlayer.setPlayPosition(0);
        standardGSYVideoPlayer.startPlayLogic();
    }

    private void updateFavorite() {
        // The filled icon marks a favourite.
        img_favorite.setImageResource(mNewsDetailsBean.isFavorite ? R.mipmap.icon_collection_press : R.mipmap.icon_collection);
    }

    /**
     * Exactly one of the two count labels is visible: txt_dz when liked, txt_default_dz when not,
     * with the icon swapped to match.
     */
    private void updateLike() {
        if (mNewsDetailsBean.isLike) {
            txt_dz.setVisibility(View.VISIBLE);
            txt_dz.setText(String.valueOf(mNewsDetailsBean.likeNum));
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
            txt_default_dz.setVisibility(View.GONE);
        } else {
            txt_default_dz.setVisibility(View.VISIBLE);
            txt_default_dz.setText(String.valueOf(mNewsDetailsBean.likeNum));
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
            txt_dz.setVisibility(View.GONE);
        }
    }

    /**
     * Posts on the main looper, so the reward request starts from the UI thread.
     */
    private Handler mRewardHandler = new Handler(Looper.getMainLooper());
    private Runnable rewardRunnable = new Runnable() {
        @Override
        public void run() {
            // Its result arrives as NETWORK_REWARD_INTEGRAL with type 1, the one that shows the
            // coin toast.
            NewsModelImpl.getInstance().rewardIntegral(SharedPreferenceHelper.getUserToken(NewsVideoDetailsActivity.this),
                    1, mNewsId); //1为阅读奖励
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        standardGSYVideoPlayer.onVideoResume();
        // The countdown restarts in full, not from what was left; e.g. with 30 seconds, leaving
        // after 20 and returning needs another 30.
        mRewardHandler.removeCallbacks(rewardRunnable);
        if (mNewsDetailsBean != null && mNewsDetailsBean.readRewardValve > 0) {
            mRewardHandler.postDelayed(rewardRunnable, mNewsDetailsBean.readRewardValve * 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        standardGSYVideoPlayer.onVideoPause();
        // Leaving the screen cancels the pending reward, so watching must be uninterrupted.
        mRewardHandler.removeCallbacks(rewardRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRewardHandler.removeCallbacks(rewardRunnable);
        // Releases the players held by GSYVideoManager, including any full-screen copy.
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
