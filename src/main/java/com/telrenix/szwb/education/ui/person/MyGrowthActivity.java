/*
 * Shows a paged list of growth records for the signed-in user and changes the toolbar style as the
 * collapsing header scrolls. init asks AccountModelImpl for page 1 with the stored user token; the
 * reply arrives later as an event in onDataMainEvent, which parses it, adds rows, moves pageNum to
 * the server's next page and switches between the list and the empty view. The load-more listener
 * reuses pageNum and refresh resets it to 1, so that field is state shared between the listeners
 * and the event handler. onOffsetChanged maps the app bar offset to a threshold that switches the
 * toolbar's colors and back icon.
 */
package com.telrenix.szwb.education.ui.person;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.MyGrowthBean;
import com.telrenix.szwb.education.entity.account.MyGrowthListBean;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.person.adapter.MyGrowthRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyGrowthActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener{
    private static final String TAG = MyGrowthActivity.class.getSimpleName();

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_title)
    TextView mToolbarUsername;
    @BindView(R.id.rlyt_top)
    RelativeLayout rlyt_top;

    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created on the first non-empty reply and reused for every later one.
     */
    MyGrowthRecyclerAdapter mMyGrowthRecyclerAdapter;
    /**
     * Holds every row shown so far: a page-1 reply replaces its contents, later pages append to
     * it.
     */
    ArrayList<MyGrowthBean> mDataList = new ArrayList<>();
    /**
     * Page number of the next request: 1 at start and after a refresh, otherwise the nextPage of
     * the last non-empty reply. For example, a page-1 reply with nextPage 2 sets it to 2, so the
     * next load-more asks for page 2.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_growth_layout;
    }

    @Override
    public void initViews() {
        needHeader(false);
        mAppbarLayout.addOnOffsetChangedListener(this);
        // With pull-to-refresh disabled, the refresh listener set in init has no gesture to
        // trigger it.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                getMyGrowthList(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                Log.i(TAG, "onLoadmore...");
                // No reset here: it requests whatever page the last reply stored.
                getMyGrowthList(pageNum);
            }
        });

        pageNum = 1;
        getMyGrowthList(pageNum);
    }

    /**
     * The parameter shadows the field, and only the passed value is sent, with a fixed page size
     * of 20. Nothing is returned; the result comes back through onDataMainEvent.
     */
    private void getMyGrowthList(int pageNum) {

        AccountModelImpl.getInstance().getMyGrowthList(SharedPreferenceHelper.getUserToken(this), pageNum, 20);
    }

    @OnClick({R.id.img_back})
    public void onClickView(View view) {
        // Only the back image is handled here.
        if (view.getId() == R.id.img_back) {
           this.finish();
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        // 103: response of the growth list request
        if (eventBean.getType() == EventType.NETWORK_MY_GROWTH_LIST) {
            // The cast assumes that an event of this type always carries a StatusMsg.
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String jsonStr = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_SIAN_LATEST_LSITJSON:"+jsonStr );
                MyGrowthListBean bean = AccountModelImpl.getInstance().parseMyGrowthListBean(jsonStr);
                // A null bean, a null list or size 0 shows the empty view and turns load-more off.
                // On a later page with rows already shown, only load-more is turned off.
                if (bean != null && bean.list != null && bean.size > 0) {
                    // pageNum still holds the page that was requested, so only a first-page reply
                    // (the first load or a refresh) clears the old rows.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    pageNum = bean.nextPage;
                    mDataList.addAll(bean.list);
                    if (mMyGrowthRecyclerAdapter != null) {
                        mMyGrowthRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // The layout manager and adapter are set up only once; later replies reuse
                        // the adapter and only call notifyDataSetChanged.
                        content_rv.setLayoutManager(new LinearLayoutManager(MyGrowthActivity.this));
                        mMyGrowthRecyclerAdapter = new MyGrowthRecyclerAdapter(MyGrowthActivity.this);
                        content_rv.setAdapter(mMyGrowthRecyclerAdapter);
                        mMyGrowthRecyclerAdapter.loadData(mDataList);

                    }

                    no_data_tv.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    // When hasNextPage is false, the footer is marked as having no more data, so
                    // load-more stops asking.
                    if (bean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);

                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else if (pageNum != 1 && !mDataList.isEmpty()) {
                    // The rows already shown stay visible; only further loading is switched off.
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    no_data_tv.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.toastShow(MyGrowthActivity.this, statusMsg.getErrorMsg());
            }
            // Both finish calls run on success and on failure, so the loading indicators stop
            // after every reply.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();

        // verticalOffset is 0 when the bar is expanded and negative as it collapses, so the header
        // image moves up by the same distance.
        mIvHeader.setTranslationY(verticalOffset);
        Log.i(TAG, "verticalOffset:" + verticalOffset);

        // map the scroll offset to an alpha value in 0..255
        float f = 255 / (float) maxScroll;
        // With a range of 300 and an offset of -90, f is 0.85 and alphaFloat is -76.5, so mAlpha
        // is 76 and the opaque style applies; at -50 it is 42 and the bar stays transparent. The
        // threshold is reached at about a fifth of the range. A range of 0 with offset 0 gives
        // infinity times 0, which is NaN, and NaN casts to 0.
        float alphaFloat = f * verticalOffset;
        int mAlpha = (int) (Math.abs(alphaFloat));

        Log.i(TAG, "verticalOffset:" + verticalOffset + "   mAlpha: " + mAlpha);
        // Past the threshold the toolbar and top bar get a light background, a black title, the
        // black back icon and a light status bar; below it they are transparent with a white title
        // and the white icon.
        if (mAlpha > 50) {
            mToolbar1.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            rlyt_top.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
            mToolbarUsername.setTextColor(Color.parseColor("#000000"));
            img_back.setBackgroundResource(R.mipmap.back_black);
            setAndroidNativeLightStatusBar(true);
        } else {
            mToolbar1.setBackgroundColor(0);
            rlyt_top.setBackgroundColor(0);
            mToolbarUsername.setTextColor(Color.parseColor("#FFFFFF"));
            img_back.setBackgroundResource(R.mipmap.back_white);
            setAndroidNativeLightStatusBar(false);
        }

    }

    @Override
    protected boolean isEventBusAvailable() {
        // Turns on the event bus for this screen; the growth-list reply is handled as an event in
        // onDataMainEvent.
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
