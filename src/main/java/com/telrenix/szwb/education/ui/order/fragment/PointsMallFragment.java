/*
 * Shows one category's goods as a paged list with pull-to-refresh and load-more. The category
 * comes in through getInstance as a serialized argument and is read back in initViews. Its id is
 * sent with each page request and checked against each result. Requests go out through
 * OrderModelImpl and come back later through onDataMainEvent. That handler matches the result to
 * this category, replaces or extends mDataList, and picks which of the list, no-data, loading and
 * no-content views is shown. pageNum is shared by the request side and the result handler and
 * holds the next page to ask for.
 */
package com.telrenix.szwb.education.ui.order.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.GoodBean;
import com.telrenix.szwb.education.entity.order.GoodCategoryBean;
import com.telrenix.szwb.education.entity.order.GoodListBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.order.adapter.PoingsMallRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.PromptMsgDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PointsMallFragment extends BaseFragment {
    private static final String TAG = PointsMallFragment.class.getSimpleName();
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    private GoodCategoryBean mGoodCategoryBean;

    PoingsMallRecyclerAdapter mPoingsMallRecyclerAdapter;

    /**
     * Puts the category in the arguments bundle under the "DATA" key as a Serializable, which
     * keeps it across fragment re-creation; initViews reads it back under the same key.
     */
    public static PointsMallFragment getInstance(GoodCategoryBean goodCategoryBean){
        PointsMallFragment pointsMallFragment = new PointsMallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", goodCategoryBean);
        pointsMallFragment.setArguments(bundle);
        return pointsMallFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle= getArguments();
        if(bundle != null){
            mGoodCategoryBean = (GoodCategoryBean) bundle.getSerializable("DATA");
        }
        txt_pormpt.setText("暂无商品记录");
        // The loading view stays up until the first result comes in; each branch that handles a
        // page-1 result for this category hides it.
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    protected void init() {
        // Pull-to-refresh starts again from page 1, while load-more asks for pageNum, the next
        // page recorded by the last result that had items.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PointsMallFragment.this.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getGoodsList(pageNum);
            }
        });
        // Sends the first request as soon as the listeners are set; its result comes back through
        // onDataMainEvent.
        refresh();
    }

    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }
    /**
     * Set the first time the placeholder dialog opens, so it opens at most once per fragment
     * instance.
     */
    private boolean isVisi;
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        // 260: goods list result
        if(EventType.NETWORK_GET_GOOD_LIST == eventMainBean.getType()){
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if(statusMsg.isSuccess() && statusMsg.getType() == mGoodCategoryBean.id){
                String jsonStr = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_GOOD_LISTJSON:" + jsonStr);
                GoodListBean goodListBean = OrderModelImpl.getInstance().parseGoodListBean(jsonStr);
                // A page counts as filled only when it parsed, has a list and has a positive size;
                // anything else takes the empty branch.
                if(goodListBean != null && goodListBean.list != null && goodListBean.size > 0){
                    // pageNum is still 1 for the result of refresh(), so old items are dropped
                    // only when a fresh first page arrives; later pages are appended.
                    if (pageNum == 1){
                        mDataList.clear();
                    }
                    // The server's nextPage becomes the page the next load-more asks for; for
                    // example, after page 1 with nextPage 2, onLoadMore calls getGoodsList(2).
                    pageNum = goodListBean.nextPage;
                    mDataList.addAll(goodListBean.list);
                    // The adapter is built once, on the first result with items, and given
                    // mDataList; later results add to mDataList and only call
                    // notifyDataSetChanged.
                    if(mPoingsMallRecyclerAdapter != null){
                        mPoingsMallRecyclerAdapter.notifyDataSetChanged();
                    }else {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        content_rv.setLayoutManager(layoutManager);
                        mPoingsMallRecyclerAdapter = new PoingsMallRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mPoingsMallRecyclerAdapter);
                        mPoingsMallRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    // When the server reports no next page, the footer switches to its
                    // no-more-data state; otherwise load-more is turned back on.
                    if(goodListBean.hasNextPage){
                        refreshLayout.setEnableLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    // An empty or unparsed page disables load-more and, on page 1, swaps the list
                    // for the no-data view.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1){
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                    // The dialog appears only when category id 0 returns nothing, and isVisi
                    // limits it to one showing.
                    if(!isVisi && mGoodCategoryBean != null && mGoodCategoryBean.id == 0) {
                        isVisi = true;
                        PromptMsgDialog promptMsgDialog = new PromptMsgDialog(getContext(), "该功能正在测试", "敬请期待");
                        promptMsgDialog.show();
                    }
                }
            }else if(pageNum == 1){
                // On a failed page-1 result for this category, NETWORK_NO_CONTENT_ERROR shows the
                // no-content view and any other error shows the no-data view; failures on later
                // pages leave the current list in place.
                if(statusMsg.getType() == mGoodCategoryBean.id && statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                }else if(statusMsg.getType() == mGoodCategoryBean.id){
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                }
            }
            // Both calls run for every goods-list event, whichever branch ran, so the header and
            // footer animations stop even on results for other categories.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
    /**
     * Holds the items of every loaded page; cleared only when a first-page result with items
     * arrives.
     */
    ArrayList<GoodBean> mDataList = new ArrayList<>();
    private void refresh() {
        // Reset before the request so the result handler sees page 1 and clears the list.
        pageNum = 1;
        getGoodsList(1);
    }
    /**
     * Page number for the next load-more; it stays 1 until a result reports nextPage.
     */
    int pageNum = 1;
    /**
     * The parameter shadows the field, so the page sent is the argument; each request asks for 20
     * items of this category along with the saved user token.
     */
    private void getGoodsList(int pageNum){
        OrderModelImpl.getInstance().getGoodsList(SharedPreferenceHelper.getUserToken(getContext()),1, pageNum, 20, mGoodCategoryBean.id);
    }
}
