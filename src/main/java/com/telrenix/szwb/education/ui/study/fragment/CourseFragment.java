/*
 * Shows one type of the user's course list with pull-to-refresh and paging, driven by network
 * results that arrive in onDataMainEvent. getInstance stores the list type. init wires the refresh
 * and load-more listeners, shows the loading view and requests page 1, and lazyInitView builds the
 * list and hands mDataList to the adapter. Responses are filtered by list type, so instances with
 * different types can receive the same event type and each keeps only its own. On page 1 the
 * handler shows one of the list, the no-data view or rlyt_notword and hides the loading view.
 */
package com.telrenix.szwb.education.ui.study.fragment;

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
import com.telrenix.szwb.education.entity.MyCourseBean;
import com.telrenix.szwb.education.entity.MyCourseListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.study.impl.StudyModelImpl;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.LazyFragment;
import com.telrenix.szwb.education.ui.study.adapter.CourseRecyclerAdapter;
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

public class CourseFragment extends LazyFragment {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;

    CourseRecyclerAdapter mCourseRecyclerAdapter;
    /**
     * The backing list passed to the adapter; after it changes, the adapter is redrawn with
     * notifyDataSetChanged.
     */
    ArrayList<MyCourseBean> mDataList = new ArrayList<>();
    /**
     * Read from the arguments in init and sent with every request; results whose status type
     * differs are ignored.
     */
    private int listType;

    /**
     * Page to request on the next load-more; refresh sets it to 1 and each non-empty page sets it
     * to the server's nextPage.
     */
    int pageNum = 1;

    public static CourseFragment getInstance(int param) {
        CourseFragment fragment = new CourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    public void lazyInitView(View contentView, Bundle savedInstanceState) {
        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseRecyclerAdapter = new CourseRecyclerAdapter(getActivity());
        mContentRv.setAdapter(mCourseRecyclerAdapter);
        // If a result arrives while mCourseRecyclerAdapter is still null, onDataMainEvent builds
        // the same adapter itself.
        mCourseRecyclerAdapter.loadData(mDataList);
    }

    private void getCourseList(int page) {
        Log.i(TAG,"getCourseList page:"+page);
        // The page number and the fixed page size of 20 are sent as strings.
        StudyModelImpl.getInstance().getCourseList(SharedPreferenceHelper.getUserToken(getActivity()), listType, String.valueOf(page), String.valueOf(20));
    }

    @Override
    protected void init() {
        txt_pormpt.setText("暂无课程记录");
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG,"onLoadmore...");
                getCourseList(pageNum);
            }
        });
        // The loading view is shown before the first request and hidden by any matching page-1
        // result.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        // Without arguments, listType stays 0 and no request is sent.
        if (bundle != null) {
            listType = bundle.getInt("DATA");
            refresh();
        }
    }

    private void refresh() {
        // pageNum must be reset before the request, because the response handler clears mDataList
        // only while pageNum is 1.
        pageNum = 1;
        getCourseList(1);
    }

    @OnClick({R.id.btn_no_network_operate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_no_network_operate://重试
                refresh();
                break;
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean messageEvent) {
        if (messageEvent.getType() == EventType.NETWORK_GET_CURSE_LIST) {
            StatusMsg statusMsg = (StatusMsg) messageEvent.getObj();
            // The list type is checked before parsing, so a result meant for another instance
            // never touches this one's list.
            if (statusMsg.isSuccess() && listType==statusMsg.getType()) {
                String jsonData = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_CURSE_LISTJSON:" + jsonData);
                MyCourseListBean myCourseList = StudyModelImpl.getInstance().paeseMyCourseListBean(jsonData);
                // A response counts as data only when the list is non-null and the parsed size
                // field is above 0; anything else takes the empty branch.
                if (myCourseList != null && myCourseList.list != null && myCourseList.size > 0) {
                    // Example: refresh sets pageNum to 1, the response clears the old rows, then
                    // pageNum takes nextPage, say 2, and the rows are appended; the next load-more
                    // requests page 2 and appends without clearing.
                    if (pageNum==1) {
                        mDataList.clear();
                    }
                    pageNum = myCourseList.nextPage;
                    mDataList.addAll(myCourseList.list);
                    if(mCourseRecyclerAdapter!=null)
                    {
                        mCourseRecyclerAdapter.notifyDataSetChanged();
                    }else{
                        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mCourseRecyclerAdapter = new CourseRecyclerAdapter(getActivity());
                        mContentRv.setAdapter(mCourseRecyclerAdapter);
                        mCourseRecyclerAdapter.loadData(mDataList);
                    }
                    if (myCourseList.hasNextPage) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    mContentRv.setVisibility(View.VISIBLE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                } else {
                    Log.i(TAG,"finishLoadmore");
                    // An empty page turns off load-more and, on page 1, shows the no-data view.
                    mRefreshLayout.setEnableLoadMore(false);
                    // Once pageNum has moved past 1, an empty page leaves the rows already shown
                    // in place.
                    if (pageNum==1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        mContentRv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                        rlyt_notword.setVisibility(View.GONE);
                    }
                }
                // Both indicators are finished in every matching branch because the same handler
                // serves refresh and load-more.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }else if(listType==statusMsg.getType() && statusMsg.getErrorCode()== Constants.NETWORK_NO_CONTENT_ERROR){
                if (pageNum==1) {
                    rlyt_nodata.setVisibility(View.GONE);
                    mContentRv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            } else if (listType==statusMsg.getType()) {
                if (pageNum==1) {
                    rlyt_nodata.setVisibility(View.VISIBLE);
                    mContentRv.setVisibility(View.GONE);
                    rlyt_loading_data.setVisibility(View.GONE);
                    rlyt_notword.setVisibility(View.GONE);
                }
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        }
    }
}
