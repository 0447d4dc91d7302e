/*
 * Shows one category of search results as a list that grows page by page through load-more. The
 * arguments carry the category and the keyword. initViews asks FriendsModelImpl for page 1, and
 * the reply arrives later as an event in onDataMainEvent. That method parses each row, replaces or
 * extends mDataList, and sets the list, the empty view and the load-more state. pageNum is shared
 * by these paths: each non-empty reply sets it to the next page, and a keyword change resets it to
 * 1 so the next reply replaces the old rows.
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
import java.util.List;

public class SearchResultsFragment extends BaseFragment {

    private static final String TAG = SearchResultsFragment.class.getSimpleName();

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;

    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Rows shown by the adapter; they are cleared only when a page-1 reply arrives, so load-more
     * replies are appended.
     */
    ArrayList<SearchRetBean> mDataList = new ArrayList<>();
    SearchRecyclerAdapter mSearchRecyclerAdapter;

    /**
     * Picks the category for the request and also filters replies: an event whose type differs
     * from this value is ignored.
     */
    private int dataTypeId;
    private String keyWord;
    private int curDataTypeId;
    /**
     * Page to request next. It starts at 1 and is overwritten by the server's nextPage after each
     * non-empty reply; for example, after the first 20 rows arrive with nextPage 2, the next
     * load-more asks for page 2.
     */
    int pageNum = 1;

    /**
     * Stores the values in the argument Bundle so they survive re-creation; initViews reads them
     * back under the same keys.
     */
    public static SearchResultsFragment getInstance(int _type, String keyWord, int curDataTypeId) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataTypeId", _type);
        bundle.putString("keyWord", keyWord);
        bundle.putInt("curDataTypeId", curDataTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Without arguments no request is made and the list stays empty.
        if (null != bundle) {
            dataTypeId = bundle.getInt("dataTypeId");
            keyWord = bundle.getString("keyWord");
            curDataTypeId = bundle.getInt("curDataTypeId");
            // Only category 0 shows the blocking loading dialog; it is dismissed when any
            // data-list event arrives.
            if (dataTypeId == 0) {
                showLoadingDialog(R.string.loading_title);
            }
            pageNum = 1;
            getDataList(pageNum);
        }
    }

    @Override
    protected void init() {
        txt_pormpt.setText("未搜索到记录");
        // Pull-to-refresh is off, so paging only moves forward through load-more, and onLoadMore
        // requests whatever page the last reply left in pageNum.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getDataList(pageNum);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getDataList(int _pageno) {
        // Sends the request with the stored token, keyword and category at 20 rows per page;
        // nothing is returned here, and the result comes back as a NETWORK_GET_DATA_LIST event.
        FriendsModelImpl.getInstance().getDataList(SharedPreferenceHelper.getUserToken(getContext()), keyWord, dataTypeId, _pageno, 20);
    }

    @Override
    public void onDataMainEvent(EventMainBean bean) {
        // 86: search data list result
        if (bean.getType() == EventType.NETWORK_GET_DATA_LIST) {
            StatusMsg msg = (StatusMsg) bean.getObj();
            // Every results fragment receives the same events, so this type check keeps each one
            // to its own category; a failed reply skips the list update but still stops the
            // indicators below.
            if (msg.isSuccess() && msg.getType() == dataTypeId) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_DATA_LISTJSON:" + json);


                SearchListBean mSearchListBean = FriendsModelImpl.getInstance().parseSearchListBean(json);
                // A null bean, a null list or a size of 0 all count as no results and show the
                // empty view on page 1.
                if (null != mSearchListBean && mSearchListBean.list != null && mSearchListBean.size > 0) {
                    // Each item's raw data string is parsed into the bean that matches its
                    // dataTypeId. Any type other than 2, 3 or 4 is parsed as news.
                    for (SearchRetBean bean4 : mSearchListBean.list) {
                        if (bean4.dataTypeId == 2) {
                            bean4.recommendCoursesBean = StudyModelImpl.getInstance().parseRecommendCoursesBean(bean4.data);
                        } else if (bean4.dataTypeId == 3) {
                            bean4.liveBean = LiveModelImpl.getInstance().parseLiveBean(bean4.data);
                        } else if (bean4.dataTypeId == 4) {
                            bean4.bbsBean = FriendsModelImpl.getInstance().parseBbsBean(bean4.data);
                        } else {
                            bean4.newsBean = NewsModelImpl.getInstance().parseNewsBean(bean4.data);
                            if (!TextUtils.isEmpty(bean4.newsBean.coverImgList)) {
                                // coverImgList holds JSON array text, which is parsed into
                                // CoverBean objects and wrapped in an ArrayList for imageList; an
                                // empty string leaves imageList untouched.
                                List<CoverBean> imageList = JSONArray.parseArray(bean4.newsBean.coverImgList, CoverBean.class);
                                bean4.newsBean.imageList = new ArrayList<>(imageList);
                            }
                        }
                    }
                    // A page-1 reply means a new search, so the old rows are dropped before
                    // adding; this check must come before pageNum is overwritten on the next line.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    pageNum = mSearchListBean.nextPage;
                    mDataList.addAll(mSearchListBean.list);

                    // The adapter is created on the first non-empty reply and handed mDataList;
                    // later replies change mDataList in place and only notify the adapter.
                    if (null != mSearchRecyclerAdapter) {
                        mSearchRecyclerAdapter.notifyDataSetChanged();
                        mSearchRecyclerAdapter.setUiType(2);
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mSearchRecyclerAdapter = new SearchRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mSearchRecyclerAdapter);
                        mSearchRecyclerAdapter.setUiType(2);
                        mSearchRecyclerAdapter.loadData(mDataList);
                    }

                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);

                    // finishLoadMoreWithNoMoreData stops further load-more triggers until
                    // the no-more-data state is cleared again.
                    if (mSearchListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // With no rows, load-more is turned off. On page 1 the empty view replaces the
                    // list, while on later pages the rows already shown stay visible.
                    refreshLayout.setEnableLoadMore(false);
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                    }

                }
            }
            // Runs for every data-list event, whatever its type or outcome, so the load-more and
            // refresh indicators and the dialog are stopped even after a failure.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            dismissLoadingDialog();
        } else if (bean.getType() == EventType.NOTIFY_NOTIFIY_SEARCH) {
            // 1014: search keyword changed
            keyWord = (String) bean.getObj();
            // Reset to page 1 so the reply clears the old keyword's rows instead of being appended
            // to them.
            pageNum = 1;
            getDataList(pageNum);
        }
    }
}
