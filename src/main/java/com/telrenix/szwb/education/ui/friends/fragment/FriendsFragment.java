/*
 * Shows a strip of tabs over a pager, with one circle board per tab. While the board list loads, a
 * loading view is shown. init requests the boards with the user token and the value 1.
 * onDataMainEvent takes the matching reply, parses it into mDataList, builds both the tab strip
 * (initMagicIndicator) and the pages (getFragments) from that list, and then requests ads. A
 * failed reply shows the rlyt_notword view, whose retry button runs init again. The search and
 * create views open other activities.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BbsBoardBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.InputSearchActivity;
import com.telrenix.szwb.education.ui.friends.CreateCircleActivity;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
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

public class FriendsFragment extends BaseFragment {
    private static final String TAG = FriendsFragment.class.getSimpleName();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.llyt_all_content)
    LinearLayout llyt_all_content;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    /**
     * Boards from the last successful reply. Tab titles and pages are both read from this list by
     * index, so it must be filled before initMagicIndicator and getFragments run.
     */
    private List<BbsBoardBean> mDataList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friends_layout;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // The loading view stays up until onDataMainEvent handles the board reply.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        llyt_all_content.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        // The 1 passed here is the value onDataMainEvent compares with statusMsg.getType() to
        // accept the board reply.
        FriendsModelImpl.getInstance().getBbsBoard(SharedPreferenceHelper.getUserToken(getContext()),
                1);
    }

    /**
     * Builds one CircleFragment per board in mDataList order, so page i matches tab i. An empty
     * list gives no pages.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        for(BbsBoardBean bbsBoardBean : mDataList) {
            fragmentList.add(CircleFragment.getInstance(bbsBoardBean));
        }
        return fragmentList;
    }
    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        // Adjust mode makes the titles share the available width instead of scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard lets the strip show zero tabs rather than fail.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                // index runs from 0 to getCount() - 1, so it always falls inside mDataList.
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),R.color.defaultGray));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without the smooth scroll
                        // animation.
                        viewPager.setCurrentItem(index,false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(),R.color.mainRed));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the tab highlight follow swipes on the pager. Taps on a tab go the other
        // way, through the title click listener.
        ViewPagerHelper.bind(magicIndicator,viewPager);
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        // Only board replies tagged 1 are handled here. Every other event type is ignored.
        if(eventMainBean.getType() == EventType.NETWORK_GET_BBS_BOARD) {
           StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if(statusMsg.isSuccess() && statusMsg.getType() == 1) {
               llyt_all_content.setVisibility(View.VISIBLE);
               rlyt_loading_data.setVisibility(View.GONE);
               rlyt_notword.setVisibility(View.GONE);
               String json = statusMsg.getData();
               LogUtil.show(TAG,"NETWORK_GET_BBS_BOARDJSON:"+json);
               ArrayList<BbsBoardBean> bbsBoardBeans = FriendsModelImpl.getInstance().parseBbsBoardBeans(json);
               // If the reply cannot be parsed, the content view is still shown and the old boards
               // are kept.
               if(bbsBoardBeans ==null) {return;}
                // Clearing before adding means a retry replaces the boards instead of appending
                // duplicates.
                mDataList.clear();
                mDataList.addAll(bbsBoardBeans);
                // The navigator is rebuilt only after the list is filled, because getCount and
                // getTitleView read mDataList.
                initMagicIndicator();
                // A new adapter is set on each successful reply. The child fragment manager ties
                // the pages to this fragment's lifecycle.
                viewPager.setAdapter(new ComFragmentAdapter(getChildFragmentManager(),getFragments()));
                /** 加载广告栏数据 */
                NewsModelImpl.getInstance().getAd(SharedPreferenceHelper.getUserToken(getActivity()),3);
            } else if(statusMsg.getType() == 1) {
               // A failed reply tagged 1 hides both the content and the loading views, leaving
               // only the retry view.
               llyt_all_content.setVisibility(View.GONE);
               rlyt_loading_data.setVisibility(View.GONE);
               rlyt_notword.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.btn_no_network_operate,R.id.img_create,R.id.txt_earch})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_no_network_operate:
                // Retry sends the board request again. The loading view is not shown again here,
                // so the retry view stays until a reply arrives.
                init();
                break;
            case R.id.txt_earch:
                Bundle bundle = new Bundle();
                // InputSearchActivity receives the value 4 under the key "DATA".
                bundle.putInt("DATA",4);
                ((BaseActivity)getActivity()).startUpAlphaActivity(InputSearchActivity.class,bundle);
                break;
            case R.id.img_create:
                startUpActivity(CreateCircleActivity.class);
                break;
        }
    }
}
