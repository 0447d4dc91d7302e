/*
 * Shows the signed-in user's own circle posts in a paged list with pull-to-refresh. init wires
 * pull-down and load-more to getBbsList, which requests one page with the stored token and account
 * id. The reply arrives in onDataMainEvent as a NETWORK_GET_BBS_LIST event and is handled only
 * when its StatusMsg type is 1001. pageNum is the shared cursor: refresh resets it to 1, each
 * non-empty reply replaces it with the server's nextPage, and a page-1 reply clears mDataList
 * before appending. Each reply branch then sets which of the list, empty prompt, no-content and
 * loading panels is visible. A successful NETWORK_CREATE_CIRCLE event reloads from page 1.
 */
package com.telrenix.szwb.education.ui.friends;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.friends.adapter.CircleRecyclerAdapter;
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

/**
 * 功能描述：我的圈子
 */

public class MyCircleActivity extends BaseActivity {
    private static final String TAG = MyCircleActivity.class.getSimpleName();

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_operate)
    Button btn_operate;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    @BindView(R.id.content_layout)
    ConstraintLayout content_layout;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    /**
     * Stays null until the first non-empty page arrives; onDataMainEvent then sets up the layout
     * manager and adapter once and afterwards only notifies it.
     */
    private CircleRecyclerAdapter mCircleRecyclerAdapter;

    /**
     * Posts gathered across all loaded pages, in arrival order; it is emptied only when a page-1
     * reply carries data, so a failed refresh leaves the old list on screen.
     */
    private ArrayList<BbsBean> mDataList = new ArrayList<>();
    /**
     * Page to request next. The pageNum == 1 checks in onDataMainEvent run before it is replaced,
     * so they tell whether the reply answers a first-page request.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // Requests pageNum, which after a reply already holds the server's nextPage. For example,
        // a page-1 reply with nextPage 2 makes the next swipe-up request page 2 and append its
        // posts.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getBbsList(pageNum);
            }
        });
        // Starts the first load as soon as the screen opens; the loading panel made visible in
        // initViews stays up until this reply is handled.
        refresh();
    }

    private void refresh() {
        pageNum = 1;
        getBbsList(pageNum);
    }

    @Override
    public void initViews() {
        setTitle("我的圈子");
        txt_pormpt.setText("暂无内容,快去发布吧");
        setAndroidNativeLightStatusBar(true);
        content_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        rlyt_loading_data.setVisibility(View.VISIBLE);
    }

    /**
     * The trailing 1001 is the tag onDataMainEvent compares with StatusMsg.getType(), so replies
     * carrying any other tag are not treated as this list.
     */
    private void getBbsList(int page) {
        FriendsModelImpl.getInstance().getBbsList(SharedPreferenceHelper.getUserToken(this),
                0, SharedPreferenceHelper.getAccountInfo(this).id, page, 20, 3,
                1001);
    }

    /**
     * btn_no_network_operate has no field of its own; it is bound only so that a tap retries from
     * page 1.
     */
    @OnClick({R.id.btn_operate, R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_operate: {
                startUpActivity(CreateCircleActivity.class);
            }
            break;
            case R.id.btn_no_network_operate: {
                refresh();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_GET_BBS_LIST) {
            StatusMsg obj = (StatusMsg) event.getObj();
            if (obj.isSuccess() && obj.getType() == 1001) {
                String json = obj.getData();
                LogUtil.show(TAG, "NETWORK_GET_BBS_LISTJSON:" + json);
                BbsListBean bbsListBean = FriendsModelImpl.getInstance().parseBbsListBean(json);
                // A reply counts as data only if it parsed, has a list and reports a size above 0;
                // anything else falls to the empty branch below.
                if (bbsListBean != null && bbsListBean.list != null
                        && bbsListBean.size > 0) {
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    pageNum = bbsListBean.nextPage;
                    mDataList.addAll(bbsListBean.list);
                    if (mCircleRecyclerAdapter != null) {
                        mCircleRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        mCircleRecyclerAdapter = new CircleRecyclerAdapter(this);
                        content_rv.setAdapter(mCircleRecyclerAdapter);
                        // The adapter receives mDataList itself, and later pages add to that same
                        // list and call notifyDataSetChanged instead of calling loadData again.
                        mCircleRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    btn_operate.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                    // On the last page, finishLoadMoreWithNoMoreData puts the footer into its
                    // no-more-data state; otherwise load-more is turned back on in case the empty
                    // branch had turned it off.
                    if (bbsListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);//启用上拉加载功能
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // An empty or unparsable result turns load-more off and, on page 1, shows the
                    // empty prompt with the create button.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        btn_operate.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
            } else if (obj.getType() == 1001 &&
                    obj.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                // Shown only while nothing is listed, so a no-content error during load-more keeps
                // the posts already on screen.
                if (mDataList.isEmpty()) {
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                }
            } else if (obj.getType() == 1001) {
                if (mDataList.isEmpty()) {
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    content_rv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                }
                // The error text is toasted in every such failure, including when earlier pages
                // are still visible.
                ToastUtils.toastShow(this, obj.getErrorMsg());
            }
            // Runs for every list event whatever the outcome, so neither the refresh header nor
            // the load-more footer is left spinning.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if (event.getType() == EventType.NETWORK_CREATE_CIRCLE) {
            StatusMsg obj = (StatusMsg) event.getObj();
            // After a new circle is created, the list reloads from page 1 so the new post appears.
            if (obj.isSuccess()) {
                refresh();
            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
