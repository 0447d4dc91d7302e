/*
 * Shows a user's profile page: the header image, name, avatar, follow, fan and integral counts and
 * a department line, above a two-tab pager. init reads userId, userName and userHeadImg from the
 * launching intent, fills the name and avatar at once, and requests the account view. The
 * NETWORK_GET_ACCOUNT_VIEW reply later fills the counts and department. The tab fragments are
 * created with the same userId, so the extras are read before getFragments runs. Two scroll
 * callbacks style the header: onOffsetChanged switches the toolbar between a transparent look with
 * white text and a light look with black text as the app bar collapses, and the refresh-header
 * listener stretches and shifts the header image.
 */
package com.telrenix.szwb.education.ui.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.OtherUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.fragment.PersonalHomeCircleFragment;
import com.telrenix.szwb.education.ui.friends.fragment.PersonalHomeSignFragment;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.ColorFlipPagerTitleView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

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
 * 功能描述：个人主页
 */

public class PersonalHomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    private static final String TAG = PersonalHomeActivity.class.getSimpleName();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.txt_gz)
    TextView txt_gz;
    @BindView(R.id.txt_fx)
    TextView txt_fx;
    @BindView(R.id.txt_jf)
    TextView txt_jf;
    @BindView(R.id.txt_work)
    TextView txt_work;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.txt_username)
    TextView txt_username;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlyt_top;
    @BindView(R.id.img_head)
    ImageView img_head;

    int toolBarPositionY = 0;
    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * Screen width in pixels. The header image is widened from this base while the refresh header
     * is pulled.
     */
    private int mScreenWidth = 0;

    /**
     * Stays 0 when the intent has no extras; the fragments are still built with it.
     */
    private int userId;
    private String userName;
    private String userHeadImg;

    /**
     * Tab titles by index; the order must match the fragment order in getFragments, which puts the
     * circle tab first and sign-in second.
     */
    private String[] mTitles = {"圈子", "签到"};
    private List<String> mDataList = Arrays.asList(mTitles);

    /**
     * Reads the pixel width of the default display through the window service.
     */
    public int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_home_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            userName = bundle.getString("userName");
            userHeadImg = bundle.getString("userHeadImg");
            // The reply comes back as a NETWORK_GET_ACCOUNT_VIEW event handled in onDataMainEvent.
            // Until then, the name and avatar from the extras are shown.
            AccountModelImpl.getInstance().getAccountView(SharedPreferenceHelper.getUserToken(this),
                    userId);
            txt_username.setText(userName);
            ImageLoadHelper.glideShowCircleImageWithUrl(this, userHeadImg,
                    R.mipmap.icon_head, img_head);
        }
        mAppbarLayout.addOnOffsetChangedListener(this);
        mScreenWidth = getScreenWidth(this);
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // offset / 2 is integer division, so an offset of 5 moves the image by 2 pixels,
                // half the pull distance.
                mIvHeader.setTranslationY(offset / 2);
                // The toolbar fades as the pull grows and becomes fully transparent once percent
                // reaches 1; Math.min keeps the alpha from going negative past that point.
                mToolbar1.setAlpha(1 - Math.min(percent, 1));
                if (offset <= 100) {
                    ViewGroup.LayoutParams layoutParams = mIvHeader.getLayoutParams();
                    // Widens the image by the pull distance and shifts it left by half the extra.
                    // On a 1080-pixel screen, an offset of 60 gives a width of 1140 and a left
                    // margin of -30, so the image stays centred.
                    layoutParams.width = mScreenWidth + offset;
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) layoutParams;
                    p.setMargins(-(layoutParams.width - mScreenWidth) / 2, -DensityUtil.dp2px(200), 0, 0);
                    mIvHeader.requestLayout();
                }
            }
        });
        // Pull-to-refresh and load-more are both turned off here, so the header listener above
        // reacts only to header moves the layout still reports.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        initMagicIndicator();
        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
    }

    @Override
    public void initViews() {
        needHeader(false);
        // Starts with the dark-on-light status bar setting turned off, matching the transparent
        // toolbar state that onOffsetChanged uses when the bar is not collapsed.
        setAndroidNativeLightStatusBar(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read, so the page keeps showing the user it opened with.
        Log.i(TAG, "onNewIntent");
    }


    private List<Fragment> getFragments() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(PersonalHomeCircleFragment.getInstance(userId, 1));//圈子
        mFragmentList.add(PersonalHomeSignFragment.getInstance(userId));//签到
        return mFragmentList;
    }

    private void initMagicIndicator() {
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the two titles across the full indicator width instead of letting
        // them scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView mSimplePagerTitleView = new ColorFlipPagerTitleView(context);
                mSimplePagerTitleView.setText(mDataList.get(index));
                mSimplePagerTitleView.setNormalColor(ContextCompat.getColor(PersonalHomeActivity.this, R.color.mainBlack));
                // Normal and selected colours are the same, so only the red line indicator marks
                // the current tab.
                mSimplePagerTitleView.setSelectedColor(ContextCompat.getColor(PersonalHomeActivity.this, R.color.mainBlack));
                mSimplePagerTitleView.setTextSize(16);
                mSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false switches pages without the smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return mSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(PersonalHomeActivity.this, R.color.mainRed));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        // Binds the indicator to the pager so that swiping pages moves the indicator line.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.img_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Ends the refresh header's animation whenever a refresh-complete event is posted.
        if (event.getType() == EventType.NOTIFY_NEWS_REFRESH_COMPLETE) {
            mRefreshLayout.finishRefresh();
        } else if (event.getType() == EventType.NETWORK_GET_ACCOUNT_VIEW) {
            StatusMsg obj = (StatusMsg) event.getObj();
            if (obj.isSuccess()) {
                String json = obj.getData();
                LogUtil.show(TAG, "NETWORK_GET_ACCOUNT_VIEWJSON:" + json);
                OtherUserInfo otherUserInfo = AccountModelImpl.getInstance().parseOtherUserInfo(json);
                if (otherUserInfo != null) {
                    txt_username.setText(otherUserInfo.name);
                    txt_gz.setText(String.valueOf(otherUserInfo.followNum));
                    txt_fx.setText(String.valueOf(otherUserInfo.fansNum));
                    txt_jf.setText(String.valueOf(otherUserInfo.integral));
                    String dept = "";
                    // Joins at most the first two department names with a dash, for example "A-B";
                    // a single department shows alone and an empty list leaves the line blank.
                    if (otherUserInfo.deptList.size() > 0) {
                        dept = otherUserInfo.deptList.get(0).name;
                    }
                    if (otherUserInfo.deptList.size() > 1) {
                        dept = dept + "-" + otherUserInfo.deptList.get(1).name;
                    }
                    txt_work.setText(dept);
                }
            } else {
                // On failure only a toast appears; the name and avatar taken from the extras stay
                // on screen.
                ToastUtils.toastShow(this, obj.getErrorMsg());
            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset runs from 0 down to minus the total scroll range, so the image moves up
        // together with the collapsing bar.
        mIvHeader.setTranslationY(verticalOffset);
        Log.i(TAG, "verticalOffset:" + verticalOffset);
        // Maps how far the bar has collapsed onto 0 to 255. With a range of 500 and an offset of
        // -100, 255/500 × -100 = -51, giving 51 and the light style; an offset of -98 gives 49 and
        // keeps the transparent style.
        int mAlpha = (int) Math.abs((255 / (float) (totalScrollRange)) * verticalOffset);
        Log.i(TAG, "verticalOffset:" + verticalOffset + "   mAlpha: " + mAlpha);
        if (mAlpha > 50) {
            //滑动了超过50 显示黑色的
            mToolbar1.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            rlyt_top.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            mToolbarUsername.setTextColor(Color.parseColor("#000000"));
            img_back.setBackgroundResource(R.mipmap.back_black);
            setAndroidNativeLightStatusBar(true);
        } else {
            //默认显示白色的
            mToolbar1.setBackgroundColor(Color.TRANSPARENT);
            rlyt_top.setBackgroundColor(Color.TRANSPARENT);
            mToolbarUsername.setTextColor(Color.parseColor("#ffffff"));
            img_back.setBackgroundResource(R.mipmap.back_white);
            setAndroidNativeLightStatusBar(false);
        }
    }
}
