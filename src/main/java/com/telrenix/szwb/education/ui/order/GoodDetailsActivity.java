/*
 * Shows one goods item and lets the user exchange points for it. initViews reads the item "id"
 * from the intent, shows the loading layout and sends two requests through OrderModelImpl: one for
 * the item details and one for the user's points statistics. Their results come back as events to
 * onDataMainEvent, which fills goodInfoBean and integralBean, and when the details arrive updateUi
 * fills in the name, exchange count, price, HTML description and image banner. The exchange button
 * opens SubmitGoodActivity only once both beans are loaded and the balance covers the price.
 * onOffsetChanged switches the top bar between a transparent style and a white style as the app
 * bar collapses.
 */
package com.telrenix.szwb.education.ui.order;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.GoodInfoBean;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.glide.GlideCoverImageLoader;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.NoScrollWebView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

/**
 * 商品详情
 */
public class GoodDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener{
    /**
     * Log tag for the detail and scroll-offset logs.
     */
    private static final String TAG = GoodDetailsActivity.class.getSimpleName();
    /**
     *  UI控件,头布局
     */
    @BindView(R.id.rlyt_top)
    RelativeLayout rlyt_top;

    /**
     * Back button shown while the top bar is transparent; onOffsetChanged swaps it with img_back.
     */
    @BindView(R.id.left_back)
    FrameLayout left_back;

    /**
     * Back button shown once the top bar turns white.
     */
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    /**
     * UI控件，Toolbar 标题
     */
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;


    /**
     *  UI控件，刷新控件
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     *  控件，WebView容器
     */
    @BindView(R.id.web_container)
    NoScrollWebView webContainer;

    /**
     *  UI控件，无网络时布局
     */
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    /**
     *  UI控件，加载数据时布局
     */
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;

    /**
     * Shown when loading the details fails for any reason other than no network; txt_pormpt holds
     * its message.
     */
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;

    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;

    /**
     *  UI控件，商品名称
     */
    @BindView(R.id.txt_name)
    TextView txt_name;
    /**
     *  UI控件，兑换人数
     */
    @BindView(R.id.txt_dh_num)
    TextView txt_dh_num;
    /**
     *  UI控件，积分数值
     */
    @BindView(R.id.txt_jf_num)
    TextView txt_jf_num;
    /**
     *  UI控件，我的积分数值
     */
    @BindView(R.id.txt_jf_a_num)
    TextView txt_jf_a_num;

    /**
     *  UI控件，兑换按钮
     */
    @BindView(R.id.txt_dh)
    TextView txt_dh;

    /**
     * Shown in place of txt_dh when the item's inventory is zero or less.
     */
    @BindView(R.id.txt_dh_no)
    TextView txt_dh_no;
    /**
     *  商品ID
     */
    private int            id;
    /**
     *  解析本地数据实体bean,我的积分信息
     */
    private IntegralBean    integralBean;

    /**
     *  解析本地数据实体bean,商品信息
     */
    private GoodInfoBean goodInfoBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The shared header is hidden because this screen draws its own top bar, rlyt_top, which
        // onOffsetChanged restyles.
        needHeader(false);
        setAndroidNativeLightStatusBar(true);
    }

    @Override
    public void initViews() {
        // Registers this activity so that onOffsetChanged runs on every scroll step of the app
        // bar.
        mAppbarLayout.addOnOffsetChangedListener(this);


        // Both pull gestures are turned off, so neither triggers a refresh or a load.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        setAndroidNativeLightStatusBar(true);
        txt_pormpt.setText("暂无商品详情记录");
        // The loading layout stays visible until the details event arrives and onDataMainEvent
        // hides it.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        initWebView();
        // The intent must carry extras; getInt gives 0 if "id" is absent, and the request then
        // asks for item 0.
        id = getIntent().getExtras().getInt("id");
        // Each result comes back separately as an event, which is why the exchange click checks
        // that both beans are present.
        refresh();
        getMyIntegralStat();

    }

    /**
     *  积分统计信息,用于我的积分
     */
    private void getMyIntegralStat(){
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(this));
    }

    /**
     *  刷新商品信息
     */
    private void refresh(){
        OrderModelImpl.getInstance().getGoodsView(SharedPreferenceHelper.getUserToken(this),id);
    }


    @OnClick({R.id.left_back,R.id.img_back,R.id.txt_dh,R.id.btn_no_network_operate})
    public void onClickView(View v){
        switch (v.getId()){
            // Retry reloads both the goods details and the points statistics.
            case R.id.btn_no_network_operate:
                refresh();
                getMyIntegralStat();
                break;
            case R.id.left_back:
            case R.id.img_back:  //返回上一页面
                finish();
                break;
            case R.id.txt_dh:
                // Taps that come before both requests have succeeded are ignored without any
                // message.
                if(integralBean == null || goodInfoBean == null){
                    return;
                }
                // Equal values allow the exchange: a balance of 500 against a price of 500 opens
                // the submit screen, while a balance of 499 shows the not-enough-points toast.
                if(integralBean.integralBalance >= goodInfoBean.integral){
                    Bundle bundle = new Bundle();
                    // The whole item bean is passed under "data", so GoodInfoBean must stay
                    // Serializable.
                    bundle.putSerializable("data",goodInfoBean);
                    startUpActivity(SubmitGoodActivity.class,bundle);
                }else{
                    ToastUtils.toastShow(GoodDetailsActivity.this,"积分不够，无法兑换");
                }
                break;
        }
    }
    /**
     *  EventBus 事件回调
     * @param eventMainBean
     */
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean){
        // 商品详情
        if(eventMainBean.getType() == EventType.NETWORK_GET_GOOD_VIEW){
            // Both event branches assume that getObj holds a StatusMsg for these two event types.
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                rlyt_loading_data.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.GONE);
                rlyt_nodata.setVisibility(View.GONE);
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_GOOD_VIEWJSON:"+json);
                // Parsing replaces any earlier goodInfoBean, so after a retry updateUi redraws
                // from the newest details.
                goodInfoBean = OrderModelImpl.getInstance().parseGoodInfoBean(json);
                updateUi();
            } else {
                // 无网络
                if(statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR){
                    // In each branch exactly one state layout ends up visible; here it is the
                    // no-network layout.
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                    rlyt_nodata.setVisibility(View.GONE);
                }else{
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.VISIBLE);
                }

            }
        // 我的积分统计
        }else if(eventMainBean.getType() == EventType.NETWORK_POINTS_MY_STAT){
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_POINTS_MY_STATJSON:"+json);
                // This balance is the value the exchange click compares with the price; a failed
                // request keeps any earlier value and only shows the server's message.
                integralBean = OrderModelImpl.getInstance().parseIntegralBean(json);
            } else {
                ToastUtils.toastShow(GoodDetailsActivity.this,statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * 加载富文本，优化 视频排版
     */
    private void initWebView(){
        webContainer.getSettings().setJavaScriptEnabled(true);
        webContainer.setWebViewClient(new WebViewClient());
        webContainer.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Supplies a blank poster bitmap that is the screen width minus 30 px wide and 200
                // dp converted to pixels tall, for example 1050 px wide on a 1080 px screen.
                return Bitmap.createBitmap(DevicesUtil.getScreenW(GoodDetailsActivity.this)-30, DevicesUtil.dp2px(GoodDetailsActivity.this, 200), Bitmap.Config.ARGB_8888);
            }
        });
        //-------默认是不加载图片，这里将图片自动加载打开-------
        webContainer.getSettings().setJavaScriptEnabled(true);
        webContainer.getSettings().setBlockNetworkImage(false);
        // Lets the script injected when the page finishes start videos without a user tap.
        webContainer.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webContainer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //-------发起视频加载----------
                if (webContainer != null && !isFinishing()) {
                    // Runs after each page load and calls play() on every video element in the
                    // description; the isFinishing check avoids touching the WebView while the
                    // activity is closing.
                    webContainer.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                }
            }
        });
    }

    /**
     *  UI更新
     */
    private void updateUi(){

        //   商品名称
        txt_name.setText(goodInfoBean.goodsName);
        txt_dh_num.setText(goodInfoBean.swapNumber +"人已兑换");
        txt_jf_num.setText(String.valueOf(goodInfoBean.integral));

        // A zero or negative inventory hides the exchange button, so the txt_dh case in
        // onClickView only runs for items in stock.
        if(goodInfoBean.inventory > 0){
            txt_dh.setVisibility(View.VISIBLE);
            txt_dh_no.setVisibility(View.GONE);
        }else{
            txt_dh.setVisibility(View.GONE);
            txt_dh_no.setVisibility(View.VISIBLE);
        }

         try {
             Log.i(TAG,"UPDATE:"+goodInfoBean.goodsDescribe);
            webContainer.getSettings().setDefaultTextEncodingName("UTF-8");
            // The description string is rendered directly as HTML instead of being fetched from a
            // URL.
            webContainer.loadDataWithBaseURL(null, goodInfoBean.goodsDescribe, "text/html", "utf-8", null);
        } catch (Exception e){
            e.printStackTrace();
        }

        banner.setClipToOutline(true);
        // Each tap rebuilds the full-size URL list in coverImgList order and passes it, along with
        // the tapped position, to PhotoViewActivity so the viewer opens on the same picture.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(goodInfoBean != null && goodInfoBean.coverImgList!= null){
                    ArrayList<String> urlList = new ArrayList<>();
                    for( CoverBean coverBean:goodInfoBean.coverImgList){
                        urlList.add(coverBean.urlMax);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("CLICK_POSITION",position);
                    bundle.putStringArrayList("image_url_list",urlList);
                    startUpActivity(PhotoViewActivity.class,bundle);
                }
            }
        });

        // Images rotate automatically every 3000 ms.
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        //设置图片加载器
        banner.setImages(goodInfoBean.coverImgList).setImageLoader(new GlideCoverImageLoader()).start();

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
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        /**
         * verticalOffset就是滑动的距离
         */
        int totalScrollRange = appBarLayout.getTotalScrollRange();

        // verticalOffset goes from 0 when fully expanded down to minus totalScrollRange when
        // collapsed; the header image moves by the same amount.
        mIvHeader.setTranslationY(verticalOffset);

        Log.i(TAG, "verticalOffset:" + verticalOffset);

        // Maps the offset to 0..255 by scroll fraction: with a range of 300 and an offset of -60,
        // 255/300 × -60 = -51, and abs gives 51, which is above 50 and turns the bar white; at -50
        // the value is 42 and the bar stays transparent.
        int mAlpha = (int) Math.abs((255.0f / totalScrollRange) * verticalOffset);

        Log.i(TAG, "verticalOffset:"+verticalOffset+"   mAlpha: "+mAlpha);
        // Above the threshold the bar turns white, the title appears and img_back replaces
        // left_back; below it the reverse happens.
        if (mAlpha > 50) {
            mToolbar1.setBackgroundColor(Color.parseColor("#ffffff"));
            rlyt_top.setBackgroundColor(Color.parseColor("#ffffff"));
            mToolbarUsername.setVisibility(View.VISIBLE);
            left_back.setVisibility(View.GONE);
            img_back.setVisibility(View.VISIBLE);
        } else {
            mToolbar1.setBackgroundColor(Color.TRANSPARENT);
            rlyt_top.setBackgroundColor(Color.TRANSPARENT);
            mToolbarUsername.setVisibility(View.GONE);
            img_back.setVisibility(View.GONE);
            left_back.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide every view bound to this activity, including
        // btn_no_network_operate, which has no field but still receives clicks.
        return R.layout.activity_good_details_layout;
    }
}
