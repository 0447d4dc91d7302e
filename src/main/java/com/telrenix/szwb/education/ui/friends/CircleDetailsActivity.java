/*
 * Shows one circle post, identified by the int "DATA" extra, with its author, text, image grid and
 * paged comments, and lets the user comment, like, favorite, follow, share to WeChat, report,
 * block or delete. Every server call goes through a model singleton and does not return its result
 * directly; the result comes back later as an EventMainBean, which onDataMainEvent routes by type.
 * The handlers share state in the fields bbsBean (set only by the detail response), commentList
 * (comments gathered across pages) and pageNum (the next comment page to request). Most actions
 * read bbsBean, so they depend on the detail response having arrived.
 */
package com.telrenix.szwb.education.ui.friends;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.entity.CommentListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.friends.adapter.CircleDetailsImageRecyclerAdapter;
import com.telrenix.szwb.education.ui.friends.adapter.FriendsCommentAdapter;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.CircleCommentPopWin;
import com.telrenix.szwb.education.views.dialog.FeedbackPopWin;
import com.telrenix.szwb.education.views.dialog.InputTextMsgDialog;
import com.telrenix.szwb.education.views.dialog.SharePopWin;
import com.telrenix.szwb.education.views.dialog.ToReportDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

import org.greenrobot.eventbus.EventBus;

public class CircleDetailsActivity extends BaseActivity {
    private static final String TAG = CircleDetailsActivity.class.getSimpleName();
    /**
     * Loading overlay: made visible in initViews and hidden by either outcome of the detail
     * response.
     */
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    /**
     * Shown when the detail request fails with any error code other than
     * Constants.NETWORK_NO_CONTENT_ERROR; the no-network retry button inside it calls refresh.
     */
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    /**
     * Shown instead of rlyt_nodata when the detail request fails with
     * Constants.NETWORK_NO_CONTENT_ERROR.
     */
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    /**
     * Placeholder for the comment list, shown whenever a reply-list response is empty, unparsable
     * or failed, and hidden once a comment is shown or added.
     */
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    /**
     * Pull-to-refresh stays off; load-more is switched on only while the last reply-list response
     * reports another page.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Not typed into directly: init attaches a click listener that opens an InputTextMsgDialog for
     * the reply text.
     */
    @BindView(R.id.popupCircleCommentEdit)
    EditText popupCircleCommentEdit;
    /**
     * Like button for the post itself; updateLike picks its image from bbsBean.isLike.
     */
    @BindView(R.id.img_dz)
    ImageView img_dz;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;
    /**
     * Null until a NETWORK_CIRCLE_DETAILS success is parsed, and replaced by the parse result on
     * every later detail response, so it can become null again if parsing fails.
     */
    private BbsBean bbsBean;
    @BindView(R.id.rlyt_content_layout)
    RelativeLayout rlyt_content_layout;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_follow)
    TextView txt_follow;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * Image grid of the post; its column count is chosen per response from the number of images.
     */
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    /**
     * Shows the server's total comment count, not the size of commentList, so local replies added
     * later do not change it.
     */
    @BindView(R.id.txt_comm_num)
    TextView txt_comm_num;
    /**
     * Comments gathered across all loaded pages plus replies posted here; the adapter is handed
     * this same list on every loadData call.
     */
    List<CommentBean> commentList = new ArrayList<>();
    FriendsCommentAdapter mFriendsCommentAdapter;
    /**
     * Page number of the next comment request: 1 at start, reset to 1 when a page-1 response
     * arrives and incremented after each page that reports hasNextPage.
     */
    int pageNum = 1;
    /**
     * Post id read from the extras; it keys the detail request, the reply list, new replies and
     * favorites, while like, report and delete use bbsBean.id instead.
     */
    private int mAdId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cilcle_details_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no extras nothing is requested and the loading overlay stays up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAdId = bundle.getInt("DATA");
            // Starts both the detail and the comment requests; neither blocks, and their results
            // arrive as events.
            refresh();
        }
        // Replies entered in the dialog go straight to createReply; the outcome is handled in the
        // NETWORK_CIRCLE_CREATE_REPLY branch, which also dismisses the loading dialog shown here.
        popupCircleCommentEdit.setOnClickListener(v -> {
            InputTextMsgDialog inputTextMsgDialog = new InputTextMsgDialog(CircleDetailsActivity.this, R.style.dialog_center);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    showLoadingDialog(R.string.submit_title);
                    FriendsModelImpl.getInstance().createReply(SharedPreferenceHelper.getUserToken(CircleDetailsActivity.this), mAdId, 0, msg);
                }
            });
            inputTextMsgDialog.show();
        });
    }

    /**
     * Used at start and by the no-network retry button; the comment request uses whatever pageNum
     * holds at that moment.
     */
    private void refresh() {
        FriendsModelImpl.getInstance().getBbsView(SharedPreferenceHelper.getUserToken(this), mAdId);
        getCommentList(pageNum);
    }

    @Override
    public void initViews() {
        // The overlay stays until the detail response hides it, whatever the outcome.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        img_dz.setVisibility(View.VISIBLE);
        needHeader(true);
        setAndroidNativeLightStatusBar(true);
        setTitle("详情");
        initConfig();
        // isCanDeleteBbs is read when the header button is tapped, so the dialog reflects the most
        // recent detail response and is false before any has arrived.
        setRigthFrameLayoutImgOnClick(view -> {
            ToReportDialog toReportDialog = new ToReportDialog(CircleDetailsActivity.this, isCanDeleteBbs);
            toReportDialog.setOnOpreateListener(listener);
            toReportDialog.show();
        });
        // Both gestures start disabled; the reply-list handler enables load-more only when the
        // server reports a next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // pageNum has already been moved past the last loaded page by the reply-list handler, so
        // this asks for the following page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getCommentList(pageNum);
        });
        initRecyclerView();
        // Resets paging so the first comment request asks for page 1.
        pageNum = 1;
    }

    /**
     * Actions offered by the report dialog. Each one reads bbsBean, so it relies on the detail
     * having been loaded, and each result returns through its own event branch.
     */
    ToReportDialog.OnOpreateListener listener = new ToReportDialog.OnOpreateListener() {
        @Override
        public void onDeleteBbs() {
            showLoadingDialog(R.string.submit_title);
            // Success arrives as NETWORK_REMOVE_BBS, which notifies other screens and closes this
            // one.
            FriendsModelImpl.getInstance().removeBbs(SharedPreferenceHelper.getUserToken(CircleDetailsActivity.this), bbsBean.id);
        }

        @Override
        public void onBlack() {
            showLoadingDialog(R.string.submit_title);
            // Blocks the post's author; the NETWORK_CREATE_BLACK branch then asks the circle lists
            // to refresh and closes this screen.
            FriendsModelImpl.getInstance().createBlack(SharedPreferenceHelper.getUserToken(CircleDetailsActivity.this), bbsBean.userId);
        }

        @Override
        public void onReport() {
            // The report reasons offered come from a string stored in shared preferences and
            // parsed into an array by AccountModelImpl.
            FeedbackPopWin feedbackPopWin = new FeedbackPopWin(CircleDetailsActivity.this, AccountModelImpl.getInstance().parseStringArray(SharedPreferenceHelper.getCourseFk(CircleDetailsActivity.this)));
            feedbackPopWin.setFeedBackInterface(new FeedbackPopWin.IFeedBackInterface() {
                @Override
                public void onFeedBack(String content) {
                    showLoadingDialog(R.string.submit_title);
                    // Sends the post id and text with the chosen reason; the result is handled in
                    // the NETWORK_SUBMIT_FEEDBACK branch.
                    FriendsModelImpl.getInstance().createFeedBack(SharedPreferenceHelper.getUserToken(CircleDetailsActivity.this), bbsBean.id, bbsBean.content, 4, content);
                }
            });
            feedbackPopWin.show();
        }
    };
    /**
     * Becomes true only when the post's author is the signed-in account and that account's
     * interfaceAddress contains the removeBbs path; nothing sets it back to false.
     */
    private boolean isCanDeleteBbs;

    /**
     * Creates and registers the WeChat API object; if it is missing, shareUrlToWeChat only shows
     * the not-installed toast.
     */
    private void initConfig() {
        mWxApi = WXAPIFactory.createWXAPI(CircleDetailsActivity.this, APP_ID, true);
        mWxApi.registerApp(APP_ID);

    }

    /**
     * The adapter starts with its own empty list; commentList is passed in later through loadData.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        List<CommentBean> commentBeans = new ArrayList<>();
        mFriendsCommentAdapter = new FriendsCommentAdapter(this, commentBeans, 0);
        rvList.setAdapter(mFriendsCommentAdapter);
    }

    /**
     * Requests one page of replies for mAdId with 20 items per page; the parameter hides the field
     * of the same name.
     */
    private void getCommentList(final int pageNum) {
        FriendsModelImpl.getInstance().getCircleReplyListByDataId(SharedPreferenceHelper.getUserToken(this), mAdId, pageNum, 20);
    }

    /**
     * Single ButterKnife handler for the bottom bar, header and retry views, dispatched by view
     * id.
     */
    @OnClick({R.id.btn_no_network_operate, R.id.img_dz, R.id.img_favorite, R.id.txt_follow, R.id.img_share, R.id.img_head})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_no_network_operate:
                refresh();
                break;
            case R.id.img_dz:
                // The post like needs bbsBean.id, so taps before the detail has loaded are
                // ignored.
                if (bbsBean != null) {
                    NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(this), bbsBean.id, 5, EventType.NETWORK_CREATE_LIKE_ZX_BBS);
                }
                break;
            case R.id.img_favorite:
                // Uses mAdId, so it can be sent before the detail loads; the favorites handler
                // then drops the reply because bbsBean is still null.
                NewsModelImpl.getInstance().crateFavorites(SharedPreferenceHelper.getUserToken(this), mAdId, 4, EventType.NETWORK_CREATE_FAVORITES_CIRCLE);
                break;
            case R.id.txt_follow:
                FriendsModelImpl.getInstance().createFollow(SharedPreferenceHelper.getUserToken(this), bbsBean.userId);
                break;
            case R.id.img_head:
                Bundle bundle = new Bundle();
                // The profile screen receives the author's id, name and avatar URL from the loaded
                // post.
                bundle.putInt("userId", bbsBean.userId);
                bundle.putString("userName", bbsBean.userName);
                bundle.putString("userHeadImg", bbsBean.userHeadImg);
                startUpActivity(PersonalHomeActivity.class, bundle);
                break;
            case R.id.img_share:
                shareWechat();
                break;
        }
    }

    private IWXAPI mWxApi;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Builds a WeChat webpage message on a worker thread, because fetching the thumbnail is a
     * blocking network call. The last flag chooses the target: true posts to the timeline, false
     * sends to a chat session.
     */
    private void shareUrlToWeChat(final String url, final String title, final String des, final String url_img, final boolean isFriendCricle) {
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject wxWebpageObject = new WXWebpageObject();
                    wxWebpageObject.webpageUrl = url;
                    WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                    wxMediaMessage.title = title;
                    wxMediaMessage.description = des;
                    // Any exception while fetching or decoding the thumbnail sends control to the
                    // catch block; the stream is closed automatically, and a null resource is
                    // allowed by try-with-resources.
                    try (InputStream in = getImageStream(url_img)) {
                        wxMediaMessage.setThumbImage(BitmapFactory.decodeStream(in));
                    } catch (Exception e) {
                        // fall back to the app logo when the share image can't be loaded
                        wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo));
                    }
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The WeChat SDK's constant for the timeline (friend circle) is used when
                    // isFriendCricle is true; otherwise the chat-session constant is used.
                    req.scene = isFriendCricle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    req.message = wxMediaMessage;
                    // Gives the request a transaction id from the current time, which the SDK
                    // echoes back in its response.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    boolean sendReq = mWxApi.sendReq(req);
                    // The reward call runs only when sendReq reports that the request was handed
                    // to WeChat.
                    if (sendReq) {
                        EducationApplication.getInstance().setRewardIntegralType(-1, -1);
                    }
                }
            }).start();
        } else {
            ToastUtils.toastShow(getApplicationContext(), R.string.not_install_we_chat);
        }
    }

    /**
     * Opens a GET with 10-second connect and read timeouts and returns the response body only for
     * HTTP 200. On any other status it disconnects and returns null; I/O errors are thrown to the
     * caller.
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
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        // Detail response: success shows the content layout, fills the header and picks the image
        // grid, while failure picks one of the two error layouts.
        if (eventMainBean.getType() == EventType.NETWORK_CIRCLE_DETAILS) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                rlyt_content_layout.setVisibility(View.VISIBLE);
                rlyt_nodata.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.GONE);
                rlyt_loading_data.setVisibility(View.GONE);
                String returnData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CIRCLE_DETAILSJSON:" + returnData);
                // A null parse result still leaves the content layout visible, but nothing is
                // filled in and no buttons are updated.
                bbsBean = FriendsModelImpl.getInstance().parseBbsBean(returnData);
                if (bbsBean != null) {
                    setRightFrameLayoutImgRes(R.mipmap.icon_more);
                    ImageLoadHelper.glideShowCircleImageWithUrl(CircleDetailsActivity.this, bbsBean.userHeadImg, R.mipmap.icon_head, img_head);
                    txt_name.setText(bbsBean.userName);
                    txt_time.setText(bbsBean.createTime);
                    txt_content.setText(bbsBean.content);
                    // The author check compares the account id, a string, with the post's int
                    // userId turned into a string. The author sees no follow button and may get
                    // the delete option; anyone else sees the follow state.
                    if (SharedPreferenceHelper.getAccountInfo(this).id.equals(String.valueOf(bbsBean.userId))) {
                        txt_follow.setVisibility(View.INVISIBLE);
                        if (SharedPreferenceHelper.getAccountInfo(this).interfaceAddress.contains("/api-app/circle/bbs/removeBbs")) {
                            isCanDeleteBbs = true;
                        }
                    } else {
                        txt_follow.setVisibility(View.VISIBLE);
                        updateFollow(bbsBean.isFollow);
                    }
                    updateFavorite();
                    updateLike();
                    // Column count: one image gets 1 column, exactly four get a 2x2 grid, and any
                    // other count uses 3 columns. For example, 5 images give two rows of 3 and 2,
                    // and 0 images give an empty 3-column grid.
                    if (bbsBean.imgList.size() == 1) {
                        content_rv.setLayoutManager(new GridLayoutManager(this, 1));
                        CircleDetailsImageRecyclerAdapter _adapter = new CircleDetailsImageRecyclerAdapter(this);
                        content_rv.setAdapter(_adapter);
                        _adapter.loadData(bbsBean.imgList);
                    } else if (bbsBean.imgList.size() == 4) {
                        content_rv.setLayoutManager(new GridLayoutManager(this, 2));
                        CircleDetailsImageRecyclerAdapter _adapter = new CircleDetailsImageRecyclerAdapter(this);
                        content_rv.setAdapter(_adapter);
                        _adapter.loadData(bbsBean.imgList);
                    } else {
                        content_rv.setLayoutManager(new GridLayoutManager(this, 3));
                        CircleDetailsImageRecyclerAdapter _adapter = new CircleDetailsImageRecyclerAdapter(this);
                        content_rv.setAdapter(_adapter);
                        _adapter.loadData(bbsBean.imgList);
                    }

                }
            } else {
                // Neither failure branch hides rlyt_nodata or rlyt_notword, so an earlier error
                // layout can stay visible beside the new one.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_content_layout.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                } else {
                    rlyt_content_layout.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
                }
            }
            // Dismissed for every detail outcome, including the retry path.
            dismissLoadingDialog();
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_CIRCLE_REPLY_LIST_BY_DATAID) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_CIRCLE_REPLY_LIST_BY_DATAIDJSON:" + oblect);
                CommentListBean commentListBean = NewsModelImpl.getInstance().parseCommentListBean(oblect);
                // An empty or unparsable page shows the placeholder but leaves commentList and
                // pageNum as they were.
                if (commentListBean != null && commentListBean.list != null && commentListBean.list.size() > 0) {
                    if (commentListBean.total > 0) {
                        txt_comm_num.setVisibility(View.VISIBLE);
                        txt_comm_num.setText(String.valueOf(commentListBean.total));
                    } else {
                        txt_comm_num.setVisibility(View.GONE);
                    }
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // A page-1 response replaces the gathered list instead of appending to it, so
                    // a refresh does not duplicate comments.
                    if (commentListBean.pageNum == 1) {
                        commentList.clear();
                        pageNum = 1;
                    }
                    commentList.addAll(commentListBean.list);
                    // Re-marks every gathered comment with type 2, earlier pages included, before
                    // the adapter receives the list.
                    for (CommentBean commentBean : commentList) {
                        commentBean.type = 2;
                    }
                    mFriendsCommentAdapter.loadData(commentList);
                    // Example: page 1 returns with hasNextPage true, so pageNum becomes 2 and
                    // load-more is enabled; a load-more then requests page 2, and if that page
                    // reports no next page, load-more is switched off.
                    if (commentListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                        pageNum++;
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    txt_nodata.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                txt_comm_num.setVisibility(View.GONE);
                txt_nodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
            // Always stops the load-more spinner, even when the request failed.
            refreshLayout.finishLoadMore();
            dismissLoadingDialog();
        } else if (eventMainBean.getType() == EventType.NETWORK_CIRCLE_CREATE_REPLY) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CIRCLE_CREATE_REPLYJSON:" + oblect);
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(oblect);
                if (commentBean != null) {
                    // The new reply is given the same type 2 as loaded comments and appended at
                    // the end of commentList, whatever page is showing.
                    commentBean.type = 2;
                    commentList.add(commentBean);
                    mFriendsCommentAdapter.loadData(commentList);
                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    ToastUtils.toastShow(CircleDetailsActivity.this, "评论成功");
                } else {
                    ToastUtils.toastShow(CircleDetailsActivity.this, "评论失败");
                }
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
            dismissLoadingDialog();
        } else if (eventMainBean.getType() == EventType.NOTIFY_COMMENT_NOTIFY) {
            CommentBean commentBean = (CommentBean) eventMainBean.getObj();
            if (commentBean != null) {
                new CircleCommentPopWin(CircleDetailsActivity.this, commentBean).show();
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_CIRCLE) {
            // Comment like result: statusMsg.getType() carries the id of the comment, and data "1"
            // means liked while anything else means unliked.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKE_ZX_COURSEJSON:" + oblect);
                for (CommentBean commentBean : commentList) {
                    if (commentBean.id == statusMsg.getType()) {
                        if ("1".equals(oblect)) {
                            commentBean.likeNum++;
                            commentBean.isLike = true;
                            ToastUtils.toastShow(CircleDetailsActivity.this, "点赞成功");
                        } else {
                            commentBean.likeNum--;
                            commentBean.isLike = false;
                            // Keeps the count from going negative: a comment at 0 likes that is
                            // unliked goes to -1 and is set back to 0.
                            if (commentBean.likeNum < 0) {
                                commentBean.likeNum = 0;
                            }
                            ToastUtils.toastShow(CircleDetailsActivity.this, "取消点赞");
                        }
                        break;
                    }
                }
                // Redraws the whole list even when no comment matched the id.
                mFriendsCommentAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_FOLLOW) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_FOLLOWJSON:" + oblect);
                // Data "1" means the author is now followed and any other value means unfollowed;
                // the button is restyled before the toast is shown.
                if ("1".equals(oblect)) {
                    updateFollow(true);
                } else {
                    updateFollow(false);
                }
                if ("1".equals(oblect)) {
                    ToastUtils.toastShow(CircleDetailsActivity.this, "关注成功");
                } else {
                    ToastUtils.toastShow(CircleDetailsActivity.this, "取消关注");
                }
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_FAVORITES_CIRCLE) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // A favorite reply that arrives before the post has loaded changes nothing.
            if (bbsBean == null) {
                return;
            }
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_FAVORITESJSON:" + oblect);
                if ("1".equals(oblect)) {
                    bbsBean.isFavorite = true;
                    ToastUtils.toastShow(CircleDetailsActivity.this, "收藏成功");
                } else {
                    bbsBean.isFavorite = false;
                    ToastUtils.toastShow(CircleDetailsActivity.this, "取消收藏");
                }
                updateFavorite();
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_REMOVE_BBS) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // The loading dialog opened by onDeleteBbs is dismissed before the result is checked,
            // so it closes on failure as well.
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                ToastUtils.toastShow(CircleDetailsActivity.this, "删除成功");
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_REMOVE_BBSJSON:" + oblect);
                // Broadcasts the removal with the id carried in statusMsg.getType(), so other
                // screens can drop the post before this one closes.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_UPDATE_REMOVE_CIRCLE, statusMsg.getType()));
                finish();
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_BLACK) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                ToastUtils.toastShow(CircleDetailsActivity.this, "拉黑成功");
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_BLACKJSON:" + oblect);
                // A generic circle update is broadcast after a block, with no payload, because
                // content from the blocked author may appear in several places.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_UPDATE_CIRCLE));
                finish();
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_SUBMIT_FEEDBACK) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // Closes the dialog opened in onReport for both outcomes.
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_SUBMIT_FEEDBACKJSON:" + oblect);
                ToastUtils.toastShow(CircleDetailsActivity.this, "举报成功");
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_BBS) {
            // Post like result: data "1" sets bbsBean.isLike and anything else clears it, then the
            // icon is redrawn.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String oblect = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKE_ZX_BBSJSON:" + oblect);
                if ("1".equals(oblect)) {
                    bbsBean.isLike = true;
                    ToastUtils.toastShow(CircleDetailsActivity.this, "点赞成功");
                } else {
                    bbsBean.isLike = false;
                    ToastUtils.toastShow(CircleDetailsActivity.this, "取消点赞");
                }
                updateLike();
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_REWARD_INTEGRAL) {
            // Reward response: the data must parse as an int; the toast appears only when the
            // amount is above 0 and statusMsg.getType() is 1. Text that is not a number is caught
            // and only logged.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String _data = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_REWARD_INTEGRALJSON:" + _data);
                if (!TextUtils.isEmpty(_data)) {
                    try {
                        int _integral = Integer.parseInt(_data);
                        if (_integral > 0) {
                            if (statusMsg.getType() == 1) {
                                showCustomToast("奖励认真阅读的你", "金币+" + _integral);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtils.toastShow(CircleDetailsActivity.this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NOTIFY_CIRCLE_SHARE) {
            // The share request from the event opens the same share sheet as the share button.
            shareWechat();
        }
    }

    /**
     * Opens the share sheet with the loaded post's share fields: type 1 sends to a chat session
     * and any other type posts to the timeline.
     */
    private void shareWechat() {
        SharePopWin sharePopWin = new SharePopWin(CircleDetailsActivity.this);
        sharePopWin.setShareInterface(new SharePopWin.IShareInterface() {
            @Override
            public void onShare(int type) {
                if (type == 1) {
                    shareUrlToWeChat(bbsBean.shareUrl, bbsBean.shareTitle, bbsBean.shareContent, bbsBean.shareImg, false);
                } else {
                    shareUrlToWeChat(bbsBean.shareUrl, bbsBean.shareTitle, bbsBean.shareContent, bbsBean.shareImg, true);
                }
            }
        });
        sharePopWin.show();
    }

    /**
     * Reads bbsBean without a null check, so callers must have a loaded post.
     */
    private void updateLike() {
        if (bbsBean.isLike) {
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_press);
        } else {
            img_dz.setImageResource(R.mipmap.icon_bottom_dz_fault);
        }
    }

    /**
     * Like updateLike, this reads bbsBean without a null check and needs a loaded post.
     */
    private void updateFavorite() {
        if (bbsBean.isFavorite) {
            img_favorite.setImageResource(R.mipmap.icon_collection_press);
        } else {
            img_favorite.setImageResource(R.mipmap.icon_collection);
        }
    }

    /**
     * Followed shows "已关注" in black on the white round background; not followed shows "关注" in
     * white on the red round background.
     */
    private void updateFollow(boolean isFollow) {
        if (isFollow) {
            txt_follow.setBackgroundResource(R.drawable.shape_button_round_white_bg);
            txt_follow.setText("已关注");
            txt_follow.setTextColor(Color.parseColor("#000000"));
        } else {
            txt_follow.setBackgroundResource(R.drawable.shape_button_round_red_bg);
            txt_follow.setText("关注");
            txt_follow.setTextColor(Color.parseColor("#ffffff"));
        }
    }

}
