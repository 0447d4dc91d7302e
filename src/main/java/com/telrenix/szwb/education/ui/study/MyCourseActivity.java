/*
 * Shows the user's courses as four swipeable tabs, each page a CourseFragment created with its own
 * type argument. init sets up the header, gives the ViewPager its fragments, and then builds a tab
 * strip bound to that pager, so tapping a title and swiping stay in step. The title list and the
 * fragment list line up by index, so both must change together. Both the header icon and
 * llyt_ranklist open the rank list.
 */
package com.telrenix.szwb.education.ui.study;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.order.RankListActivity;
import com.telrenix.szwb.education.ui.study.fragment.CourseFragment;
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
 * 我的课程
 */

public class MyCourseActivity extends BaseActivity {

  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  ViewPager viewPager;

  /**
   * Tab labels in page order; getCount of the tab strip is based on this list, so it must hold as
   * many entries as getFragments returns.
   */
  private String[] mTitles = new String[]{"必修课程","选修课程","公开课","已完成"};
  private List<String> mDataList = Arrays.asList(mTitles);

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_course_layout;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    needHeader(true);
    setBackVisibility(View.VISIBLE);
    setTitle(R.string.activity_my_course_title);
    setRightImgRes(R.mipmap.icon_course_phb);
    setRigthImgOnClick(view -> startUpActivity(RankListActivity.class));

    // The pager gets its adapter before initMagicIndicator, which binds the tab strip to this
    // pager.
    viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
    initMagicIndicator();
  }

  @Override
  public void initViews() {
    setAndroidNativeLightStatusBar(true);
  }

  /**
   * Index to argument: tabs 0 to 3 get 1, 2, 4 and 3. The third tab ("公开课") uses 4 and the fourth
   * ("已完成") uses 3, so the argument does not follow tab position.
   */
  private List<Fragment> getFragments(){
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(CourseFragment.getInstance(1));
    fragments.add(CourseFragment.getInstance(2));
    fragments.add(CourseFragment.getInstance(4));
    fragments.add(CourseFragment.getInstance(3));
    return fragments;
  }

  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // Adjust mode off keeps each title at its natural width in a scrollable strip; the pivot of
    // 0.65 sets where in the visible width the selected tab is scrolled to.
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The null check cannot trigger here, because mDataList is set at construction from
        // mTitles; the count is always 4.
        return mDataList == null ? 0 : mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        simplePagerTitleView.setText(mDataList.get(index));
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(MyCourseActivity.this,R.color.mainBlack));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(MyCourseActivity.this,R.color.selectRed));
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Passing false jumps to the page without the swipe animation.
            viewPager.setCurrentItem(index,false);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 20dp width below every tab, whatever the title
        // width; the interpolators make the line's start and end move at different rates while it
        // slides.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(MyCourseActivity.this,R.color.selectRed));
        return indicator;
      }
    });

    magicIndicator.setNavigator(commonNavigator);
    // Forwards the pager's scroll and selection events to the indicator so that it follows swipes.
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  @OnClick({R.id.llyt_ranklist})
  public void onClickView(View view){
    // A second way to open RankListActivity, in addition to the header icon set in init.
    if (view.getId() == R.id.llyt_ranklist) {
      startUpActivity(RankListActivity.class);
    }
  }
}
