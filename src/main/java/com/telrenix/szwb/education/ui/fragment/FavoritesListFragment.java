/*
 * Shows one category of the user's favorites as a paged list that loads more pages as the user
 * asks for them. The category id arrives in the arguments. initViews requests page 1, and the
 * load-more listener requests each later page. Each reply arrives as a NETWORK_FAVORITES_LIST
 * event in onDataMainEvent. That handler parses each item by its own type, replaces or extends the
 * list, moves pageNum to the server's next page, and switches between the list, the empty view and
 * the load-more state.
 */
package com.telrenix.szwb.education.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.SearchListBean;
import com.telrenix.szwb.education.entity.SearchRetBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.live.impl.LiveModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.adapter.SearchRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 收藏列表
 */
public class FavoritesListFragment extends BaseFragment{
    private final static String TAG = FavoritesListFragment.class.getSimpleName();
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Created on the first non-empty page and reused after that, so later pages only need
     * notifyDataSetChanged.
     */
    SearchRecyclerAdapter mSearchRecyclerAdapter;
    ArrayList<SearchRetBean> mDataList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is set from each non-empty reply's nextPage, so
     * while it is still 1 the handler treats a reply as the first page.
     */
    int pageNum = 1;
    private int dataTypeId;
    /**
     * Stores the category id in the arguments so it survives re-creation of the fragment;
     * initViews reads it back.
     */
    public static FavoritesListFragment getInstance(int dataTypeParentId){
        FavoritesListFragment f = new FavoritesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataTypeId",dataTypeParentId);
        f.setArguments(bundle);
        return f;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Without arguments nothing is requested and dataTypeId stays 0.
        Bundle b = getArguments();
        if(b!=null) {
            dataTypeId = b.getInt("dataTypeId");
            pageNum = 1;
            getFavoritesList(pageNum);
        }
        txt_pormpt.setText("暂无收藏记录");
    }

    @Override
    protected void init() {
        // Pull-to-refresh is off, so only load-more triggers further requests, each for the page
        // held in the pageNum field.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG,"onLoadmore...");
                getFavoritesList(pageNum);
            }
        });
        refreshLayout.autoRefresh();
    }


    /**
     * The parameter shadows the field, so this call does not change pageNum. Each request asks for
     * 20 items per page and sends the saved user token.
     */
    private void getFavoritesList(int pageNum){
        FriendsModelImpl.getInstance().getFavoritesList(SharedPreferenceHelper.getUserToken(getContext()),dataTypeId,pageNum,20);
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        switch (bean.getType()){
            case EventType.NETWORK_FAVORITES_LIST:
                StatusMsg statusMsg = (StatusMsg) bean.getObj();
                // Replies for other categories are ignored here, so several instances of this
                // fragment can receive the same event without mixing their lists. A failed reply
                // also skips straight to the finish calls below.
                if(statusMsg.isSuccess()&&statusMsg.getType()==dataTypeId) {
                    String data = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_DATA_LISTJSON:" + data);
                    SearchListBean mData = FriendsModelImpl.getInstance().parseSearchListBean( data);
                    if (mData != null && mData.list!=null && mData.size > 0) {
                        for (SearchRetBean bean2 : mData.list) {
                            // Each item carries its payload as raw data, and its own dataTypeId
                            // picks the parser: 2 course, 3 live, 4 bbs, anything else news. A
                            // news item's cover list is also parsed as a JSON array of CoverBean.
                            if (bean2.dataTypeId == 2) {
                                bean2.recommendCoursesBean = StudyModelImpl.getInstance().parseRecommendCoursesBean(bean2.data);
                            } else if (bean2.dataTypeId == 3) {
                                bean2.liveBean = LiveModelImpl.getInstance().parseLiveBean( bean2.data);
                            }else if (bean2.dataTypeId == 4) {
                                bean2.bbsBean = FriendsModelImpl.getInstance().parseBbsBean( bean2.data);
                            } else{
                                bean2.newsBean = NewsModelImpl.getInstance().parseNewsBean( bean2.data);
                                if(!TextUtils.isEmpty(bean2.newsBean.coverImgList)) {
                                    bean2.newsBean.imageList = new ArrayList<>(JSONArray.parseArray(bean2.newsBean.coverImgList,CoverBean.class));
                                }
                            }
                        }
                        // Page 1 replaces the list and later pages are added to it. For example, a
                        // first reply with nextPage 2 and hasNextPage true leaves pageNum at 2
                        // with load-more on. The next reply is then added after the first page's
                        // items.
                        if (pageNum == 1) {
                            mDataList.clear();
                        }
                        pageNum = mData.nextPage;
                        mDataList.addAll(mData.list);

                        if (mSearchRecyclerAdapter != null) {
                            mSearchRecyclerAdapter.setUiType(2);
                            mSearchRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            mSearchRecyclerAdapter = new SearchRecyclerAdapter(getActivity());
                            content_rv.setAdapter(mSearchRecyclerAdapter);
                            mSearchRecyclerAdapter.setUiType(2);
                            mSearchRecyclerAdapter.loadData(mDataList);
                        }
                        content_rv.setVisibility(View.VISIBLE);
                        rlyt_nodata.setVisibility(View.GONE);
                        if (mData.hasNextPage) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty reply turns load-more off. The empty view shows only while
                        // pageNum is still 1, so an empty later page keeps the items already
                        // shown.
                        refreshLayout.setEnableLoadMore(false);
                        if (pageNum == 1) {
                            content_rv.setVisibility(View.GONE);
                            rlyt_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs for every favorites event, including failures and replies for other
                // categories, so the load-more and refresh indicators are closed even when nothing
                // was added.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                break;
        }
    }
}
