/*
 * Builds the home screen: a header with a banner and shortcut buttons above a tabbed pager, behind
 * a pull-to-refresh layout. initViews and init start the network requests for tabs, ads and
 * points, and the replies come back later through onDataMainEvent. Successful tab and ad JSON is
 * cached in shared preferences, and on a failed request that cache is read back instead. mDataList
 * must be filled before initMagicIndicator and getFragments run, because both read it for the tab
 * titles and pages. Pull-to-refresh and app-bar scrolling both move the header image and fade the
 * toolbar.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.AdInfoBean;
import com.telrenix.szwb.education.entity.NewsTabBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.InputSearchActivity;
import com.telrenix.szwb.education.ui.answer.AnswerMainActivity;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;
import com.telrenix.szwb.education.ui.live.LiveListActivity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.order.MyPointsActivity;
import com.telrenix.szwb.education.ui.order.RankListActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.glide.GlideImageLoader;
import com.telrenix.szwb.education.utils.glide.GlideImageNewsLoader;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页2
 */
public class MessageFragment2 extends BaseFragment implements AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = MessageFragment2.class.getSimpleName();
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;
    @BindView(R.id.txt_my_jf)
    TextView txt_my_jf;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Tabs parsed from the top-list JSON. onRefresh, the indicator titles and getFragments all
     * read it by pager index, so index i refers to the same tab in each.
     */
    private List<NewsTabBean> mDataList;
    /**
     * Last parsed ad list. The banner click handler reads it, so it must stay in step with the
     * images handed to the banner.
     */
    private AdBean mAdBean;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.llyt_all_content)
    LinearLayout llyt_all_content;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    int toolBarPositionY = 0;

    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;

    /**
     * Returns the default display's width in physical pixels, which is the base width for
     * stretching the header image.
     */
    public int getScreenWidth(Context pContext) {
        WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static MessageFragment2 getInstance() {
        return new MessageFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_layout2;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        rlyt_loading_data.setVisibility(View.VISIBLE);
        llyt_all_content.setVisibility(View.GONE);
        NewsModelImpl.getInstance().getTop(SharedPreferenceHelper.getUserToken(getActivity()));
        // The 2 passed here is the same type that the NETWORK_GET_AD branch checks before it uses
        // a reply.
        NewsModelImpl.getInstance().getAd(SharedPreferenceHelper.getUserToken(getActivity()), 2);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh posts event 1001 with the current tab's id. The check covers two cases:
                // before the tab list loads mDataList is null, and the pager index may be out of
                // range. With no tab to refresh the spinner stops at once; otherwise a later
                // event 1003 stops it.
                int position = viewPager.getCurrentItem();
                if (mDataList!= null && position >= 0 && position < mDataList.size()) {
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NEWS_REFRESH, mDataList.get(position).id));

                } else {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
        mAppbarLayout.addOnOffsetChangedListener(this);
        // Set here, before any pull can call onHeaderMoving, which uses it as the unstretched
        // width.
        mScreenWidth = getScreenWidth(mContext);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Header-moving callbacks can still arrive while the activity is finishing.
                // Returning early keeps them from changing views that are being torn down.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The image moves half the pull distance with integer division, so a pull of 61 px
                // moves it 30 px.
                mIvHeader.setTranslationY(offset / 2);
                // The toolbar fades as the pull nears the trigger point: percent 0.5 gives alpha
                // 0.5, and any percent of 1 or more gives 0.
                mToolbar1.setAlpha(1 - Math.min(percent, 1));
                // The image widens by the pull offset, and a negative left margin of half the
                // extra keeps it centred. For example, offset 60 gives width screen+60 and left
                // margin -30. Above 100 px the size stays at the last value set.
                if (offset <= 100) {
                    ViewGroup.LayoutParams params = mIvHeader.getLayoutParams();
                    params.width = mScreenWidth + offset;
                    ((ViewGroup.MarginLayoutParams) params).setMargins(-(params.width - mScreenWidth) / 2, -DensityUtil.dp2px(200f), 0, 0);
                    mIvHeader.requestLayout();
                }
            }
        });
        // Only pull-down refresh is used; pull-up load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void init() {
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The banner gets rounded corners with a 30 px radius. The outline alone does not
                // clip the drawn images, so setClipToOutline is also needed.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        banner.setClipToOutline(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position is checked against the current ad list because mAdBean can be null
                // before the first ad reply, and it can be replaced by a different list.
                if (mAdBean != null && mAdBean.adList != null && position >= 0 && position < mAdBean.adList.size()) {
                    AdInfoBean adInfoBean = mAdBean.adList.get(position);
                    ActivityFactoryImpl.getInstance().createActivity(getActivity(),adInfoBean.likeHead,adInfoBean.likeContent);
                }

            }
        });
        // Sends the points request. Its reply shows up as NETWORK_POINTS_MY_STAT and fills
        // txt_my_jf.
        getMyIntegralStat();
    }

    private void getMyIntegralStat() {
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(getContext()));
    }

    /**
     * Builds one tab page per entry of mDataList, in the same order, so pager page i matches
     * indicator title i.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for(NewsTabBean bean : mDataList){
            fragments.add(MessageTabFragment.getInstance(bean));
        }
        return fragments;
    }

    /**
     * Sets up the tab strip with one title view per tab and links it to the pager. Call it only
     * after mDataList is set.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles, so an empty strip is built instead of a failure.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                commonPagerTitleView.setContentView(R.layout.item_tab_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.txt_tab);
                titleText.setText(mDataList.get(index).name);
                final View viewLine = commonPagerTitleView.findViewById(R.id.view_line);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int i, int i1) {
                        // The selected tab shows red text with its underline view visible.
                        // Deselected tabs go back to black with the underline removed.
                        titleText.setTextColor(Color.RED);
                        viewLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        titleText.setTextColor(Color.BLACK);
                        viewLine.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps straight to its page with no scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No shared sliding indicator is drawn; each title's own underline view shows the
                // selection.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that swiping the pager updates the selected title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.et_username, R.id.llyt_course, R.id.llyt_phb,
            R.id.llyt_num, R.id.llyt_live, R.id.txt_my_jf, R.id.btn_no_network_operate, R.id.llyt_answer})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.et_username:
                Bundle bundle = new Bundle();
                // The search screen gets DATA=1 and opens through the hosting BaseActivity's alpha
                // transition, so the host must be a BaseActivity.
                bundle.putInt("DATA", 1);
                ((BaseActivity) getActivity()).startUpAlphaActivity(InputSearchActivity.class, bundle);
                break;
            case R.id.llyt_course://课程
                startUpActivity(MyCourseActivity.class);
                break;
            case R.id.llyt_phb://排行榜
                startUpActivity(RankListActivity.class);
                break;
            case R.id.llyt_live://直播
                startUpActivity(LiveListActivity.class);
                break;
            case R.id.llyt_num://我的积分
                startUpActivity(MyPointsActivity.class);
                break;
            // The points figure and the points shortcut open the same screen.
            case R.id.txt_my_jf:
                startUpActivity(MyPointsActivity.class);
                break;
            case R.id.llyt_answer://学习答题
                startUpActivity(AnswerMainActivity.class);
                break;
            case R.id.btn_no_network_operate://重试
                // Sends the same two requests as initViews. Their replies go back through
                // onDataMainEvent, which swaps the empty view for the content view.
                NewsModelImpl.getInstance().getTop(SharedPreferenceHelper.getUserToken(getActivity()));
                NewsModelImpl.getInstance().getAd(SharedPreferenceHelper.getUserToken(getActivity()), 2);
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        if (bean.getType() == EventType.NETWORK_GET_TOP) {
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                rlyt_loading_data.setVisibility(View.GONE);
                llyt_all_content.setVisibility(View.VISIBLE);
                rlyt_notword.setVisibility(View.GONE);
                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);
                // Only non-empty JSON is cached, so an empty successful reply never overwrites an
                // earlier good copy.
                if (!TextUtils.isEmpty(json)) {
                    SharedPreferenceHelper.saveHomeTab(getContext(), json);
                }
                mDataList = NewsModelImpl.getInstance().parseNewsTabBean(json);
                // The indicator is built before the adapter is set. Both read the new mDataList,
                // so their titles and pages agree.
                initMagicIndicator();
                viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), getFragments()));
            } else {
                // A no-content error shows the empty view with content hidden. Any other error
                // keeps the content view visible and tries the cached tabs.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_loading_data.setVisibility(View.GONE);
                    llyt_all_content.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                } else {
                    rlyt_loading_data.setVisibility(View.GONE);
                    llyt_all_content.setVisibility(View.VISIBLE);
                    rlyt_notword.setVisibility(View.GONE);
                    // When no tab JSON is cached, the content stays visible and the pager and
                    // indicator keep whatever they had before.
                    String json = SharedPreferenceHelper.getHomeTab(getContext());
                    if (!TextUtils.isEmpty(json)) {
                        mDataList = NewsModelImpl.getInstance().parseNewsTabBean(json);
                        initMagicIndicator();
                        viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(), getFragments()));
                    }
                }
            }
        } else if (bean.getType() == EventType.NOTIFY_NEWS_REFRESH_COMPLETE) {
            // Stops the refresh spinner started in onRefresh once the tab page reports it has
            // finished.
            mRefreshLayout.finishRefresh();
        } else if (bean.getType() == EventType.NETWORK_GET_AD) {
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                // Ad replies of any other type are ignored, whether they succeeded or failed.
                if (statusMsg.getType() == 2) {
                    String json = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_AD JSON:" + json);
                    if (!TextUtils.isEmpty(json)) {
                        SharedPreferenceHelper.saveHomeAd(getContext(), json);
                    }
                    // Parsing happens even when the JSON is empty; the banner is only restarted
                    // when a bean comes back.
                    mAdBean = NewsModelImpl.getInstance().parseAdBean(json);
                    if (mAdBean != null) {
                        banner.isAutoPlay(true);
                        // Auto-play moves to the next image every 3000 ms.
                        banner.setDelayTime(3000);
                        banner.setImages(mAdBean.adList)
                                .setImageLoader(new GlideImageNewsLoader())
                                .start();
                    }
                }
            }else{
                if (statusMsg.getType() == 2) {
                    // The cached-ad fallback loads its images with GlideImageLoader, while live
                    // replies use GlideImageNewsLoader.
                    String json = SharedPreferenceHelper.getHomeAd(getContext());
                    if (!TextUtils.isEmpty(json)) {
                        mAdBean = NewsModelImpl.getInstance().parseAdBean(json);
                        if (mAdBean != null) {
                            banner.isAutoPlay(true);
                            banner.setDelayTime(3000);
                            banner.setImages(mAdBean.adList)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                        }
                    }
                }
            }
        } else if (bean.getType() == EventType.NETWORK_POINTS_MY_STAT) {//获取到积分
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_POINTS_MY_STATJSON:" + json);
                IntegralBean integralBean = OrderModelImpl.getInstance().parseIntegralBean(json);
                // If the points reply cannot be parsed, the previous text stays in place.
                if(integralBean != null) {
                    txt_my_jf.setText(String.valueOf(integralBean.integral));
                }
            }
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        mIvHeader.setTranslationY(verticalOffset);
        // verticalOffset runs from 0 down to -totalScrollRange, so alpha runs from 0 to 255. For
        // example, range 400 and offset -200 give 127.5, which casts to 127. With a zero range the
        // product is NaN, which casts to 0.
        int alpha = (int) Math.abs((255f / totalScrollRange) * verticalOffset);
        mToolbar1.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        // The title text fades in black at the same alpha as the white toolbar background behind
        // it.
        mToolbarUsername.setTextColor(Color.argb(alpha, 0, 0, 0));
    }

}
