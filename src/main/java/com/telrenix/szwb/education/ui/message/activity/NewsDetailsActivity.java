/*
 * Shows one news article in a WebView above a paged comment list and a strip of recommended
 * articles, with like, favorite, comment, WeChat share and a timed reading reward. init and
 * refresh fire requests through the NewsModelImpl singleton without waiting, and each result comes
 * back as an EventMainBean to onDataMainEvent, which picks a branch by EventType and updates the
 * views and shared fields. mNewsDetailsBean, commentList, pageNum, isHaveNext and
 * isLoadingComments are read and written both by those handlers and by the click and scroll
 * listeners. Web video playback can go full screen: the chrome client moves the player view into
 * videoContainer and rotates the screen, and finish() leaves full screen before it closes the
 * activity. Taps on images in the page call back into Java through an injected script and open
 * PhotoViewActivity.
 */
package com.telrenix.szwb.education.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.ui.message.adapter.RvAdapter;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.NestedScrollingDetailContainer;
import com.telrenix.szwb.education.views.NestedScrollingWebView;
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

public class NewsDetailsActivity extends BaseActivity {
    private static final String TAG = NewsDetailsActivity.class.getSimpleName();

    @BindView(R.id.v_tool_bar)
    FrameLayout vToolBar;
    @BindView(R.id.txt_head)
    TextView txt_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.web_container)
    NestedScrollingWebView webContainer;
    @BindView(R.id.nested_container)
    NestedScrollingDetailContainer nestedContainer;
    @BindView(R.id.popupCircleCommentEdit)
    EditText popupCircleCommentEdit;
    @BindView(R.id.txt_comm_num)
    TextView txt_comm_num;

    /**
     * Holds every comment loaded so far for this article, across pages and newly posted replies,
     * and is passed whole to rvAdapter.loadData each time it changes; the comment-like handler
     * looks entries up in it by id.
     */
    List<CommentBean> commentList = new ArrayList<>();
    @BindView(R.id.llyt_recommend)
    LinearLayout llyt_recommend;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.content_all)
    ConstraintLayout content_all;
    @BindView(R.id.img_favorite)
    ImageView img_favorite;
    @BindView(R.id.img_dz)
    ImageView img_dz;
    @BindView(R.id.txt_default_dz)
    TextView txt_default_dz;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    @BindView(R.id.videoContainer_top)
    FrameLayout videoContainer_top;

    NewsDetailsBean mNewsDetailsBean;
    RvAdapter rvAdapter;
    @BindView(R.id.img_pl)
    ImageView img_pl;
    /**
     * Toggled by each tap on img_pl, so taps alternate between scrolling to tv_title and scrolling
     * back to txt_head.
     */
    private boolean isFliingBottom;
    /**
     * Article id from the "data" extra, or -1 when the extra is absent; every request made by this
     * screen passes it.
     */
    private int mNewsId;
    /**
     * Set from the hasNextPage flag of the last non-empty comment page; once false, scrolling to
     * the bottom stops asking for more pages.
     */
    boolean isHaveNext = true;
    /**
     * Set when a scroll triggers a page request and cleared when any comment-list response
     * arrives, success or failure, so one scroll gesture that fires many onScrolled calls sends
     * only one request.
     */
    private boolean isLoadingComments;
    /**
     * Next comment page to request; refresh sets it to 1, and a response that reports more pages
     * raises it by one.
     */
    int pageNum = 1;
    private IWXAPI mWxApi;
    @BindView(R.id.txt_dz)
    TextView txt_dz;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    /**
     * Kept in a field so finish() can call onHideCustomView to leave full-screen video.
     */
    private CustomWebViewChromeClient mCustomWebViewChromeClient;
    /**
     * Callback that the WebView handed over with the full-screen view; onHideCustomView calls it
     * so the WebView can take the view back.
     */
    private WebChromeClient.CustomViewCallback mCallBack;

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // With no "data" extra the id falls back to -1 and the requests still go out with that
            // id.
            mNewsId = intent.getIntExtra("data", -1);
            refresh();
        }

        // Tapping the comment box opens an input dialog instead of typing in place; sending shows
        // a loading dialog that the NETWORK_CREATE_REPLY branch of onDataMainEvent dismisses
        // whether the reply succeeded or not.
        popupCircleCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputTextMsgDialog dialog = new InputTextMsgDialog(NewsDetailsActivity.this, R.style.dialog_center);
                dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        showLoadingDialog(R.string.submit_title);
                        NewsModelImpl.getInstance().createReply(SharedPreferenceHelper.getUserToken(NewsDetailsActivity.this),
                                mNewsId, 0, msg);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Starts a full reload: shows the loading layout, hides the content, asks for the article
     * details and for page 1 of the comments. It also runs as the retry action of the no-network
     * layout.
     */
    private void refresh() {
        rlyt_loading_data.setVisibility(View.VISIBLE);
        content_all.setVisibility(View.GONE);
        NewsModelImpl.getInstance().getNewsDetails(SharedPreferenceHelper.getUserToken(this),
                mNewsId, EventType.NETWORK_GET_NEW_DETAILS);
        // Setting pageNum before the comment request keeps the counter in step with the page 1
        // response, whose handler clears commentList and then raises the counter if more pages
        // exist.
        pageNum = 1;
        getCommentList(1);
    }


    /**
     * The header's right image opens the same share sheet as img_share. It stays visible until a
     * details response arrives, which sets it visible on success or hides it on a no-network
     * error.
     */
    @Override
    public void initViews() {
        needHeader(true);
        setRightImgRes(R.mipmap.icon_news_zf);
        initImmersed();
        initView();
        setAndroidNativeLightStatusBar(true);
        initConfig();
        setRigthImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog();
            }
        });
    }


    @Override
    public void finish() {
        // While a video is full screen, videoContainer is visible, so back and img_video_back
        // restore the normal layout instead of closing; only a second call, with the container
        // gone, closes the activity.
        if (videoContainer.getVisibility() == View.VISIBLE && mCustomWebViewChromeClient != null) {
            mCustomWebViewChromeClient.onHideCustomView();
        } else {
            //如果不是全屏则直接关闭
            super.finish();
        }
    }


    //切换横竖屏
    private void fullScreen() {
        // Flips orientation from whatever it is now, so the call in onShowCustomView turns
        // portrait into landscape and the call in onHideCustomView turns it back.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    private void initConfig() {
        // The WeChat API object is created and registered once per activity; shareUrlToWeChat
        // checks it for null and for an installed WeChat before each share.
        mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }


    /**
     * Asks for one page of 20 comments for the article; the result comes back as a
     * NETWORK_GET_REPLY_LIST_BY_DATAID event.
     */
    private void getCommentList(int num) {
        NewsModelImpl.getInstance().getReplyListByDataId(SharedPreferenceHelper.getUserToken(this), mNewsId, num, 20);
    }

    /**
     * On API 21 and above, lets the layout draw under transparent status and navigation bars and
     * hides both bars; with the sticky immersive flag a swipe shows them only for a short time.
     */
    private void initImmersed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * img_dz is made visible here, before any details arrive; updateLike later picks its icon.
     */
    private void initView() {
        img_dz.setVisibility(View.VISIBLE);
        initWebView();
        initRecyclerView();
        initToolBarView();
        // The onScrollStateChanged override only calls super and adds no behavior.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next comment page whenever scrolling reaches the bottom, the last
                // response said more pages exist and no comment page is still pending.
                boolean isBottom = isSlideToBottom(recyclerView);
                LogUtil.show(NewsDetailsActivity.class, "------->isSlideToBottom:" + isBottom);
                if (isSlideToBottom(recyclerView) && isHaveNext && !isLoadingComments) {
                    isLoadingComments = true;
                    getCommentList(pageNum);
                }
            }
        });
    }

    /**
     * Each tap on img_pl scrolls the nested container, which holds the WebView and the list below
     * it, to one of two views in turn.
     */
    private void initToolBarView() {
        img_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFliingBottom) {
                    isFliingBottom = true;
                    nestedContainer.scrollToTargetTop(tv_title);
                } else {
                    isFliingBottom = false;
                    nestedContainer.scrollToTargetTop(txt_head);
                }

            }
        });
    }

    /**
     * Set once the first resource of the page starts loading and never reset, so the image script
     * is injected from onLoadResource only once per activity; onPageFinished injects it again each
     * time a page finishes.
     */
    private boolean isLoadJs;

    /**
     * Sets up JavaScript, autoplay without a user gesture, the chrome client that handles
     * full-screen video and two script bridges; the last WebViewClient set, the one that injects
     * scripts, is the one in use.
     */
    private void initWebView() {
        webContainer.getSettings().setJavaScriptEnabled(true);
        webContainer.setWebViewClient(new WebViewClient());
        webContainer.setWebChromeClient(new WebChromeClient() {
            // Returns a blank ARGB bitmap, screen width minus 30 pixels wide and 200 dp tall, as
            // the poster shown before a video plays.
            @Override
            public Bitmap getDefaultVideoPoster() {
                return Bitmap.createBitmap(DevicesUtil.getScreenW(NewsDetailsActivity.this) - 30,
                        DevicesUtil.dp2px(NewsDetailsActivity.this, 200.0F), Bitmap.Config.ARGB_8888);
            }
        });
        mCustomWebViewChromeClient=new CustomWebViewChromeClient();
        webContainer.setWebChromeClient(mCustomWebViewChromeClient);
        webContainer.getSettings().setJavaScriptEnabled(true);//支持js
        webContainer.getSettings().setBlockNetworkImage(false);//设置不禁止网络图像
        webContainer.getSettings().setMediaPlaybackRequiresUserGesture(false);//设置手动播放为false，为真时不能自动播放
        webContainer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips injection after destroyWebView has nulled the view or when the activity is
                // finishing, since a late callback would otherwise touch a destroyed WebView.
                if (webContainer != null && !isFinishing()) {
                    Log.i(TAG, "pageS:");
                    // Calls play() on every video element, which works without a tap only because
                    // setMediaPlaybackRequiresUserGesture(false) is set above.
                    webContainer.loadUrl("javascript:(function() { " +
                            "var videos = document.getElementsByTagName('video'); " +
                            "for(var i=0;i<videos.length;i++){" +
                            "videos[i].play();" +
                            "}})()");
                    addImageClickListner();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.i(TAG, "onLoadResource:" + isLoadJs);
                // Injecting on the first loaded resource gives images handlers before the page has
                // finished; the onPageFinished injection then covers images that appeared later
                // and assigns the handlers again.
                if (!isLoadJs) {
                    addImageClickListner(); //注入代码
                    isLoadJs = true;
                }
            }

        });

        // Page scripts can call onClick.fullscreen(), which reaches JsObject and toggles
        // orientation.
        webContainer.addJavascriptInterface(new JsObject(), "onClick");
        // Exposes openImage to page scripts as imagelistner.openImage; the script from
        // addImageClickListner calls it when an image is tapped.
        webContainer.addJavascriptInterface(new NewsDetailsActivity.JavascriptInterface(getApplicationContext()), "imagelistner");
    }



    /**
     * Runs a script that joins the src of every img into one comma-separated string, ending with a
     * comma, gives each img its index, and sets each onclick to pass the whole string and that
     * index to imagelistner.openImage.
     */
    private void addImageClickListner() {
        Log.d(TAG, "addImageClickListner: 注入代码"
        );
        webContainer.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "var imgurl=''; " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "imgurl+=objs[i].src+',';  " +
                "objs[i].index= i ;    " +
                "objs[i].onclick=function()      " +
                "{          " +
                "imagelistner.openImage(imgurl,this.index);      }  }" +
                "})()");
    }


    /**
     * The adapter starts with its own empty list; comments only show once loadData is given
     * commentList.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        List<CommentBean> commentAllList = new ArrayList<>();
        rvAdapter = new RvAdapter(this, commentAllList, 0);
        rvList.setAdapter(rvAdapter);
    }


    /**
     * One handler for the video back arrow, the share buttons, favorite, the four like targets and
     * the no-network retry button. The two WeChat entries and the share icon do nothing visible
     * until details have loaded and mNewsDetailsBean is set.
     */
    @OnClick({R.id.img_video_back,R.id.rlyt_wechat_friends_share, R.id.rlyt_wechat_share, R.id.img_share, R.id.img_favorite, R.id.rlyt_dz, R.id.img_dz,
            R.id.txt_dz, R.id.txt_default_dz, R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_video_back:
                finish();
                break;
            case R.id.img_share:
                shareDialog();
                break;
            case R.id.rlyt_wechat_friends_share://微信朋友圈
               if(mNewsDetailsBean != null){
                    shareUrlToWeChat(mNewsDetailsBean.shareUrl,mNewsDetailsBean.shareTitle,mNewsDetailsBean.shareContent,mNewsDetailsBean.shareImg,true);
               }
                break;
            case R.id.rlyt_wechat_share: //微信好友
                if(mNewsDetailsBean != null){
                    shareUrlToWeChat(mNewsDetailsBean.shareUrl,mNewsDetailsBean.shareTitle,mNewsDetailsBean.shareContent,mNewsDetailsBean.shareImg,false);
                }
                break;
            // Favorite acts as a toggle: the server reply "1" in the NETWORK_CREATE_FAVORITES
            // branch means favorited, any other value means removed.
            case R.id.img_favorite:
                NewsModelImpl.getInstance().crateFavorites(SharedPreferenceHelper.getUserToken(this),
                        mNewsId, 1, EventType.NETWORK_CREATE_FAVORITES);
                break;
            // The like area, its icon and both count labels all send the same like request, and
            // the server reply decides whether it counts as a like or as taking one back.
            case R.id.rlyt_dz:
            case R.id.img_dz:
            case R.id.txt_dz:
            case R.id.txt_default_dz:
                NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(this),
                        mNewsId, 1, EventType.NETWORK_CREATE_LIKE);
                break;
            // Retry on the no-network layout reloads both the details and the first comment page.
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }

    /**
     * Opens the share sheet; type 1 shares to a WeChat friend chat and any other type to WeChat
     * Moments, and nothing happens before the details are loaded.
     */
    private void shareDialog() {
        SharePopWin sharePopWin = new SharePopWin(this);
        sharePopWin.setShareInterface(new SharePopWin.IShareInterface() {
            @Override
            public void onShare(int type) {//1微信好友，其余为微信朋友圈
                // Without loaded details there is no share URL, title, text or image, so the tap
                // is ignored.
                if (mNewsDetailsBean != null) {
                    if (type == 1) {
                        shareUrlToWeChat(mNewsDetailsBean.shareUrl, mNewsDetailsBean.shareTitle, mNewsDetailsBean.shareContent, mNewsDetailsBean.shareImg, false);
                    } else {
                        shareUrlToWeChat(mNewsDetailsBean.shareUrl, mNewsDetailsBean.shareTitle, mNewsDetailsBean.shareContent, mNewsDetailsBean.shareImg, true);
                    }
                }
            }
        });
        sharePopWin.show();
    }


    /**
     * Shares the article as a WeChat web page message. If WeChat is missing or the API object is
     * null it shows a toast; otherwise it builds and sends the message on a new thread, because
     * the thumbnail is fetched over the network.
     */
    private void shareUrlToWeChat(final String url, final String title, final String des, final String shareImg,final boolean isFriendCricle) {
        if (mWxApi != null && mWxApi.isWXAppInstalled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = des;
                    Bitmap bmp = null;
                    // Any exception while fetching or decoding shareImg falls back to the app logo
                    // as the thumbnail, so a bad image URL does not stop the share.
                    try (InputStream in = getImageStream(shareImg)) {
                        bmp = BitmapFactory.decodeStream(in);
                        msg.setThumbImage(bmp);
                    } catch (Exception ex) {
                        Log.w(TAG, "share image load failed", ex);
                        bmp = BitmapFactory.decodeResource(NewsDetailsActivity.this.getResources(), R.mipmap.app_logo);
                        msg.setThumbImage(bmp);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // WeChat scene 1 posts to Moments and scene 0 sends to a chat, chosen by
                    // isFriendCricle.
                    req.scene =  isFriendCricle?1:0;
                    req.message = msg;
                    // Uses the current time in milliseconds as the transaction id, so each share
                    // request gets a fresh id.
                    req.transaction = String.valueOf(System.currentTimeMillis());

                    // The share reward (type 2 for this article id) is recorded only when sendReq
                    // reports that the request was handed to WeChat.
                    if (mWxApi.sendReq(req)) {
                        EducationApplication.getInstance().setRewardIntegralType(2, mNewsId); //分享
                    }
                }
            }).start();

        }else{
            ToastUtils.toastShow(getApplicationContext(),R.string.not_install_we_chat);
        }
    }


    /**
     * Opens a GET connection to path and returns the response body stream only for HTTP 200; for
     * any other status it disconnects and returns null, and bad URLs or network errors are thrown
     * to the caller.
     */
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 10-second read and connect timeouts bound how long the share thread waits before falling
        // back to the app logo.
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
    protected boolean isEventBusAvailable() {
        return true;
    }

    /**
     * Handles the result of each request this screen sends, plus the comment-reply and share
     * notifications. It chooses a branch by event type and, for network results, reads the
     * StatusMsg it carries.
     */
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        if (eventMainBean.getType() == EventType.NETWORK_GET_NEW_DETAILS) { //新闻详情
            // On success the details fill the page; a NETWORK_NO_CONTENT_ERROR shows the
            // no-network layout with its retry button, and any other error only shows a toast.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                content_all.setVisibility(View.VISIBLE);
                rlyt_notword.setVisibility(View.GONE);
                rlyt_loading_data.setVisibility(View.GONE);
                setRightImgVisi(View.VISIBLE);
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_NEW_DETAILSJSON:" + jsonData);
                mNewsDetailsBean = NewsModelImpl.getInstance().parseNewsDetailsBean(jsonData);
                // Only newsType 1 loads the recommendations and fills the page. For any other
                // type, or when parsing gives null, the content layout is shown but stays empty.
                if (mNewsDetailsBean != null && mNewsDetailsBean.newsType == 1) {
                    NewsModelImpl.getInstance().getRecommendList(SharedPreferenceHelper.getUserToken(this), mNewsDetailsBean.categoryId, mNewsDetailsBean.id);
                    updateDetails();
                }
            } else {
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) { //无网络
                    content_all.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    setRightImgVisi(View.GONE);
                } else {
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                }
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_REPLY_LIST_BY_DATAID) { //评论列表
            // Cleared before the status is checked, so a failed page also lets the next scroll ask
            // again.
            isLoadingComments = false;
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + jsonData);
                CommentListBean commentListBean = NewsModelImpl.getInstance().parseCommentListBean(jsonData);
                // Non-empty page: shows the total when above zero, adds the page to commentList
                // and tags every comment with view type 2 for the adapter. An empty or unparseable
                // page shows the no-data text and leaves pageNum, isHaveNext and the count as they
                // were.
                if (commentListBean != null && commentListBean.list != null && commentListBean.list.size() > 0) {
                    if (commentListBean.total > 0) {
                        txt_comm_num.setVisibility(View.VISIBLE);
                        txt_comm_num.setText(String.valueOf(commentListBean.total));
                    } else {
                        txt_comm_num.setVisibility(View.GONE);
                    }

                    txt_nodata.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    // A response for page 1 replaces what was shown instead of adding to it, so a
                    // refresh does not repeat comments.
                    if (commentListBean.pageNum == 1) {
                        commentList.clear();
                        pageNum = 1;
                    }
                    commentList.addAll(commentListBean.list);
                    for (CommentBean bean : commentList) {
                        bean.type = 2;
                    }
                    rvAdapter.loadData(commentList);
                    // Example: page 1 says hasNextPage, so pageNum becomes 2 and the next scroll
                    // to the bottom asks for page 2; if page 2 says no next page, isHaveNext turns
                    // false and pageNum stays 2.
                    if(commentListBean.hasNextPage){
                        isHaveNext=true;
                        pageNum++;
                    }else{
                        isHaveNext=false;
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
            // A successful reply is added at the end of commentList with view type 2 and shows the
            // list even if it was empty before; the loading dialog from the input dialog is
            // dismissed in every case.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + jsonData);
                CommentBean commentBean = NewsModelImpl.getInstance().parseCommentBean(jsonData);
                if (commentBean != null) {
                    commentBean.type = 2;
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
            dismissLoadingDialog();
        } else if (eventMainBean.getType() == EventType.NOTIFY_COMMENT_NOTIFY) { //回复评论
            // A comment tapped for reply in the list opens TakeCommentPopWin for that comment.
            CommentBean newsBean = (CommentBean) eventMainBean.getObj();
            if (newsBean != null) {
                new TakeCommentPopWin(this, newsBean).show();
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_GET_RECOOMMEND) { //推荐列表
            // Rebuilds the recommendation strip from scratch on each non-empty result; an empty
            // result leaves any earlier items in place.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_REPLYJSON:" + jsonData);
                ArrayList<NewsBean> newsBeans = NewsModelImpl.getInstance().parseNewsBeanList(jsonData);
                if (newsBeans != null && newsBeans.size() > 0) {
                    llyt_recommend.removeAllViews();
                    for (final NewsBean newsBean : newsBeans) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.item_news_recommend_layout, null);
                        TextView txt_content = itemView.findViewById(R.id.txt_content);
                        TextView txt_time = itemView.findViewById(R.id.txt_time);
                        ImageView img_message = itemView.findViewById(R.id.img_message);
                        txt_content.setText(newsBean.title);
                        txt_time.setText(newsBean.createTime);

                        // coverImgList is a JSON array string of CoverBean; only the first cover's
                        // url is shown, with the small default image as placeholder.
                        if (!TextUtils.isEmpty(newsBean.coverImgList)) {
                            newsBean.imageList = new ArrayList<>(JSONArray.parseArray(newsBean.coverImgList, CoverBean.class));
                            if (newsBean.imageList.size() > 0) {
                                ImageLoadHelper.glideShowCornerBigImageWithUrl(this, newsBean.imageList.get(0).url, R.mipmap.default_main_small_bg, img_message);
                            }
                        }

                        itemView.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent intent = null;
                                // newsType 2 opens the video detail screen and any other type
                                // opens this screen again; the current one finishes, so following
                                // recommendations does not stack detail screens.
                                if (newsBean.newsType == 2) { //视频新闻
                                    intent = new Intent(NewsDetailsActivity.this, NewsVideoDetailsActivity.class);
                                } else {
                                    intent = new Intent(NewsDetailsActivity.this, NewsDetailsActivity.class);
                                }
                                intent.putExtra("data", newsBean.id);
                                startActivity(intent);
                                finish();
                            }
                        });

                        llyt_recommend.addView(itemView);
                    }
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE) { //新闻点赞
            // Like results are ignored until details are loaded, because the count and icon live
            // in mNewsDetailsBean.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (mNewsDetailsBean == null) {
                return;
            }
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + jsonData);
                // Reply "1" means now liked. Example: likeNum 0 becomes 1, and 5 becomes 6. Any
                // other reply means the like was taken back: 5 becomes 4, while 1 or less becomes
                // 0, so the count never goes below zero.
                if ("1".equals(jsonData)) {
                    mNewsDetailsBean.isLike = true;
                    if (mNewsDetailsBean.likeNum <= 0) {
                        mNewsDetailsBean.likeNum = 1;
                    } else {
                        mNewsDetailsBean.likeNum = mNewsDetailsBean.likeNum + 1;
                    }
                    ToastUtils.toastShow(this, "点赞成功");
                } else {
                    mNewsDetailsBean.isLike = false;
                    if (mNewsDetailsBean.likeNum > 1) {
                        mNewsDetailsBean.likeNum = mNewsDetailsBean.likeNum - 1;
                    } else {
                        mNewsDetailsBean.likeNum = 0;
                    }
                    ToastUtils.toastShow(this, "取消点赞");
                }
                updateLike();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX) { //评论点赞
            // For comment likes the StatusMsg type carries the comment id; only the first comment
            // in commentList with that id changes, and the count after an unlike is clamped at
            // zero.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKEJSON:" + jsonData);
                for (CommentBean bean : commentList) {
                    if (bean.id == statusMsg.getType()) {
                        if ("1".equals(jsonData)) {
                            bean.likeNum = bean.likeNum + 1;
                            bean.isLike = true;
                            ToastUtils.toastShow(this, "点赞成功");
                        } else {
                            bean.likeNum = bean.likeNum - 1;
                            bean.isLike = false;
                            if (bean.likeNum < 0) {
                                bean.likeNum = 0;
                            }
                            ToastUtils.toastShow(this, "取消点赞");
                        }
                        break;
                    }
                }
                // Redraws the whole list after the update, even when no comment with that id was
                // found.
                rvAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_FAVORITES) { //收藏
            // Favorite results are ignored until details are loaded; reply "1" marks the article
            // favorited and any other reply clears it.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (mNewsDetailsBean == null) {
                return;
            }
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_FAVORITESJSON:" + jsonData);
                if ("1".equals(jsonData)) {
                    mNewsDetailsBean.isFavorite = true;
                    ToastUtils.toastShow(this, "收藏成功");
                } else {
                    mNewsDetailsBean.isFavorite = false;
                    ToastUtils.toastShow(this, "取消收藏");
                }
                updateFavorite();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NETWORK_REWARD_INTEGRAL) { //积分奖励
            // The reply holds the awarded points as a number; a toast appears only for more than
            // zero points and for reward type 1, the reading reward readRunnable asks for, and a
            // reply that is not a number is logged and skipped.
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_REWARD_INTEGRALJSON:" + jsonData);
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        int score = Integer.parseInt(jsonData);
                        if (score > 0) {
                            if (statusMsg.getType() == 1) { //阅读
                                showCustomToast("奖励认真阅读的你", "金币+"+score);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (eventMainBean.getType() == EventType.NOTIFY_NEWS_SHARE) { //点击了分享事件
            // A share notification opens the same share sheet as the header button.
            shareDialog();
        }
    }


    /**
     * True when the visible extent plus the scroll offset reaches the full scroll range. Example:
     * range 3000, extent 1200, offset 1800 gives 3000, which counts as the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Requires mNewsDetailsBean to be non-null; onDataMainEvent calls it only after that check.
     */
    private void updateDetails() {
        setTitle(mNewsDetailsBean.title);
        try {
            webContainer.getSettings().setDefaultTextEncodingName("UTF-8");
            // The content is an HTML string, not a URL, so it is loaded with no base URL and UTF-8
            // encoding.
            webContainer.loadDataWithBaseURL(null, mNewsDetailsBean.content, "text/html",
                    "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateLike();
        updateFavorite();
        // readRewardValve is in seconds and postDelayed takes milliseconds: a value of 15 posts
        // readRunnable 15000 ms later, and 0 or less means no reading reward.
        if(mNewsDetailsBean.readRewardValve > 0){
            mReadRewardValveHandler.postDelayed(readRunnable,mNewsDetailsBean.readRewardValve * 1000);
        }
        Log.i(TAG, "readRewardValve:" + mNewsDetailsBean.readRewardValve);

    }

    /**
     * Shows the pressed favorite icon when the article is favorited and the plain one otherwise.
     */
    private void updateFavorite() {
        if (mNewsDetailsBean.isFavorite) {
            img_favorite.setImageResource(R.mipmap.icon_collection_press);
        } else {
            img_favorite.setImageResource(R.mipmap.icon_collection);
        }
    }

    /**
     * Only one count label is visible at a time: txt_dz with the pressed icon when liked,
     * txt_default_dz with the plain icon when not, and both show likeNum.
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


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_details_layout;
    }


    /**
     * Bound to the main looper, so readRunnable and the removeCallbacks calls all run on the UI
     * thread.
     */
    private Handler mReadRewardValveHandler = new Handler(Looper.getMainLooper());
    /**
     * Asks the server for reward type 1, the reading reward, for this article; the points come
     * back as a NETWORK_REWARD_INTEGRAL event.
     */
    private Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            NewsModelImpl.getInstance().rewardIntegral(SharedPreferenceHelper.getUserToken(NewsDetailsActivity.this),
                    1, mNewsId); //1为阅读奖励
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Removing before posting keeps at most one timer pending, and it restarts the full delay
        // on each resume, so the reward needs that many seconds on screen without the activity
        // pausing.
        mReadRewardValveHandler.removeCallbacks(readRunnable);
        if (mNewsDetailsBean != null && mNewsDetailsBean.readRewardValve > 0) {
            Log.i(TAG, "mReadRewardValveHandler readRunnable");
            mReadRewardValveHandler.postDelayed(readRunnable, mNewsDetailsBean.readRewardValve * 1000);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the reading timer while the screen is not in the foreground.
        mReadRewardValveHandler.removeCallbacks(readRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView and cancels the reading timer after the base class has handled
        // destroy.
        destroyWebView();

    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    private class JsObject {

        /**
         * Called by page script as onClick.fullscreen(); WebView runs bridge methods on a thread
         * other than the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void fullscreen() {
            fullScreen();
        }
    }


    /**
     * Chrome相关回调
     */
    private class CustomWebViewChromeClient extends WebChromeClient {
        /**
         * Gives the same blank poster, screen width minus 30 pixels by 200 dp, as the client set
         * first in initWebView.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            return Bitmap.createBitmap(DevicesUtil.getScreenW(NewsDetailsActivity.this) - 30,
                    DevicesUtil.dp2px(NewsDetailsActivity.this, 200.0F), Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG, "newProgress:" +newProgress);
        }

        /**
         * Enters full-screen video: hides the header, rotates, hides the WebView and content, and
         * adds the player view at full size to videoContainer. The visible container is what makes
         * finish() and back leave full screen rather than close.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.i(TAG, "onShowCustomView");
            needHeader(false);
            NewsDetailsActivity.this.fullScreen();
            webContainer.setVisibility(View.GONE);
            content_all.setVisibility(View.GONE);
            videoContainer_top.setVisibility(View.VISIBLE);//顶部蒙层
            videoContainer.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
            videoContainer.addView(view);
            // Stored so onHideCustomView can tell the WebView the custom view has been dismissed.
            mCallBack = callback;
            super.onShowCustomView(view, callback);
        }

        /**
         * Reverses onShowCustomView: brings back the header, rotates back, notifies the WebView
         * through the stored callback, shows the page again and empties and hides the video
         * containers.
         */
        @Override
        public void onHideCustomView() {
            Log.i(TAG, "onHideCustomView");
            needHeader(true);
            NewsDetailsActivity.this.fullScreen();
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            webContainer.setVisibility(View.VISIBLE);
            content_all.setVisibility(View.VISIBLE);
            // Removing the player view here lets the next onShowCustomView add a new one to an
            // empty container.
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
            videoContainer_top.setVisibility(View.GONE);//顶部蒙层
            super.onHideCustomView();
        }
    }


    /**
     * 该对象中方法用于与js交互
     */
    public class JavascriptInterface {

        /**
         * Holds the application context passed in by initWebView.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page script with the comma-joined list of image URLs and the index of the
         * tapped image, and opens PhotoViewActivity at that position.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img,int pos) {
            System.out.println(img);
            Log.d(TAG, "openImage-------------------------: " + img +" pos:"+pos);
            // String.split drops trailing empty strings, so the trailing comma from the script
            // adds no entry. Example: "a.jpg,b.jpg," gives two URLs, and a tap on the second image
            // passes pos 1.
            String[] imgs = img.split(",");
            ArrayList<String>list = new ArrayList<>();
            for (String  url:imgs
            ) {
                list.add(url);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("image_url_list", list);
            bundle.putInt("CLICK_POSITION",pos);
            startUpActivity(PhotoViewActivity.class,bundle);
        }
    }


    /**
     * 释放资源
     */
    public void destroyWebView() {
        // Clears history and cache, loads a blank page, frees memory and pauses timers before
        // destroy; pauseTimers applies to every WebView in the process.
        if (webContainer != null) {
            webContainer.clearHistory();
            webContainer.clearCache(true);
            webContainer.loadUrl("about:blank");
            webContainer.freeMemory();
            webContainer.pauseTimers();
            webContainer.destroy();
            // Nulling the field lets the page-finished callback and any later call skip the
            // destroyed view.
            webContainer = null;
        }
        // Also removes any pending reading reward, so it cannot fire after the screen is gone.
        mReadRewardValveHandler.removeCallbacks(readRunnable);
    }
}
