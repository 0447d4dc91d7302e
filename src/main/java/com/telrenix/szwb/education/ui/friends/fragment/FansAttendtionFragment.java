/*
 * Lists either the user's fans or the accounts they follow in a paged pull-to-refresh list, chosen
 * by an int type passed through getInstance. Refresh and load-more call getFollowList, which asks
 * AccountModelImpl for 20 entries of that type. The NETWORK_FOLLOW_LIST reply arrives in
 * onDataMainEvent and replaces or extends mDataList, depending on the shared pageNum field. A
 * first-page failure switches to either a no-network view, whose retry button calls refresh, or
 * the no-data view. Follow-state replies update the affected FollowBean and redraw the list.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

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
import com.telrenix.szwb.education.entity.FollowBean;
import com.telrenix.szwb.education.entity.FollowListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.friends.adapter.FansAttendtionRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FansAttendtionFragment extends BaseFragment {

    private static final String TAG = FansAttendtionFragment.class.getSimpleName();

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    FansAttendtionRecyclerAdapter mFansAttendtionRecyclerAdapter;
    /**
     * 1 selects the fans prompt and any other value the follow prompt; the same value goes with
     * each request and to the adapter. It stays 1 when no arguments were set.
     */
    private int type = 1;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    ArrayList<FollowBean> mDataList = new ArrayList<>();
    /**
     * Next page to request. refresh resets it to 1, and each non-empty page sets it to the reply's
     * nextPage, so 1 means the next reply replaces the list.
     */
    int pageNum = 1;

    public static FansAttendtionFragment getInstance(int type) {
        FansAttendtionFragment mFansAttendtionFragment = new FansAttendtionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", type);
        mFansAttendtionFragment.setArguments(bundle);
        return mFansAttendtionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("DATA");
            if (type == 1) {
                txt_pormpt.setText("暂无粉丝记录");
            } else {
                txt_pormpt.setText("暂无关注记录");
            }
        }
    }

    @Override
    protected void init() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");

                getFollowList(pageNum);
            }
        });

        refresh();
    }

    private void refresh() {
        pageNum = 1;
        getFollowList(pageNum);
    }

    /**
     * The retry button sits on the no-network view, which is only shown after a page-1 failure, so
     * retrying starts again from page 1.
     */
    @OnClick(R.id.btn_no_network_operate)
    public void onClickView(View v) {
        if (v.getId() == R.id.btn_no_network_operate) {
            refresh();
        }
    }

    private void getFollowList(int pageNum) {
        // Page size is fixed at 20, and type is sent with the request; the same type filters the
        // replies handled below.
        AccountModelImpl.getInstance().getFollowList(SharedPreferenceHelper.getUserToken(getActivity()), pageNum, 20, type);
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // 99: follow list loaded
        if (event.getType() == EventType.NETWORK_FOLLOW_LIST) {
            StatusMsg statusEntity = (StatusMsg) event.getObj();
            // Every branch requires the reply type to equal this fragment's type, so a fans
            // instance ignores follow-list replies and the reverse.
            if (statusEntity.isSuccess() && statusEntity.getType() == type) {
                String jsonStr = statusEntity.getData();
                LogUtil.show(TAG, "NETWORK_FOLLOW_LISTJSON:" + jsonStr);
                FollowListBean listBean = AccountModelImpl.getInstance().parseFollowList(jsonStr);

                // Page 1 clears the list, and nextPage becomes the following request: a reply with
                // nextPage 3 makes load-more fetch page 3.
                if (listBean != null && listBean.list != null && listBean.size > 0) {
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    pageNum = listBean.nextPage;
                    mDataList.addAll(listBean.list);

                    if (mFansAttendtionRecyclerAdapter != null) {
                        mFansAttendtionRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mFansAttendtionRecyclerAdapter = new FansAttendtionRecyclerAdapter(getActivity(), type);
                        content_rv.setAdapter(mFansAttendtionRecyclerAdapter);
                        mFansAttendtionRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    if (listBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty or unparsable response disables load-more and, on page 1, shows the
                    // no-data view.
                    refreshLayout.setEnableLoadMore(false);
                    // An empty later page only turns off load-more and keeps the rows already
                    // shown.
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
            }else if(statusEntity.getType() == type && pageNum == 1 && statusEntity.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR){
                // -1001: no network
                rlyt_nodata.setVisibility(View.GONE);
                content_rv.setVisibility(View.GONE);
                rlyt_loading_data.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.VISIBLE);
            }else if(statusEntity.getType() == type && pageNum == 1){
                rlyt_nodata.setVisibility(View.VISIBLE);
                content_rv.setVisibility(View.GONE);
                rlyt_loading_data.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.GONE);
            }

            // Reached for every follow-list event, so the indicators are finished even when a
            // reply is ignored.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if (event.getType() == EventType.NETWORK_FOLLOW_CREATE) {
            // 100: follow state changed
            StatusMsg statusEntity = (StatusMsg) event.getObj();
            if (statusEntity.isSuccess() && statusEntity.getType() == type) {
                String jsonStr = statusEntity.getData();
                LogUtil.show(TAG, "NETWORK_FOLLOW_CREATEJSON:" + jsonStr);

                // The bean attached to the request is updated in place: data "1" marks it followed
                // and anything else unfollowed. A null bean only leads to the redraw.
                FollowBean followBean = (FollowBean) statusEntity.getParamObject();
                if (followBean != null) {
                    if ("1".equals(jsonStr)) {
                        followBean.isFollow = true;
                    } else {
                        followBean.isFollow = false;
                    }
                }

                mFansAttendtionRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }
}
