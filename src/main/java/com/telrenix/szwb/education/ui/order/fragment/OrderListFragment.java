/*
 * Shows one type of order list as a paged list with pull-to-refresh and load-more. The type comes
 * from the "DATA" argument set by getInstance. init wires both gestures to request pages through
 * OrderModelImpl. Results return as NETWORK_GET_ORDER_LIST events in onDataMainEvent, which fills
 * the shared list or switches to the no-data or no-network views. pageNum is the shared state:
 * refresh sets it to 1, and each non-empty page replaces it with the server's nextPage. A
 * successful refund, remove or receipt event reloads the list from page 1.
 */
package com.telrenix.szwb.education.ui.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.OrderInfoBean;
import com.telrenix.szwb.education.entity.order.OrderInfoListBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.order.adapter.OrderListRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment {
    private static final String TAG = OrderListFragment.class.getSimpleName();
    @BindView(R.id.content_all)
    ConstraintLayout content_all;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_nodata) //无数据
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;

    /**
     * Created on the first non-empty page and reused afterwards, with only a redraw needed.
     */
    OrderListRecyclerAdapter mOrderListRecyclerAdapter;
    /**
     * Handed to the adapter by reference, then cleared or appended in place, so the adapter and
     * fragment always share one list.
     */
    ArrayList<OrderInfoBean> mDataList = new ArrayList<>();
    /**
     * The page the next load-more requests. A value of 1 also marks the next result as a fresh
     * first page.
     */
    int pageNum = 1;
    /**
     * Defaults to 1 without arguments. It is sent with each request and compared to each result's
     * type.
     */
    private int mType = 1;

    public static OrderListFragment getInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("DATA");
        }

        // Sets the no-data text and shows the loading view until the first result arrives. It also
        // gives the whole layout a light grey background.
        txt_pormpt.setText("暂无订单记录");
        rlyt_loading_data.setVisibility(View.VISIBLE);
        content_all.setBackgroundColor(Color.parseColor("#F8F8F8"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void init() {
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            refresh();
        });
        // Requests pageNum, which after each successful page holds the server-supplied nextPage.
        refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            Log.i(TAG, "onLoadmore...");
            getOrderList(pageNum);
        });

        refresh();
    }

    /**
     * Asks for 20 orders per page with the stored user token. The response comes back through
     * onDataMainEvent, not as a return value.
     */
    private void getOrderList(int page) {
        OrderModelImpl.getInstance().getOrderList(SharedPreferenceHelper.getUserToken(this.getContext()),
                page, 20, mType);
    }

    private void refresh() {
        pageNum = 1;
        getOrderList(pageNum);
    }

    @OnClick(R.id.btn_no_network_operate)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean mEventMainBean) {
        // 订单列表结果
        if (mEventMainBean.getType() == EventType.NETWORK_GET_ORDER_LIST) {
            final StatusMsg statusMsg = (StatusMsg) mEventMainBean.getObj();
            // Only successes matching this fragment's type are applied, so a result for another
            // order type does not change this list.
            if (statusMsg.isSuccess() && statusMsg.getType() == mType) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_ORDER_LISTJSON:" + json);
                OrderInfoListBean mBean = OrderModelImpl.getInstance().parseOrderInfoListBean(json);
                // Example: a refresh returning size 20, nextPage 2 and hasNextPage true clears the
                // list, adds 20 orders, sets pageNum to 2 and enables load-more. A later page with
                // hasNextPage false appends its rows and shows the end-of-data state.
                if (mBean != null && mBean.list != null && mBean.size > 0) {
                    // Clearing only on page 1 makes refresh replace rows while load-more appends
                    // them.
                    if (pageNum == 1) mDataList.clear();
                    pageNum = mBean.nextPage;
                    mDataList.addAll(mBean.list);
                    if (mOrderListRecyclerAdapter != null) {
                        mOrderListRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // On the first result, this sets the layout manager and adapter and shares
                        // mDataList. Later results just redraw.
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mOrderListRecyclerAdapter = new OrderListRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mOrderListRecyclerAdapter);
                        mOrderListRecyclerAdapter.loadData(mDataList);
                    }
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_notword.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.GONE);
                    if (mBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A null or empty result turns load-more off and, on page 1, hides the list
                    // and shows the no-data view.
                    refreshLayout.setEnableLoadMore(false);

                    if (pageNum == 1) {
                        content_rv.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            } else if (pageNum == 1) {
                // A no-network error shows the retry view, whose button calls refresh.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {// 无网络
                    if (statusMsg.getType() == mType) {
                        rlyt_notword.setVisibility(View.VISIBLE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.GONE);
                    }
                } else {
                    if (statusMsg.getType() == mType) {
                        rlyt_notword.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
                    }
                }
            }

            // Runs for every order-list event, whatever its outcome, so both refresh and load-more
            // indicators always stop.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if (mEventMainBean.getType() == EventType.NETWORK_ORDER_RESUND
                || mEventMainBean.getType() == EventType.NETWORK_ORDER_REMOVE
                || mEventMainBean.getType() == EventType.NETWORK_ORDER_RECEIPT) {
            // 订单有变动且成功后重新加载列表
            StatusMsg mStatusMsg = (StatusMsg) mEventMainBean.getObj();
            // A failed order action leaves the list as it is. A success starts a page-1 reload,
            // which also resets pageNum.
            if (mStatusMsg.isSuccess()) {
                refresh();
            }
        }
    }


}
