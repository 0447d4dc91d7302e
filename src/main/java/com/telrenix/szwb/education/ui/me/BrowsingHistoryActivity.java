/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more, and lets
 * the user clear it. Requests go out through AccountModelImpl with the stored user token, and
 * their results come back later as EventMainBean events to onDataMainEvent. That method parses
 * each result and switches among the loading, list, no-data and no-content panels. The pageNum
 * field is the state the steps share: refresh sets it to 1, each non-empty page result replaces it
 * with the server's nextPage, and load-more requests whatever it then holds. Clearing asks for
 * confirmation and, once it succeeds, reloads page 1, while a news-details result opens the
 * matching detail screen.
 */
package com.telrenix.szwb.education.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.NewsDetailsBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.account.HistoryBean;
import com.telrenix.szwb.education.entity.account.HistoryListBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.me.adapter.HistoryRecyclerAdapter;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsVideoDetailsActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.PromptDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BrowsingHistoryActivity extends BaseActivity {

    private static final String TAG = BrowsingHistoryActivity.class.getSimpleName();

    @BindView(R.id.content_layout)
    ConstraintLayout content_layout;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    /**
     * Rows from every page loaded so far; it is emptied only when a non-empty page-1 result
     * arrives, so a failed refresh leaves the old rows in place.
     */
    ArrayList<HistoryBean> mDataList = new ArrayList<>();
    /**
     * Stays null until the first non-empty result, which creates it and attaches it to the
     * RecyclerView.
     */
    HistoryRecyclerAdapter mHistoryRecyclerAdapter;

    /**
     * Next page to request, and also how the result handler tells a first-page result from a
     * load-more one, since it changes only when a non-empty page arrives.
     */
    int pageNum = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Asks for the page held in the field pageNum, which the last non-empty result set to its
        // nextPage.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getBrowsHistoryList(pageNum);
            }
        });

        // The first load runs as a refresh, so the page-1 rules in the result handler apply to it.
        refresh();

    }

    /**
     * Resetting pageNum before the request makes the handler treat the reply as page 1, clearing
     * old rows or showing the no-data panel.
     */
    private void refresh() {
        pageNum =1;
        getBrowsHistoryList(1);
    }

    @Override
    public void initViews() {
        // Only the loading panel shows until the first list result hides it and picks the list,
        // no-data or no-content panel.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        content_rv.setVisibility(View.GONE);
        setAndroidNativeLightStatusBar(true);
        setTitle("浏览记录");
        setRightImgRes(R.mipmap.icon_delete_history);
        setRigthImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialog promptDialog = new PromptDialog(BrowsingHistoryActivity.this, "是否确定清除历史记录?");
                promptDialog.setPromptInterface(new PromptDialog.IPromptInterface() {
                            @Override
                            public void onComplete() {
                                // Only sends the request; the list is reloaded once the
                                // NETWORK_REMOVE_ALL_HISTORY event reports success, and cancelling
                                // does nothing.
                                AccountModelImpl.getInstance().removeAllHistory(SharedPreferenceHelper.getUserToken(BrowsingHistoryActivity.this));

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                promptDialog.show();
            }
        });
    }

    /**
     * The parameter hides the field of the same name, and each page holds up to 20 rows.
     */
    private void getBrowsHistoryList(int pageNum) {
        AccountModelImpl.getInstance().getBrowsHistoryList(SharedPreferenceHelper.getUserToken(this), pageNum, 20, 0);
    }


    /**
     * Handles three result events by their type; for a list result every branch ends by stopping
     * both the refresh and the load-more indicators.
     */
    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_BROWSING_HISTORY_LIST) {

            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_BROWSING_HISTORY_LISTJSON:" + json);
                HistoryListBean historyListBean = AccountModelImpl.getInstance().parseHistoryListBean(json);
                // A null or empty result turns off load-more, and on page 1 shows the no-data view.
                if (historyListBean != null && historyListBean.list != null && historyListBean.size > 0) {
                    // For example, after refresh pageNum is 1, so old rows are dropped; if this
                    // reply gives nextPage 2, the next load-more reply arrives with pageNum 2 and
                    // is appended instead.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    // The server's nextPage is kept as is, so it decides which page load-more
                    // fetches next.
                    pageNum = historyListBean.nextPage;
                    mDataList.addAll(historyListBean.list);

                    // Later pages only notify the adapter that already holds the list; the first
                    // creates it and its layout manager.
                    if (mHistoryRecyclerAdapter != null) {
                        mHistoryRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        mHistoryRecyclerAdapter = new HistoryRecyclerAdapter(this);
                        content_rv.setAdapter(mHistoryRecyclerAdapter);
                        mHistoryRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_notword.setVisibility(View.GONE);
                    if (historyListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        // With no next page the refresh layout stops offering load-more and shows
                        // that no more data exists.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty page after page 1 keeps the rows already shown and only disables
                    // load-more.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                    }
                }

            } else if (pageNum == 1) {
                // Failures past page 1 change no panel; NETWORK_NO_CONTENT_ERROR on page 1 shows
                // the no-content panel, and any other error shows a toast and the no-data panel.
                if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                    rlyt_nodata.setVisibility(View.GONE);
                } else {
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                }
            }
            // Both are called on every list result, success or failure, so whichever indicator
            // started the request stops.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        } else if (event.getType() == EventType.NETWORK_REMOVE_ALL_HISTORY) {

            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_REMOVE_ALL_HISTORYJSON:" + json);
                // Reloads from page 1 so the now-empty history falls into the empty-result branch
                // and shows the no-data panel.
                pageNum =1;
                getBrowsHistoryList(1);
            }

        } else if (event.getType() == EventType.NETWORK_HISTORY_GET_NEW_DETAILS) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_HISTORY_GET_NEW_DETAILSJSON:" + json);
                NewsDetailsBean newsDetailsBean = NewsModelImpl.getInstance().parseNewsDetailsBean(json);

                // A details reply that cannot be parsed opens nothing.
                if (newsDetailsBean != null){
                    NewsBean newsBean = new NewsBean();
                    newsBean.id=newsDetailsBean.id;
                    newsBean.title=newsDetailsBean.title;
                    newsBean.videoUrl=newsDetailsBean.videoUrl;
                    newsBean.newsType=newsDetailsBean.newsType;
                    Intent detailsIntent;
                    // A newsType of 2 opens the video detail screen; any other value opens the
                    // plain news detail screen.
                    if (newsBean.newsType == 2){
                        detailsIntent = new Intent(this, NewsVideoDetailsActivity.class);
                    }else{
                        detailsIntent = new Intent(this, NewsDetailsActivity.class);
                    }
                    // Only the news id is passed, under the "data" key; the title and video URL
                    // copied above are not sent.
                    detailsIntent.putExtra("data", newsBean.id);
                    startActivity(detailsIntent);
                }
            }

        }
    }

    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {

            // The retry button restarts from page 1 through refresh, with the same panel rules as
            // the first load.
            case R.id.btn_no_network_operate: {
                refresh();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_layout;
    }

    @Override
    protected boolean isEventBusAvailable() {
        // Returning true opts this screen into event bus delivery, through which every request
        // result here arrives.
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }



}
