/*
 * Shows the user's points summary and a list of points rules under a collapsing app bar. init
 * reads the cached basic-view settings for the rules link and sends two requests through the order
 * model. Their replies arrive as EventBus events that onDataMainEvent routes by type, filling the
 * four summary numbers or the rules list. Scrolling the app bar calls onOffsetChanged, which moves
 * the header image and switches the toolbar between a transparent style and a solid one. Refresh
 * and load-more are turned off, so data is requested only from init.
 */
package com.telrenix.szwb.education.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.entity.order.PointsRulesBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.order.adapter.MyPointsRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class MyPointsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener{

    private static final String TAG = MyPointsActivity.class.getSimpleName();

    /**
     * 顶部内容
     */
    @BindView(R.id.txt_integralBalance)
    TextView txt_integralBalance;
    @BindView(R.id.txt_weekIntegral)
    TextView txt_weekIntegral;
    @BindView(R.id.txt_dayIntegral)
    TextView txt_dayIntegral;
    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.txt_right_title)
    TextView txt_right_title;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlyt_top;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;//toolbar显示的名字
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * Backing list for the rules; each non-empty reply replaces its contents in place with clear
     * and addAll.
     */
    ArrayList<PointsRulesBean> mDataList = new ArrayList<>();

    /**
     * Created on the first non-empty rules reply; later replies only notify it.
     */
    MyPointsRecyclerAdapter mMyPointsRecyclerAdapter;
    /**
     * Null when no cached basic-view JSON exists, and then the rules link does nothing.
     */
    private BasicViewBean basicViewBean;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cached JSON is parsed only when it is non-empty; otherwise basicViewBean stays null.
        String basicViewJson = SharedPreferenceHelper.getBaseView(this);
        if(!TextUtils.isEmpty(basicViewJson)) {
            basicViewBean = AccountModelImpl.getInstance().parseBasicViewBean(basicViewJson);
        }
        // Pull-to-refresh is also disabled again in initViews.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        getMyIntegralStat();
        getMyPointsRulesAll();
    }

    @Override
    public void initViews() {
        needHeader(false);
        mAppbarLayout.addOnOffsetChangedListener(this);
        refreshLayout.setEnableRefresh(false);
    }

    private void getMyIntegralStat() {
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(this));
    }

    private void getMyPointsRulesAll(){
        OrderModelImpl.getInstance().getMyPointsRulesAll(SharedPreferenceHelper.getUserToken(this));
    }

    @OnClick({  R.id.img_back,R.id.llyt_num, R.id.llyt_jfmx,R.id.txt_right_title})
    public void onClickView(View view){
        switch (view.getId()) {
            case  R.id.img_back:
                finish();
                break;
            case R.id.llyt_num:
                startUpActivity(PointsMallActivity.class);
                break;
            case R.id.llyt_jfmx:
                startUpActivity(CreditDetailsActivity.class);
                break;
            // Opens the web view with integralExplanation under the key "DATA" and a fixed title
            // under "TITLE".
            case R.id.txt_right_title:
                if(basicViewBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA", basicViewBean.integralExplanation);
                    bundle.putString("TITLE", "积分规则");
                    startUpActivity(WebViewActvity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        if (eventBean.getType() == EventType.NETWORK_POINTS_RULES_LIST) {
            StatusMsg statusMsg = (StatusMsg)eventBean.getObj();
            if(statusMsg.isSuccess()){
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_POINTS_RULES_LISTJSON:"+jsonData);
                ArrayList<PointsRulesBean> mPointsRulesList = OrderModelImpl.getInstance().parsePintsRulesBeanList(jsonData);
                // The first non-empty reply sets the layout manager and adapter, and later replies
                // only call notifyDataSetChanged. A null or empty list shows no_data_tv and hides
                // the list.
                if(mPointsRulesList != null && mPointsRulesList.size() > 0){
                    mDataList.clear();
                    mDataList.addAll(mPointsRulesList);
                    if(mMyPointsRecyclerAdapter != null){
                        mMyPointsRecyclerAdapter.notifyDataSetChanged();
                    }else{
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        mMyPointsRecyclerAdapter = new MyPointsRecyclerAdapter(this);
                        content_rv.setAdapter(mMyPointsRecyclerAdapter);
                        mMyPointsRecyclerAdapter.loadData(mDataList);
                    }
                    no_data_tv.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                    no_data_tv.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                }
            }else{
                // A failed request only shows a toast, and the list keeps whatever it showed
                // before.
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }else if (eventBean.getType() == EventType.NETWORK_POINTS_MY_STAT) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_POINTS_MY_STATJSON:" + jsonData);
                IntegralBean integralBean =  OrderModelImpl.getInstance().parseIntegralBean(jsonData);
                // A null parse leaves the previously shown numbers untouched.
                if(integralBean != null){
                    //integralBalance，weekIntegral,dayIntegral,integral
                    txt_integralBalance.setText(String.valueOf(integralBean.integralBalance));
                    txt_weekIntegral.setText(String.valueOf(integralBean.weekIntegral));
                    txt_dayIntegral.setText(String.valueOf(integralBean.dayIntegral));
                    txt_integral.setText(String.valueOf(integralBean.integral));
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        mIvHeader.setTranslationY(verticalOffset);
        Log.i(TAG,"verticalOffset:"+verticalOffset);
        // Scales the offset to 0..255 of the scroll range. For example, a range of 300 and an
        // offset of -60 give 255/300 × -60 = -51, so mAlpha is 51.
        final int mAlpha = (int) Math.abs(255 / (float) totalScrollRange * verticalOffset);
        Log.i(TAG,"verticalOffset:"+verticalOffset+"   mAlpha: "+mAlpha);
        // Past 50, the toolbar and top row turn solid with dark text, the back_black icon and a
        // light status bar. At 50 or below they turn transparent with white text and the
        // back_white icon. An offset of -59 in a 300 range gives 50.15, which truncates to 50 and
        // stays transparent.
        if (mAlpha>50) {
            mToolbar1.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            rlyt_top.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            mToolbarUsername.setTextColor(Color.parseColor("#000000"));
            txt_right_title.setTextColor(Color.parseColor("#000000"));
            img_back.setBackgroundResource(R.mipmap.back_black);
            setAndroidNativeLightStatusBar(true);
        }else{
            mToolbar1.setBackgroundColor(Color.TRANSPARENT);
            rlyt_top.setBackgroundColor(Color.TRANSPARENT);
            mToolbarUsername.setTextColor(Color.parseColor("#FFFFFF"));
            txt_right_title.setTextColor(Color.parseColor("#FFFFFF"));
            img_back.setBackgroundResource(R.mipmap.back_white);
            setAndroidNativeLightStatusBar(false);
        }
    }
}
