/*
 * Shows the user's favorites as four swipeable tabs, one FavoritesListFragment for each title. It
 * builds a MagicIndicator tab strip from the same title list and binds it to the ViewPager, so
 * swiping moves the indicator and tapping a title switches the page. The fragment list and the tab
 * titles come from the same list, so tab i always shows fragment i. The event handler only logs
 * keyword-list results and changes no view.
 */
package com.telrenix.szwb.education.ui.me;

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
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.fragment.FavoritesListFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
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

public class FavoritesListActivity extends BaseActivity {
    private static final String TAG = FavoritesListActivity.class.getSimpleName();

    /**
     * Declared before mDataList on purpose: field initializers run in order, so mDataList would
     * wrap a null array if this came later.
     */
    private String[] mTitles = {
            "资讯", "课程","直播","圈子"
    };

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * A fixed-size list view of mTitles that sets both the number of tabs and the number of
     * fragments.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void init(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(true);
        initMagicIndicator();
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));

    }

    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            // Styles start at 1, so the first tab gets style 1 and the fourth gets style 4.
            int mshowStyle = i + 1;
            FavoritesListFragment newFragment = FavoritesListFragment.getInstance(mshowStyle);
            fragmentList.add(newFragment);
        }
        return fragmentList;
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the four titles across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(FavoritesListActivity.this, R.color.mainBlack));
                // Normal and selected colors are the same, so tab titles do not change color; only
                // the red line below marks the selected tab.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(FavoritesListActivity.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the tapped page with no swipe animation.
                        viewPager.setCurrentItem(index, false);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 20dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(FavoritesListActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Sends page scroll and selection changes to the indicator so it follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    public void initViews() {
        setTitle("收藏记录");
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Only a keyword-list result is handled, and its JSON is logged with nothing else done.
        if (event.getType() == EventType.NETWORK_GET_KEYWORD_LIST) {

            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_KEYWORD_LISTJSON:" + json);

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites_list_layout;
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
