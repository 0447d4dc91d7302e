/*
 * Shows two pages, fans and followed users, in a ViewPager under a tab strip. init fills the pager
 * with two FansAttendtionFragment instances and then builds the tab strip, whose titles come from
 * mDataList, and ViewPagerHelper.bind keeps the strip and the pager in step. The order of mTitles
 * must match the fragment order in getFragments, because a tab index is used directly as the pager
 * index.
 */
package com.telrenix.szwb.education.ui.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.fragment.FansAttendtionFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/*粉丝关注*/
public class FansAttentionActivity extends BaseActivity {

    private static final String TAG = PopupWindow.class.getSimpleName();

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles in page order: index 0 is fans and index 1 is following.
     */
    private String[] mTitles = {"粉丝", "关注"};
    /**
     * Fixed-size list backed by mTitles.
     */
    private List<String> mDataList = Arrays.asList(mTitles);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_attendtion_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fragments are made once here and handed to the adapter.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));

        initMagicIndicator();
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("我的");

    }


    private List<Fragment> getFragments() {
        List<Fragment> listFragments = new ArrayList<>();
        // The argument passed to getInstance is the only thing that tells the two pages apart.
        listFragments.add(FansAttendtionFragment.getInstance(1));//粉丝
        listFragments.add(FansAttendtionFragment.getInstance(2));//关注
        return listFragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode on, the tabs share the full width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero tabs when the list is null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(FansAttentionActivity.this, R.color.defaultGray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(FansAttentionActivity.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps to the page without the slide animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 20dp width set below instead of the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // As the line moves between tabs, it speeds up at the start and slows down at the
                // end.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(FansAttentionActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection to the strip, so the line follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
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
