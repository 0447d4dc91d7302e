/*
 * Shows the points mall: the user's points totals and one page of goods per category under a tab
 * strip. refresh sends two requests with the stored user token, one for the category list and one
 * for the points stats. Their results come back as events to onDataMainEvent, and the class opts
 * into events through isEventBusAvailable. A successful category result stores the parsed list and
 * builds both the tabs and the pages from it, while a failure switches between two placeholder
 * layouts. The retry button calls refresh again.
 */
package com.telrenix.szwb.education.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.GoodCategoryBean;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.message.adapter.ComFragmentAdapter;
import com.telrenix.szwb.education.ui.order.fragment.PointsMallFragment;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 积分商城
 */
public class PointsMallActivity extends BaseActivity {

    private static final String TAG = PointsMallActivity.class.getSimpleName();

    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;

    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.txt_integralBalance)
    TextView txt_integralBalance;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Categories from the last successful response, null until one arrives. The tab count, the tab
     * titles and the pages all come from this list, so tab i and page i share category i.
     */
    private List<GoodCategoryBean> mDataList;

    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    /**
     * Three placeholders. rlyt_loading_data shows from initViews until the first category
     * response, rlyt_notword shows for the no-content error code, and rlyt_nodata shows for any
     * other failure. All three are hidden on success. A retry through refresh does not show the
     * loading view again.
     */
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;

    @Override
    protected void init(Bundle savedInstanceState) {
        refresh();
    }

    private void refresh() {
        // Sends both requests without waiting for either. The responses can arrive in either
        // order, and each is handled on its own in onDataMainEvent.
        OrderModelImpl.getInstance().getGoodsCategory(SharedPreferenceHelper.getUserToken(this));
        getMyIntegralStat();
    }

    private void getMyIntegralStat() {
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("积分商城");
        setRightText(R.string.point_mall_right);
        // The right header text opens CreditDetailsActivity with index 1 in its bundle.
        setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                startUpActivity(CreditDetailsActivity.class, bundle);
            }
        });

        txt_pormpt.setText("暂无商品记录");
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View view) {
        // Only the retry button is bound here, and it repeats both requests.
        switch (view.getId()) {
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }

    /**
     * Returns one PointsMallFragment per category, in list order; an empty list gives no pages.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (GoodCategoryBean categoryBean : mDataList) {
            fragments.add(PointsMallFragment.getInstance(categoryBean));
        }

        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PointsMallActivity.this);
                commonPagerTitleView.setContentView(R.layout.item_tab_title_layout);

                final TextView titleText = commonPagerTitleView.findViewById(R.id.txt_tab);
                titleText.setText(mDataList.get(index).name);
                final View viewLine = commonPagerTitleView.findViewById(R.id.view_line);
                // The title shows its own selection: red text and a visible underline view when
                // selected, black text and a hidden underline otherwise. The partial leave and
                // enter callbacks are empty, so the colors switch at selection and do not blend
                // during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.RED);
                        viewLine.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.BLACK);
                        viewLine.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Returning null leaves the navigator without a separate sliding indicator; the
                // underline inside each title view marks the selection instead.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Each successful category result builds a new navigator and a new adapter from the
        // freshly parsed list. Any earlier tabs and pages are replaced, so a repeated refresh
        // rebuilds both.
        if (event.getType() == EventType.NETWORK_GET_GOOD_CATEGORY) { //商品分类
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                rlyt_notword.setVisibility(View.GONE);
                rlyt_loading_data.setVisibility(View.GONE);
                rlyt_nodata.setVisibility(View.GONE);

                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);
                // mDataList must be assigned before the two calls below, because both read it.
                mDataList = OrderModelImpl.getInstance().parseGoodCategoryBeanList(json);

                //tab
                initMagicIndicator();

                viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments()));
            } else {
                // Example: an error code equal to Constants.NETWORK_NO_CONTENT_ERROR shows
                // rlyt_notword without a toast. Any other error code shows rlyt_nodata and toasts
                // the server's message.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_notword.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.GONE);
                } else {
                    rlyt_notword.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.VISIBLE);

                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                }
            }
        } else if (event.getType() == EventType.NETWORK_POINTS_MY_STAT) { //统计积分数据
            // A failed stats request only shows a toast; the placeholders belong to the category
            // result and are left unchanged.
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_POINTS_MY_STATJSON:" + json);

                IntegralBean integralBean = OrderModelImpl.getInstance().parseIntegralBean(json);
                // With a null bean, both totals keep their previous text. Example: a balance of
                // 120 and a total of 300 display as "可用 120" and "累计 300".
                if (integralBean != null) {
                    txt_integralBalance.setText("可用 " + integralBean.integralBalance);
                    txt_integral.setText("累计 " + integralBean.integral);
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_mall_layout;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
