/*
 * Shows a paged list of help entries with pull-to-refresh and load-more, and lets the user send a
 * feedback text. The request methods return nothing; onDataMainEvent handles their results by
 * event type. It fills mDataList, creates or notifies the adapter, and switches between the list,
 * empty, loading and no-network layouts. The field pageNum is shared by refresh, load-more and the
 * result handler. Refresh resets it to 1, each non-empty successful response moves it to the
 * server's next page, and the handler treats the value 1 as a first load rather than a later page.
 */
package com.telrenix.szwb.education.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.telrenix.szwb.education.entity.account.HelpBean;
import com.telrenix.szwb.education.entity.account.HelpListBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.me.adapter.HelpRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.FeedbackPopWin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 帮助、反馈列表
 */
public class HelpActivity extends BaseActivity {

    private static final String TAG = HelpActivity.class.getSimpleName();

    /**
     * Filled by HelpActivity_ViewBinding from the ids given and set back to null by its unbind.
     */
    @BindView(R.id.content_rv) RecyclerView content_rv;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_tv) TextView no_data_tv;
    @BindView(R.id.rlyt_nodata) RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt) TextView txt_pormpt;
    //正在加载提示
    @BindView(R.id.rlyt_loading_data) RelativeLayout rlyt_loading_data;
    //没有网络提示
    @BindView(R.id.rlyt_notword) RelativeLayout rlyt_notword;
    //列表适配器
    HelpRecyclerAdapter nHelpRecyclerAdapter;
    //数据列表
    ArrayList<HelpBean> mDataList = new ArrayList<>();
    //页码
    int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_layout;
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
    protected void init(Bundle bundle) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 刷新
             * @param refreshlayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts from page 1, so the next successful response replaces the rows
                // instead of appending.
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 加载更多
             * @param refreshlayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.i(TAG, "onLoadmore...");
                // pageNum already holds the page chosen by the last successful response. For
                // example, after a first response with nextPage 2 this asks for page 2.
                getHelpList(pageNum);
            }
        });

        // First load; the loading layout shown in initViews stays visible until a list result
        // hides it.
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Because the handler checks pageNum == 1 before overwriting it, this reset is what makes
        // the next result clear mDataList.
        pageNum = 1;
        getHelpList(pageNum);
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(true);
        setTitle("帮助与反馈");
        txt_pormpt.setText("暂无数据");

        // Stays visible until a list result switches to the list, empty or no-network layout.
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    /**
     * 获取帮助列表
     */
    private void getHelpList(int pageNum) {
        // Page size is fixed at 20 and the token is read again on each call. The parameter, not
        // the field, is sent. The result arrives in onDataMainEvent as NETWORK_GET_HELP_LIST.
        AccountModelImpl.getInstance().getHelpList(SharedPreferenceHelper.getUserToken(HelpActivity.this), pageNum, 20);
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Help list result, for both refresh and load-more requests.
        if (event.getType() == EventType.NETWORK_GET_HELP_LIST) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if(statusMsg.isSuccess()) {
                String message = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_HELP_LISTJSON:" + message);
                // Parsing may give null, which the check below treats the same as an empty page.
                HelpListBean bean = AccountModelImpl.getInstance().parseHelpListBean(message);
                // A null bean, a null list or size 0 turns off load-more, and on page 1 shows
                // the empty state.
                if(bean != null && bean.list != null && bean.size > 0) {
                    // pageNum still holds the requested page here, because it is overwritten only
                    // on the next line, so 1 means a refresh and the old rows are dropped.
                    if(pageNum == 1)
                        mDataList.clear();

                    // Next load-more request uses this page; a refresh later resets it to 1.
                    pageNum = bean.nextPage;
                    mDataList.addAll(bean.list);
                    // The adapter and layout manager are created on the first non-empty response.
                    // Later responses change mDataList in place and only notify.
                    if (nHelpRecyclerAdapter != null) {
                        nHelpRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        nHelpRecyclerAdapter = new HelpRecyclerAdapter(this);
                        content_rv.setAdapter(nHelpRecyclerAdapter);

                        nHelpRecyclerAdapter.loadData(mDataList);
                    }

                    // Data arrived, so every status layout is hidden and only the list shows.
                    no_data_tv.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);

                    // hasNextPage keeps load-more on; otherwise the footer is switched to its
                    // no-more-data state.
                    if (bean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    if(pageNum == 1) {
                        no_data_tv.setVisibility(View.VISIBLE);
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
            } else if(pageNum == 1) {
                // Failures on later pages change no layout; only the spinners below stop.
                // NETWORK_NO_CONTENT_ERROR shows rlyt_notword, whose button calls refresh to
                // retry.
                if(statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                } else {
                    // Any other error shows the server message and the empty layout.
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());

                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                }
            }
            // Both finish calls run after every list result, success or failure, so whichever of
            // refresh or load-more started is stopped.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if(event.getType() == EventType.NETWORK_SUBMIT_FEEDBACK) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if(statusMsg.isSuccess()) {
                String message = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_SUBMIT_FEEDBACKJSON:" + message);
                ToastUtils.toastShow(this, "反馈成功");
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            dismissLoadingDialog();
        }
    }

    /**
     * Both ids reach this method through the debounced listeners set by the view binding.
     */
    @OnClick({R.id.txt_feedback, R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.txt_feedback:
                //反馈
                FeedbackPopWin fpw = new FeedbackPopWin(this, null, "请输入反馈意见");
                fpw.setFeedBackInterface(new FeedbackPopWin.IFeedBackInterface() {

                    @Override
                    public void onFeedBack(String content) {
                        // TextUtils.isEmpty is true for null and "", so blank input sends nothing
                        // and shows a prompt instead.
                        if (!TextUtils.isEmpty(content)) {
                            showLoadingDialog(R.string.submit_title);
                            // The outcome is handled in onDataMainEvent as
                            // NETWORK_SUBMIT_FEEDBACK, which also closes the dialog shown above.
                            FriendsModelImpl.getInstance().createFeedBack(SharedPreferenceHelper.getUserToken(HelpActivity.this), 0, "", 0, content);
                        } else {
                            ToastUtils.toastShow(HelpActivity.this, "请输入反馈意见");
                        }
                    }

                });
                fpw.show();
                break;

            case R.id.btn_no_network_operate:
                // Retry from the no-network layout starts again at page 1.
                refresh();
                break;
        }
    }
}
