/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, starting at the tapped
 * index, with a row of dot indicators. initStart builds one PhotoFragment per URL and puts them in
 * a FragmentStatePagerAdapter, then initIndicator creates one ImageView dot per page. The page
 * listener and initIndicator share mIndicatorImages: initIndicator fills it once, and
 * onPageSelected repaints every dot so that only the current page's dot uses the selected
 * drawable. If the intent has no list or an empty one, the pager gets no adapter and no dots are
 * drawn.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.fragment.PhotoFragment;
import com.telrenix.szwb.education.views.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.content_vp)
    ViewPagerFixed mContentVp;

    @BindView(R.id.indicator_ll)
    LinearLayout mIndicatorLl;

    //指示器
    private ArrayList<ImageView> mIndicatorImages = new ArrayList<>();

    /**
     * Bound to the close button, so tapping it ends the activity.
     */
    @OnClick(R.id.img_close)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }

    //数据源
    private ArrayList<String> mDataList = new ArrayList<>();

    @Override
    public void initViews() {
        needHeader(false);
        //初始化start
        initStart();
    }

    /**
     * 初始化start
     */
    private void initStart() {
        //获取到当前点击的position
        final int mClickPosition = getIntent().getIntExtra("CLICK_POSITION", 0);
        // The cast is unchecked, so the extra must hold a serializable List of String URLs. A
        // missing extra gives null, which leaves the fragment list empty.
        List<String> urlList = (List<String>) getIntent().getSerializableExtra("image_url_list");
        final List<PhotoFragment> mFragmentList = new ArrayList<PhotoFragment>();
        if (urlList != null && urlList.size() > 0) {
            for (String url:urlList){
                PhotoFragment photoFragment = new PhotoFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its URL through its arguments under the key "image_url".
                bundle.putString("image_url",url);
                photoFragment.setArguments(bundle);
                mFragmentList.add(photoFragment);
            }
        }
        // With no images, the pager keeps no adapter and no listener, and no dots are added.
        if (mFragmentList.size() > 0) {
            mContentVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int i) {
                    // Returns the fragment built above, so page i always shows element i of
                    // urlList.
                    return mFragmentList.get(i);
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }
            });

            //设置页面滑动事件
            mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The size check skips repainting while the dots don't exist yet, for example
                    // when setCurrentItem below selects the start page before initIndicator runs.
                    // With three dots and position 2, dot 2 gets indicator_selected and dots 0 and
                    // 1 get indicator_normal.
                    if (mIndicatorImages != null && mIndicatorImages.size() > position) {
                        for (int i = 0; i < mIndicatorImages.size(); i++) {
                            ImageView mIndicatorImage = mIndicatorImages.get(i);
                            if (i == position) {
                                mIndicatorImage.setImageResource(R.drawable.indicator_selected);
                            } else {
                                mIndicatorImage.setImageResource(R.drawable.indicator_normal);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The start page is selected before any dot exists, so initIndicator is handed
            // mClickPosition to highlight the matching dot itself. ViewPager clamps an index past
            // the last page, but then no dot index matches and none is highlighted.
            mContentVp.setCurrentItem(mClickPosition);
            // A limit equal to the page count keeps every created page attached, so the state
            // adapter doesn't destroy and rebuild off-screen fragments while swiping.
            mContentVp.setOffscreenPageLimit(mFragmentList.size());
            //初始化指示器
            initIndicator(mFragmentList.size(), mClickPosition);
        }
    }

    /**
     * Adds dots to mIndicatorLl and mIndicatorImages in page order, so a dot's index in the list
     * equals the pager position that onPageSelected receives.
     */
    private void initIndicator(int size, int currentFragmentIndex) {
        for (int i = 0; i < size; i++) {
            ImageView mIndicatorImage = new ImageView(getApplicationContext());
            if (i == currentFragmentIndex) {
                mIndicatorImage.setImageResource(R.drawable.indicator_selected);
            } else {
                mIndicatorImage.setImageResource(R.drawable.indicator_normal);
            }
            //设置左右的间距
            LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so neighbouring dots sit 10 + 10 = 20 px apart
            // whatever the screen density.
            mLp.leftMargin = 10;
            mLp.rightMargin = 10;
            mIndicatorImage.setLayoutParams(mLp);
            mIndicatorLl.addView(mIndicatorImage);
            mIndicatorImages.add(mIndicatorImage);
        }
    }

    /**
     * Setup happens in initViews, so this hook is left empty.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
