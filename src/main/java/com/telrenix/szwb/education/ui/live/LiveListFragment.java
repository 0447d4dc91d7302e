/*
 * Shows one page of live entries for a type taken from the arguments, using pull-to-refresh and
 * load-more. Requests go through LiveModelImpl with a page size of 20, and the results arrive
 * later in onDataMainEvent as NETWORK_GET_LIVE_LIST events. These events can also carry another
 * tab's response, so each branch acts only when the status type equals mType. pageNum is shared
 * between the request side and the response side. refresh sets it to 1, and a successful non-empty
 * response sets it to the server's nextPage. Its value decides whether rows are replaced or
 * appended, and whether an empty or error layout may replace the list.
 */
package com.telrenix.szwb.education.ui.live;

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
import com.telrenix.szwb.education.entity.live.LiveBean;
import com.telrenix.szwb.education.entity.live.LiveListBean;
import com.telrenix.szwb.education.mode.live.impl.LiveModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.live.adapter.LiveListRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.PromptMsgDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class LiveListFragment extends BaseFragment {

    private static final String TAG = LiveListFragment.class.getSimpleName();
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    /**
     * Rows built up across pages; it is changed in place and the adapter is notified afterwards.
     */
    ArrayList<LiveBean> mDataList = new ArrayList<>();
    LiveListRecyclerAdapter mLiveListRecyclerAdapter;
    /**
     * The next page to request; 1 means the next response is treated as a first page.
     */
    int pageNum = 1;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mType = 0;
    /**
     * Ensures the prompt dialog appears at most once for each fragment instance.
     */
    private boolean isVisi;

    /**
     * The type is stored under "DATA" and read back in initViews, so it survives the framework
     * recreating the fragment from its arguments.
     */
    public static LiveListFragment getInstance(int mType) {

        LiveListFragment mLiveListFragment = new LiveListFragment();
        Log.i(TAG,"mtype:"+mType);
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", mType);
        mLiveListFragment.setArguments(bundle);
        return mLiveListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("DATA");
        }
        txt_pormpt.setText("暂无直播记录");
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
                // Requests the page that the last successful response stored in pageNum.
                getLiveList(pageNum);
            }
        });

        refresh();
    }

    /**
     * pageNum is reset before the request, so that when the response arrives the handler clears
     * the old rows instead of appending to them.
     */
    private void refresh() {
        pageNum = 1;
        getLiveList(1);
    }

    private void getLiveList(int pageNum) {
        // The parameter hides the field: it only chooses the page requested, while the response
        // handler reads the field.
        LiveModelImpl.getInstance().getLiveList(SharedPreferenceHelper.getUserToken(getContext()), 1, pageNum, 20, mType);
    }

    @OnClick(R.id.btn_no_network_operate)
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.btn_no_network_operate:
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean mEvent) {
        switch (mEvent.getType()) {

            // live list response
            case EventType.NETWORK_GET_LIVE_LIST:

                StatusMsg mStatusMsg = (StatusMsg) mEvent.getObj();
                LogUtil.show(TAG, "NETWORK_GET_LIVE_LISTJSON type :" + mType + "  status type:" + mStatusMsg.getType());
                // The type check drops responses meant for the other tabs' fragments.
                if (mStatusMsg.isSuccess() && mStatusMsg.getType() == mType) {

                    String liveListJson = mStatusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_LIVE_LISTJSON:" + liveListJson);
                    LiveListBean mLiveListBean = LiveModelImpl.getInstance().parseLiveListBean(liveListJson);
                    // An empty or missing list goes to the no-data branch, even on a later page,
                    // where the loaded rows stay shown.
                    if (mLiveListBean != null && mLiveListBean.list != null && mLiveListBean.size > 0) {

                        // For example, after two pages have loaded 40 rows, a pull-to-refresh sets
                        // pageNum to 1, so those rows are cleared and the fresh 20 replace them.
                        if (pageNum == 1) {

                            mDataList.clear();
                        }
                        // pageNum is updated as soon as a page succeeds, so the next load-more
                        // asks for nextPage.
                        pageNum = mLiveListBean.nextPage;
                        mDataList.addAll(mLiveListBean.list);

                        // The layout manager and adapter are created on the first non-empty
                        // response; later responses only notify the adapter.
                        if (mLiveListRecyclerAdapter != null) {

                            mLiveListRecyclerAdapter.notifyDataSetChanged();
                        } else {

                            content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mLiveListRecyclerAdapter = new LiveListRecyclerAdapter(getActivity());
                            content_rv.setAdapter(mLiveListRecyclerAdapter);
                            mLiveListRecyclerAdapter.loadData(mDataList);
                        }

                        rlyt_nodata.setVisibility(View.GONE);
                        content_rv.setVisibility(View.VISIBLE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                        // Load-more is enabled again here because the empty branch may have
                        // disabled it; with no next page, further loading is shown as finished.
                        if (mLiveListBean.hasNextPage) {

                            refreshLayout.setEnableLoadMore(true);
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();

                        } else {

                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.finishRefresh();
                        }
                    } else {
                        // Turns off load-more; the empty layout replaces the list only on a first
                        // page, so rows loaded earlier stay visible.
                        refreshLayout.setEnableLoadMore(false);
                        if (pageNum == 1) {
                            rlyt_nodata.setVisibility(View.VISIBLE);
                            content_rv.setVisibility(View.GONE);
                            rlyt_loading_data.setVisibility(View.GONE);
                            rlyt_notword.setVisibility(View.GONE);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                        // Shown only on the type 0 tab, and only the first time it gets an empty
                        // result.
                        if (!isVisi && mType == 0)
                        {
                            isVisi = true;
                            new PromptMsgDialog(getContext(),"该功能正在测试","敬请期待").show();
                        }
                    }
                } else {

                    // -1001: no network
                    if (mStatusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR && mStatusMsg.getType() == mType) {

                        // On a first page this shows the no-network layout, whose button calls
                        // refresh; on a later page the rows stay and only the spinners stop.
                        if (pageNum == 1) {
                            rlyt_nodata.setVisibility(View.GONE);
                            content_rv.setVisibility(View.GONE);
                            rlyt_loading_data.setVisibility(View.GONE);
                            rlyt_notword.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                    } else  if (mStatusMsg.getType() == mType){

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (pageNum == 1) {
                            rlyt_nodata.setVisibility(View.VISIBLE);
                            content_rv.setVisibility(View.GONE);
                            rlyt_loading_data.setVisibility(View.GONE);
                            rlyt_notword.setVisibility(View.GONE);
                        }
                        ToastUtils.toastShow(getActivity(),mStatusMsg.getErrorMsg());
                    }
                }
                break;
            default:
                break;
        }
    }
}
