/*
 * Shows a paged list of one user's posts. userId and type come from the arguments set in
 * getInstance. init turns off pull-to-refresh, sets up load-more and requests page 1. getBbsList
 * tags each request with type + 11, and onDataMainEvent accepts only list replies carrying that
 * tag. Accepted posts are added to mDataList, and pageNum moves to the reply's nextPage for the
 * next load-more. Like replies update one post's count, and create-circle notices trigger an
 * automatic refresh.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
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
 * ClassName:com.telrenix.szwb.education.ui.friends.fragment.PersonalHomeCircleFragment
 */
public class PersonalHomeCircleFragment extends BaseFragment {
    private static final String TAG = PersonalHomeCircleFragment.class.getSimpleName();
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Read from the arguments in initViews. Both stay 0 if no arguments were set.
     */
    private int userId;
    private int type;
    ArrayList<BbsBean> mDataList = new ArrayList<>();

    /**
     * The values go into the argument bundle rather than fields, so the fragment framework
     * restores them if the fragment is recreated.
     */
    public static PersonalHomeCircleFragment getInstance(int userId, int type) {
        PersonalHomeCircleFragment personalHomeCircleFragment = new PersonalHomeCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId",userId);
        bundle.putInt("type",type);
        personalHomeCircleFragment.setArguments(bundle);
        return  personalHomeCircleFragment;
    }
    CircleRecyclerAdapter mCircleRecyclerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null) {
             userId = bundle.getInt("userId");
             type = bundle.getInt("type");
            Log.i(TAG,"USERID:"+userId);
        }
        content_rv.setBackgroundColor(Color.parseColor("#FFF8F8F8"));
        txt_pormpt.setText("暂无帖子记录");
    }
    @Override
    protected void init() {
        // Only pull-to-refresh is turned off. The refresh listener below still resets pageNum to
        // 1, so a refresh reply replaces the list instead of appending to it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getBbsList(pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG,"onLoadmore...");
                // Load-more asks for pageNum, which the previous accepted reply set to its
                // nextPage.
                getBbsList(pageNum);
            }
        });
        /** 初始化数据 */
        pageNum = 1;
        getBbsList(pageNum);
    }

    /**
     * The next page to request. 1 means the next accepted reply clears mDataList before adding
     * posts.
     */
    int pageNum = 1;
    /** 获取帖子列表 */
    private void getBbsList(int pageNum) {
        Log.i(TAG,"getNewsList page:"+pageNum);
        // type 2 sends 2 in this argument and any other type sends 3. Both use the tag type + 11;
        // for example, type 2 gives 13.
        if( type == 2) {
            FriendsModelImpl.getInstance().getBbsList(SharedPreferenceHelper.getUserToken(getActivity()),
                    0,String.valueOf(userId),pageNum,20,2,type + 11);
        } else {
            FriendsModelImpl.getInstance().getBbsList(SharedPreferenceHelper.getUserToken(getActivity()),
                    0,String.valueOf(userId),pageNum,20,3,type + 11);
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        if(eventMainBean.getType() == EventType.NETWORK_GET_BBS_LIST) {
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            // The tag check lets several instances with different type values share one event
            // stream. For example, a type 2 instance ignores every reply whose type is not 13.
            if(statusMsg.isSuccess() && statusMsg.getType() == (type + 11)) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_GET_BBS_LISTJSON:"+json);
                BbsListBean bbsListBean = FriendsModelImpl.getInstance().parseBbsListBean(json);
                // An empty or unparsable reply stops load-more, and shows the empty view unless
                // earlier posts are already shown.
                if(bbsListBean == null || bbsListBean.list == null || bbsListBean.size <= 0) {
                    /** 数据为空时，显示空页面，并不允许加载更多 */
                    refreshLayout.setEnableLoadMore(false);
                    if(pageNum == 1 || mDataList.isEmpty()) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                    }
                } else {
                    // On page 1 the old posts are dropped, so a refresh shows only fresh data.
                    if(pageNum == 1) {
                        mDataList.clear();
                    }
                    // pageNum moves to the server's nextPage before the next load-more reads it.
                    pageNum = bbsListBean.nextPage;
                    mDataList.addAll(bbsListBean.list);
                    /** 初始化数据适配器 */
                    if(mCircleRecyclerAdapter != null) {
                        mCircleRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // The first accepted reply creates the layout manager and the adapter.
                        // Later replies only notify the existing adapter.
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mCircleRecyclerAdapter = new CircleRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mCircleRecyclerAdapter);
                        mCircleRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    // With more pages left, load-more is turned back on; otherwise the footer
                    // shows that no more data exists.
                    if(bbsListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            // These run for every list event, even one tagged for another instance, so the
            // spinners always stop.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        } else if(eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_BBS) {
            StatusMsg statusMsg = (StatusMsg)eventMainBean.getObj();
            if(statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_CREATE_LIKE_ZX_BBSJSON:"+json);
                for(BbsBean bbsBean : mDataList) {
                    // For like replies, getType carries the post id. Only the first post with that
                    // id is changed.
                    if(bbsBean.id != statusMsg.getType()) {continue;}
                    // "1" means liked. Any other reply counts as an unlike, and the count never
                    // drops below 0; for example, an unlike at 0 gives -1, which is reset to 0.
                    if("1".equals(json)) {
                        bbsBean.likeNum ++;
                        bbsBean.isLike = true;
                    } else {
                        bbsBean.likeNum --;
                        bbsBean.isLike = false;
                        if(bbsBean.likeNum < 0) {
                            bbsBean.likeNum = 0;
                        }
                    }
                    break;
                }
                if(mCircleRecyclerAdapter != null) {
                    mCircleRecyclerAdapter.notifyDataSetChanged();
                }
            } else {
                // A failed like shows the server's error message and leaves the list unchanged.
                ToastUtils.toastShow(getContext(),statusMsg.getErrorMsg());
            }
        } else if(eventMainBean.getType() == EventType.NOTIFY_CREATE_CIRCLE) {
            // A new circle triggers a refresh, and the refresh listener reloads page 1.
            refreshLayout.autoRefresh();
        }
    }
}
