/*
 * Shows a points-detail screen with two swipeable pages of IncomeExpenditureFragment, built with
 * arguments 1 and 2, under a tab strip made from the two entries of mTitles. initViews attaches
 * the pager adapter and then builds the MagicIndicator navigator. The navigator's title views and
 * line indicator are tied to the ViewPager, so tapping a title and swiping a page keep each other
 * in step. init reads an optional "index" extra to choose the starting page.
 */
package com.telrenix.szwb.education.ui.order;

import android.content.Context;
import android.content.Intent;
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
import com.telrenix.szwb.education.ui.order.fragment.IncomeExpenditureFragment;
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

/**
 * 积分明细
 */
public class CreditDetailsActivity extends BaseActivity {
    /**
     *  控件，标题切换
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     *  控件，Page
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     *  标题，数据来源
     */
    private String[] mTitles = new String[]{"收入","支出"};
    /**
     *  标题 信息承载list
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                // Bundle.getInt returns 0 when "index" is absent, so only an explicit 1 selects
                // the second page; a missing extra, 0 or any other number leaves the pager on its
                // first page.
                int index = bundle.getInt("index");
                if(index == 1){
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("积分明细");

        // Page order from getFragments must match mTitles: position 0 pairs with the first title
        // and position 1 with the second.
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(),getFragments()));

        initMagicIndicator();

    }


    /**
     * Builds a new list on each call; the argument given to getInstance (1 for the first page, 2
     * for the second) is the only difference between the pages.
     */
    private List<Fragment> getFragments(){
        List<Fragment> mFragment = new ArrayList<>();
        mFragment.add(IncomeExpenditureFragment.getInstance(1));
        mFragment.add(IncomeExpenditureFragment.getInstance(2));
        return mFragment;
    }

    /**
     * 初始化 标题切换
     */
    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);


        //---------------设置滚动中心点与自适应宽度---------------
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A title view is made for each position, and its text is taken from mDataList at
                // the same index, so titles and pages line up by position.
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                // Unselected titles use defaultGray and the selected one uses mainBlack.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CreditDetailsActivity.this,R.color.defaultGray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CreditDetailsActivity.this,R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                //----------------绑定点击事件-------------
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the tapped page without the sliding
                        // animation; index is final so each listener keeps its own position.
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                //------------设置指示器样式
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(CreditDetailsActivity.this,R.color.mainRed));
                return linePagerIndicator;
            }
        });
        // The navigator is set before binding, so the indicator already has title views when pager
        // events arrive; without the bind call, swiping would change pages but leave the titles
        // and line in place.
        magicIndicator.setNavigator(commonNavigator);
        //-----------绑定ViewPage--------------
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_details_layout;
    }
}
