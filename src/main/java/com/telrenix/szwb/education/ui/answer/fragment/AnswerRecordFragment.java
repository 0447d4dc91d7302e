/*
 * Lists a user's exam answer records page by page, filtered by a record type and a results type
 * given to getInstance. Refresh and load more both go through getExamResultsList, which only sends
 * the request. The reply arrives in onDataMainEvent, which appends pages to mDataList, builds the
 * adapter on the first success and switches between the list, loading, no-network and no-data
 * views. pageNum is the shared cursor: refresh resets it to 1, and each successful reply moves it
 * to the server's next page.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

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
import com.telrenix.szwb.education.entity.answer.AnswerRecordBean;
import com.telrenix.szwb.education.entity.answer.AnswerRecordListBean;
import com.telrenix.szwb.education.mode.answer.impl.AnswerModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.answer.adapter.AnswerRecordRecyclerAdapter;
import com.telrenix.szwb.education.ui.friends.fragment.CircleFragment;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AnswerRecordFragment extends BaseFragment {
    private static final String TAG = CircleFragment.class.getSimpleName();
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Holds every page loaded since the last refresh; it is cleared only when a page-1 reply with
     * data arrives.
     */
    AnswerRecordRecyclerAdapter mAnswerRecordRecyclerAdapter;
    ArrayList<AnswerRecordBean> mDataList=new ArrayList<>();
    /**
     * The page to request next. A value of 1 means the next reply replaces the list rather than
     * extending it.
     */
    int pageNum=1;
    /**
     * Defaults to 1 when no arguments are given. Replies whose type differs from mType are
     * ignored.
     */
    private int mType=1;
    private int resultsType;
    /**
     * Puts type under "DATA" and resultsType under "resultsType"; initViews reads them with the
     * same keys.
     */
    public static AnswerRecordFragment getInstance(int type,int resultsType) {
        AnswerRecordFragment answerRecordFragment = new AnswerRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", type);
        bundle.putInt("resultsType", resultsType);
        answerRecordFragment.setArguments(bundle);
        return answerRecordFragment;
    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
           mType= bundle.getInt("DATA");
           resultsType= bundle.getInt("resultsType");
        }
        // Shows the loading view until the first reply switches to the list or to an empty state.
        txt_pormpt.setText("暂无题目记录");
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void init() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Load more asks for pageNum, which after a successful reply already holds the server's
        // nextPage. So a first page with nextPage 2 makes the next load request page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG,"onLoadmore...");
                getExamResultsList(pageNum);
            }
        });
        // The first request is sent as soon as init runs.
        refresh();
    }

    private void getExamResultsList(int pNum){
        // Sends the user token from shared preferences, the two filters, the page and a page size
        // of 20. The result is handled in onDataMainEvent under NETWORK_GET_EXAM_RESULTS_LIST.
        AnswerModelImpl.getInstance().getExamResultsList(SharedPreferenceHelper.getUserToken(getContext()),mType,resultsType,pNum,20);
    }
    private void refresh(){
        // Resetting to 1 makes the next successful reply clear mDataList before adding its items.
        pageNum = 1;
        getExamResultsList(pageNum);
    }
    /**
     * The retry button on the no-network view restarts from the first page.
     */
    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_no_network_operate:
                refresh();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean mainBean) {
        switch (mainBean.getType()) {
            case EventType.NETWORK_GET_EXAM_RESULTS_LIST:
                StatusMsg statusMsg = (StatusMsg)mainBean.getObj();
                if (statusMsg.isSuccess()) {
                    // Matching on mType keeps instances with different types, which receive the
                    // same event, from taking each other's pages.
                    if(statusMsg.getType()==mType){
                    String jsonStr = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_EXAM_RESULTS_LISTJSON:" + jsonStr);
                    AnswerRecordListBean answerRecordListBean = AnswerModelImpl.getInstance().parseAnswerRecordListBean(jsonStr);
                    // A missing or empty list disables load more, and on page 1 switches to the
                    // no-data view.
                    if (answerRecordListBean != null && answerRecordListBean.list != null && answerRecordListBean.size > 0) {
                        // Page 1 replaces earlier data, so a pull-to-refresh does not duplicate
                        // records.
                        if(pageNum==1){
                            mDataList.clear();
                        }
                        // pageNum is advanced here, so a later load more continues from the
                        // server's nextPage.
                        pageNum = answerRecordListBean.nextPage;
                        mDataList.addAll(answerRecordListBean.list);
                        // The adapter is built once, on the first reply with data. Later replies
                        // only notify it after mDataList changes.
                        if(mAnswerRecordRecyclerAdapter!=null){
                            mAnswerRecordRecyclerAdapter.notifyDataSetChanged();
                        }else{
                            content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mAnswerRecordRecyclerAdapter=new AnswerRecordRecyclerAdapter(getActivity(),resultsType);
                            content_rv.setAdapter(mAnswerRecordRecyclerAdapter);
                            mAnswerRecordRecyclerAdapter.loadData(mDataList);
                        }
                        content_rv.setVisibility(View.VISIBLE);
                        rlyt_notword.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.GONE);
                        // When the server reports no further page, load more is marked as having
                        // no more data instead of being disabled.
                        if (answerRecordListBean.hasNextPage) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                        // An empty later page keeps the records already shown; only an empty first
                        // page shows the no-data view.
                        if(pageNum==1){
                            content_rv.setVisibility(View.GONE);
                            rlyt_notword.setVisibility(View.GONE);
                            rlyt_loading_data.setVisibility(View.GONE);
                            rlyt_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }} else if (pageNum==1) {
                    // Failures are shown only on the first page, so a failed load more leaves the
                    // list as it is. A no-content error code shows the no-network view. Any other
                    // error shows the no-data view and a toast with the server message.
                    if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR&&statusMsg.getType()==mType) {
                        rlyt_notword.setVisibility(View.VISIBLE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.GONE);
                    } else {
                        if(statusMsg.getType()==mType) {
                            rlyt_notword.setVisibility(View.GONE);
                            rlyt_loading_data.setVisibility(View.GONE);
                            rlyt_nodata.setVisibility(View.VISIBLE);
                            ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
                        }
                    }
                }
                // Both indicators are stopped for every reply of this event type, whether or not
                // it matched mType, so the spinners stop after any reply.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                break;
        }
    }

}
