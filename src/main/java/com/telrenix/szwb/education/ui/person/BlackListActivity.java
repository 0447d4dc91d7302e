/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more, and drops entries
 * when a removal succeeds. Requests go out through getBlackList, and results come back
 * asynchronously through the event bus in onDataMainEvent, which this activity opts into via
 * isEventBusAvailable. The shared pageNum drives paging: refresh resets it to 1, and each
 * non-empty page replaces it with the server's nextPage. While it is 1, a response replaces the
 * list, and an empty or failed response switches the screen to a placeholder panel. Each branch
 * that sets the content_rv, rlyt_nodata, rlyt_loading_data and rlyt_notword panels leaves exactly
 * one of them visible.
 */
package com.telrenix.szwb.education.ui.person;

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
import com.telrenix.szwb.education.entity.BlackBean;
import com.telrenix.szwb.education.entity.BlackListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.person.adapter.BlackListRecyclerAdapter;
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

public class BlackListActivity extends BaseActivity {
    private static final String TAG = BlackListActivity.class.getSimpleName();
    @BindView(R.id.content_layout)
    ConstraintLayout content_layout;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Stays null until the first non-empty page arrives, which is where the layout manager and
     * adapter are set up once.
     */
    BlackListRecyclerAdapter mBlackListRecyclerAdapter;
    /**
     * Accumulates entries across pages; it is cleared only when a non-empty response arrives while
     * pageNum is 1.
     */
    ArrayList<BlackBean> mDataList = new ArrayList<>();
    /**
     * Page to request next: 1 after refresh, otherwise the nextPage value of the last non-empty
     * response, so load-more asks for the following page.
     */
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Pull-down restarts from page 1, while pull-up requests whatever pageNum currently holds.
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
                getBlackList(pageNum);
            }
        });
        // Loads the first page as soon as the activity starts.
        refresh();
    }

    private void refresh() {
        pageNum = 1;
        getBlackList(pageNum);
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
    public void initViews() {
        setTitle("黑名单");
        txt_pormpt.setText("暂无记录");
        content_layout.setBackgroundColor(Color.WHITE);
        setAndroidNativeLightStatusBar(true);
        // The loading panel stays visible until the first list response hides it.
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    /**
     * Retry button: reloads from page 1.
     */
    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View view){
        int id = view.getId();
        if(id == R.id.btn_no_network_operate){
            refresh();
        }
    }

    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;

    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    private void getBlackList(int page){
        // Sends the stored user token, the page number and a fixed page size of 20; the result
        // arrives later as a NETWORK_BLACK_LIST event.
        AccountModelImpl.getInstance().getBlackList(SharedPreferenceHelper.getUserToken(this), page, 20);
    }

    @Override
    public void onDataMainEvent(EventMainBean eventBean) {
        // 101: black list loaded
        if (eventBean.getType() == EventType.NETWORK_BLACK_LIST) {
            StatusMsg statusBBSMsg = (StatusMsg) eventBean.getObj();
            if (statusBBSMsg.isSuccess()) {
                String json = statusBBSMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BBS_LISTJSON:" + json);
                BlackListBean listBean = AccountModelImpl.getInstance().parseBlackListBean(json);
                // A page counts as empty if it failed to parse, has no list, or reports size 0.
                if (listBean != null && listBean.list != null && listBean.size > 0) {
                    // Example: after refresh pageNum is 1, so the old entries are dropped. A
                    // response with nextPage 2 then sets pageNum to 2, so the next load-more
                    // response is appended instead of replacing.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    // Updated before the later pageNum == 1 checks, so a page-one response that
                    // had items does not trigger the empty-screen branch.
                    pageNum = listBean.nextPage;
                    mDataList.addAll(listBean.list);

                    if(mBlackListRecyclerAdapter != null){
                        mBlackListRecyclerAdapter.notifyDataSetChanged();
                    }else{
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        mBlackListRecyclerAdapter = new BlackListRecyclerAdapter(this);
                        content_rv.setAdapter(mBlackListRecyclerAdapter);
                        mBlackListRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    // With no further pages, the footer is switched to its no-more-data state
                    // instead of staying open for load-more.
                    if(listBean.hasNextPage){
                        refreshLayout.setEnableLoadMore(true);
                    }else{
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    // An empty page disables load-more. Only an empty first page replaces the
                    // screen with the no-data panel; an empty later page leaves the shown entries
                    // in place.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
            }else if (pageNum == 1){
                // Failures are only surfaced for page one. NETWORK_NO_CONTENT_ERROR shows the
                // rlyt_notword panel, while other errors show the no-data panel plus a toast. A
                // failed later page leaves the list untouched.
                if (statusBBSMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                }else {
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    ToastUtils.toastShow(this, statusBBSMsg.getErrorMsg());
                }
            }

            // Runs for every list response, success or failure, so both the refresh and load-more
            // indicators always stop.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        // 102: user removed from black list
        }else if (eventBean.getType() == EventType.NETWORK_CREATE_BLACK_LIST) {
            StatusMsg statusBBSMsg = (StatusMsg) eventBean.getObj();
            // Closes the loading dialog before checking the result, so it disappears on both
            // success and failure.
            dismissLoadingDialog();
            if (statusBBSMsg.isSuccess()) {
                String json = statusBBSMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BBS_LISTJSON:" + json);
                // The entry is only removed when the returned data is exactly the string "-1"; any
                // other successful payload leaves the list unchanged.
                if("-1".equals(json)){

                    BlackBean blackBean = (BlackBean)statusBBSMsg.getParamObject();
                    // Removes the element equal to the bean carried back on the status message.
                    // When the last entry goes, the list is hidden and the no-data panel is shown
                    // instead of refreshing an empty list.
                    mDataList.remove(blackBean);
                    if(mDataList.size() > 0){
                        mBlackListRecyclerAdapter.notifyDataSetChanged();
                    }else{
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
            }else{
                ToastUtils.toastShow(this, statusBBSMsg.getErrorMsg());
            }
        }
    }
}
