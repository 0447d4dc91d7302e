/*
 * Shows search results as five tabbed pages, each a SearchResultsFragment for one data type, with
 * a MagicIndicator tab strip bound to the ViewPager. initViews finds the views and wires back and
 * search, and init, which writes into those views, must run after it: init reads the extras,
 * builds every page and opens the page whose type matches the one the search came from. A new
 * keyword is posted on the EventBus rather than rebuilding the pages, so it reaches only fragments
 * that already exist and are listening.
 */
package com.telrenix.szwb.education.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.SearchBean;
import com.telrenix.szwb.education.ui.fragment.SearchResultsFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.ColorFlipPagerTitleView;

import java.util.ArrayList;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果: one SearchResultsFragment page per data type, opened on the type the search came from
 * ("DATA"), for the keyword of "DATA2". A new keyword typed here is handed to the pages as event
 * 1014.
 */
public class SearchResultsActivity extends BaseActivity {

    /**
     * Titles and the dataTypeId of each page, in the same order.
     */
    private String[] mTitles = new String[]{"全部", "资讯", "课程", "直播", "圈子"};
    /**
     * mTypes[i] equals i here, so a page's position and its type coincide; a new tab needs an
     * entry in both arrays, at the same index.
     */
    private int[] mTypes = new int[]{0, 1, 2, 3, 4};

    private EditText edt_earch;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Type the search started from; it picks the first page shown and is also passed to every
     * fragment.
     */
    private int dataTypeId;
    private SearchBean mSearchBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_results_layout;
    }

    @Override
    public void initViews() {
        // The layout brings its own back and search controls, found just below.
        needHeader(false);
        setAndroidNativeLightStatusBar(true);
        edt_earch = findViewById(R.id.edt_earch);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an all-blank entry count as empty, so "   " shows the toast and
                // posts nothing.
                String search = edt_earch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.toastShow(SearchResultsActivity.this, "请输入搜索内容");
                    return;
                }
                // Every page restarts its list for the new keyword.
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NOTIFIY_SEARCH, search));
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        dataTypeId = bundle.getInt("DATA");
        mSearchBean = (SearchBean) bundle.getSerializable("DATA2");
        edt_earch.setText(mSearchBean.keyWord);
        // Puts the cursor after the prefilled keyword so typing continues it.
        edt_earch.setSelection(edt_earch.getText().length());

        // All pages are kept, so that each one receives a new keyword (1014).
        viewPager.setOffscreenPageLimit(mTitles.length);
        // The adapter must be set before setCurrentItem below, and getFragments reads mSearchBean,
        // so the extras must already be read.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
        initMagicIndicator();
        // Finds the position whose type equals dataTypeId; e.g. DATA = 2 selects position 2, "课程".
        // An unmatched type leaves the pager on its first page, "全部". false jumps there without a
        // swipe animation.
        for (int i = 0; i < mTypes.length; i++) {
            if (mTypes[i] == dataTypeId) {
                viewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * Builds one fragment per type, in mTypes order, so the list lines up with mTitles and the tab
     * indexes; each gets its type, the starting keyword and the origin type.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int type : mTypes) {
            fragments.add(SearchResultsFragment.getInstance(type, mSearchBean.keyWord, dataTypeId));
        }
        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SearchResultsActivity.this, R.color.mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SearchResultsActivity.this, R.color.selectRed));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap jumps straight to its page; the indicator follows through the
                        // binding below.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 20dp width set next, rather than the
                // title's width; it is 2dp high with 3dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Different interpolators for the line's leading and trailing ends make it stretch
                // and then shrink while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(SearchResultsActivity.this, R.color.selectRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binds after the navigator is set, so swipes on the pager move the indicator and update
        // the title colours.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
