/*
 * Shows answer records in three tabs over a pager: random answering, challenge answering and
 * course exams. Each tab is an AnswerRecordFragment given its tab number and the resultsType from
 * the intent. resultsType 2 changes only the screen title, to the wrong-answer book. The indicator
 * builds its tab titles from mDataList and is bound to the pager, so taps and swipes stay in step.
 * The titles in mTitles and the fragments in getFragments are matched by position, so their order
 * must stay aligned.
 */
package com.telrenix.szwb.education.ui.answer;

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
import com.telrenix.szwb.education.ui.answer.fragment.AnswerRecordFragment;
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

public class AnswerRecordActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] mTitles = {"随机答题", "挑战答题", "课程考试"};
    /**
     * A fixed-size list view over mTitles; its size sets the tab count in the indicator.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    private int resultsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viewpager_tab_layout;
    }

    @Override
    protected void init(Bundle bundle) {
        Bundle b=getIntent().getExtras();
        // The extras must be present, because getExtras() can return null.
        resultsType=b.getInt("resultsType");
        ComFragmentAdapter adapter=new ComFragmentAdapter(getSupportFragmentManager(),getFragments());
        viewPager.setAdapter(adapter);
        // resultsType 2 shows the wrong-answer book
        if(resultsType==2){
            setTitle("错题本");
        }else{
            setTitle("答题记录");
        }
        initMagicIndicator();
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
    }

    private List<Fragment> getFragments(){
        List<Fragment> list=new ArrayList<>();
        // The first argument is the tab number, 1 to 3, in the same order as mTitles; every tab
        // gets the same resultsType.
        list.add(AnswerRecordFragment.getInstance(1,resultsType));
        list.add(AnswerRecordFragment.getInstance(2,resultsType));
        list.add(AnswerRecordFragment.getInstance(3,resultsType));
        return list;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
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
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(AnswerRecordActivity.this,R.color.defaultGray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(AnswerRecordActivity.this,R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps straight to the tapped tab's page without a scroll animation.
                        viewPager.setCurrentItem(index,false);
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
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                // The leading edge accelerates and the trailing edge decelerates, so the line
                // stretches and then shrinks while moving between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(AnswerRecordActivity.this,R.color.mainRed));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection changes to the indicator so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
