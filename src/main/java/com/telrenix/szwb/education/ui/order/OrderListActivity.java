/*
 * Shows the user's orders as four swipeable pages under a tab strip, with one OrderListFragment
 * per order status. initViews first fills the ViewPager with the fragments from getFragments and
 * then builds the tab navigator from mDataList. The four titles line up by position with the four
 * fragments. Pager movement drives the tab strip through ViewPagerHelper, and taps on a title move
 * the pager.
 */
package com.telrenix.szwb.education.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.order.fragment.OrderListFragment;
import com.telrenix.szwb.education.views.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles in page order. Their count sets the number of tabs, so it must match the number
     * of fragments returned by getFragments.
     */
    private String[] mTitles = new String[]{
            "全部", "待发货", "待收货", "已完成"
    };
    /**
     * A fixed-size list view over mTitles, read by the navigator adapter below.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Left empty; all setup for this screen happens in initViews.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("我的订单");

        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));

        initMagicIndicator();
    }

    /**
     * Builds one fragment per tab, in tab order. The value passed is not always the tab index:
     * tabs 0, 1, 2 and 3 receive 0, 1, 2 and 4.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderListFragment.getInstance(0));
        fragments.add(OrderListFragment.getInstance(1));
        fragments.add(OrderListFragment.getInstance(2));
        fragments.add(OrderListFragment.getInstance(4));

        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the four titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows mDataList[index] in defaultGray and changes to mainBlack when
                // its page is selected.
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(mDataList.get(index));
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(OrderListActivity.this, R.color.defaultGray));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(OrderListActivity.this, R.color.mainBlack));
                colorFlipPagerTitleView.setTextSize(16);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps straight to its page without the swipe animation;
                        // the captured index ties each title to its page.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY draws the line at the width set here, 20dp, rather than at the
                // title's width. The line is 2dp high with 3dp rounded corners and uses mainRed.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The leading end of the line accelerates and the trailing end decelerates with
                // factor 2, so the line stretches and then shrinks as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(OrderListActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the tab strip; the other direction
        // is handled by the title click listeners.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_details_layout;
    }
}
