/*
 * Shows live broadcasts as tabbed pages: a ViewPager holds one LiveListFragment per title, and a
 * MagicIndicator tab strip is linked to it. init first gives the pager its fragments, built from
 * mDataList, and then builds the indicator from the same list. This keeps the tabs and the pages
 * equal in number and in the same order. Each tab's position is passed to its fragment as the type
 * that the fragment filters on.
 */
package com.telrenix.szwb.education.ui.live;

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

public class LiveListActivity extends BaseActivity {

    private static final String TAG = LiveListActivity.class.getSimpleName();

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The position of a title becomes its page's type index, so reordering this array changes
     * which list each tab loads.
     */
    private String[] mTitles = {"全部","未开始", "直播中", "回放"};
    /**
     * Arrays.asList returns a fixed-size view backed by mTitles, so titles can't be added to or
     * removed from this list.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void init(Bundle savedInstanceState) {

        // The adapter is set before initMagicIndicator, so both the pager and the tab strip have
        // content when ViewPagerHelper links them.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        initMagicIndicator();
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("直播");
    }

    /**
     * Creates one fragment per title and passes the loop index as its type; for example, the
     * fourth title, at index 3, gets LiveListFragment.getInstance(3).
     */
    private List<Fragment> getFragments()
    {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i=0;i<mDataList.size();i++)
        {
            fragments.add(LiveListFragment.getInstance(i));
        }
      return fragments;
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the tabs share the strip's width equally, and the pivot controls
        // where the selected tab sits when the strip scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList is set where it is declared and is never reassigned in the code shown,
                // so the null branch does not occur here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(LiveListActivity.this,R.color.defaultGray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(LiveListActivity.this,R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(i, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed width of 20dp, whatever the title's width,
                // with a 2dp height and 3dp rounded corners.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                indicator.setLineWidth(UIUtil.dip2px(context,20));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                // The leading edge speeds up and the trailing edge slows down, so the line
                // stretches while it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(LiveListActivity.this, R.color.mainRed));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Linking the two makes page swipes move the indicator line and recolor the titles, while
        // title taps change the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_list_layout;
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
