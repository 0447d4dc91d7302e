/*
 * Shows one board's posts in a paged pull-to-refresh list and keeps that list in step with events
 * passed to onDataMainEvent. getInstance stores the board in the arguments and initViews reads it
 * back. init then wires refresh and load-more to getBbsList, which asks FriendsModelImpl for 20
 * posts per page. The reply comes back as a NETWORK_GET_BBS_LIST event, and the handler either
 * rebuilds or extends mDataList, using the shared pageNum field to choose and to remember the next
 * page. Other events change rows in place for likes, new posts and deleted posts, force a refresh,
 * or cache an ad that becomes the first row on the next page-1 load.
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

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsBoardBean;
import com.telrenix.szwb.education.entity.BbsListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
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

public class CircleFragment extends BaseFragment {

    private static final String TAG = CircleFragment.class.getSimpleName();

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /**
     * Stays null until the first non-empty page or the first locally created post builds it.
     */
    CircleRecyclerAdapter mCircleRecyclerAdapter;
    @BindView(R.id.rlyt_loading_data)
    RelativeLayout rlyt_loading_data;

    /**
     * The board this fragment lists; its id chooses the request variant and filters which list
     * replies are accepted. It must be set before init runs, because getBbsList dereferences it.
     */
    private BbsBoardBean bbsBoardBean;
    /**
     * Rows given to the adapter: an optional ad row (uiType 1) at index 0, then posts in the order
     * received. Every handler changes this list and then calls notifyDataSetChanged.
     */
    ArrayList<BbsBean> mDataList = new ArrayList<>();
    /**
     * Page for the next request. It is reset to 1 on refresh and replaced by the reply's nextPage
     * after each non-empty page, so a value of 1 also means the next reply replaces the list
     * instead of appending.
     */
    int pageNum = 1;

    /**
     * The latest parsed ad. It is only inserted when a page-1 list reply is handled, so an ad that
     * arrives after that waits for the next refresh.
     */
    private AdBean mAdBean;

    /**
     * The board is stored in the arguments under "DATA" so initViews can restore it; a fragment
     * built any other way leaves bbsBoardBean null.
     */
    public static CircleFragment getInstance(BbsBoardBean bbsBoardBean) {
        CircleFragment mCircleFragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", bbsBoardBean);
        mCircleFragment.setArguments(bundle);
        return mCircleFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The loading view stays visible until a successful reply for this board is handled.
        rlyt_loading_data.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bbsBoardBean = (BbsBoardBean) bundle.getSerializable("DATA");
        }

        txt_pormpt.setText("暂无帖子记录");
    }

    @Override
    protected void init() {
        // Pull-to-refresh restarts from page 1, while load-more reuses whatever pageNum the last
        // reply left, e.g. 2 after a first page with nextPage 2.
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
                Log.i(TAG, "onLoadmore...");
                getBbsList(pageNum);
            }
        });
        pageNum = 1;
        getBbsList(pageNum);
    }

    /**
     * The parameter shadows the field, and the reply handler reads the field. Both branches
     * request 20 items and pass the board id twice; they differ only in the sixth argument, which
     * is 2 for board id 0 and 1 otherwise.
     */
    private void getBbsList(int pageNum) {
        Log.i(TAG, "getNewsList page:" + pageNum);
        if(bbsBoardBean.id == 0){
            FriendsModelImpl.getInstance().getBbsList(SharedPreferenceHelper.getUserToken(getActivity()),bbsBoardBean.id,"0",pageNum,20,2,bbsBoardBean.id);
        }else{
            FriendsModelImpl.getInstance().getBbsList(SharedPreferenceHelper.getUserToken(getActivity()),bbsBoardBean.id,"0",pageNum,20,1,bbsBoardBean.id);
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // 56: bbs list loaded
        if (event.getType() == EventType.NETWORK_GET_BBS_LIST) {
            StatusMsg statusEntity = (StatusMsg) event.getObj();
            // Only successful replies whose type equals this board's id are handled; replies with
            // any other type are skipped here.
            if(statusEntity.isSuccess() && statusEntity.getType() == bbsBoardBean.id){
                String jsonStr = statusEntity.getData();
                LogUtil.show(TAG, "NETWORK_GET_BBS_LISTJSON:" + jsonStr);

                rlyt_loading_data.setVisibility(View.GONE);
                BbsListBean listBean =  FriendsModelImpl.getInstance().parseBbsListBean(jsonStr);

                // A null parse result, a null list or size 0 all fall through to the empty branch.
                if (listBean != null && listBean.list != null && listBean.size > 0) {
                    // A pageNum of 1 marks a refresh or the initial load, so the list is rebuilt
                    // with the cached ad first when there is one.
                    if (pageNum == 1) {
                        mDataList.clear();
                        // the ad is shown as the first item (uiType 1)
                        if(mAdBean != null){
                            BbsBean adBean = new BbsBean();
                            adBean.uiType = 1;
                            adBean.adBean = mAdBean;
                            mDataList.add(adBean);
                        }
                    }
                    // Example: a first reply with nextPage 2 sets pageNum to 2, so the next
                    // load-more asks for page 2 and its reply is appended.
                    pageNum = listBean.nextPage;
                    mDataList.addAll(listBean.list);

                    if (mCircleRecyclerAdapter != null) {
                        mCircleRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mCircleRecyclerAdapter = new CircleRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mCircleRecyclerAdapter);
                        mCircleRecyclerAdapter.loadData(mDataList);
                    }
                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    if (listBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // An empty or unparsable response disables load-more and, on page 1, shows the
                    // no-data view.
                    refreshLayout.setEnableLoadMore(false);
                    // Only page 1 switches to the no-data view; an empty later page keeps the rows
                    // already shown.
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                        rlyt_loading_data.setVisibility(View.GONE);
                    }
                }
            }
            // Runs for every list event, including failures and replies for other boards, so the
            // refresh and load-more indicators are finished each time.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }else if(event.getType() == EventType.NETWORK_CREATE_LIKE_ZX_BBS){
            // 57: like toggled on a post
            StatusMsg statusEntity = (StatusMsg) event.getObj();
            if(statusEntity.isSuccess()){
                // The data string is the new like state, where "1" means liked and anything else
                // unliked; the type holds the post id.
                String tag =  statusEntity.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_LIKE_ZX_BBSJSON:" + tag);

                // Only the first row whose id matches is updated, and unliking never takes likeNum
                // below 0, e.g. 0 stays 0.
                for(BbsBean bbsBean : mDataList){
                    if(bbsBean.id == statusEntity.getType()){
                        if("1".equals(tag)){
                            bbsBean.likeNum++;
                            bbsBean.isLike = true;
                        }else{
                            bbsBean.likeNum--;
                            bbsBean.isLike = false;
                            if(bbsBean.likeNum < 0){
                                bbsBean.likeNum = 0;
                            }
                        }
                        break;
                    }
                }

                if (mCircleRecyclerAdapter != null) {
                    mCircleRecyclerAdapter.notifyDataSetChanged();
                }
            }else{
                ToastUtils.toastShow(getContext(),statusEntity.getErrorMsg());
            }
        }else if(event.getType() == EventType.NOTIFY_CREATE_CIRCLE){
                // 1009: a new post was published, insert it after the ad
                BbsBean bbsBean = (BbsBean) event.getObj();
               // A new post goes right after the ad row when one is at index 0, otherwise to the
               // top. With an empty list the adapter is created here, as on the first page load.
               if(mDataList.size() > 0){
                   if(mDataList.get(0).uiType == 1){
                       mDataList.add(1,bbsBean);
                   }else{
                       mDataList.add(0,bbsBean);
                   }

                   mCircleRecyclerAdapter.notifyDataSetChanged();
               }else{

                   mDataList.add(bbsBean);

                   content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                   mCircleRecyclerAdapter = new CircleRecyclerAdapter(getActivity());
                   content_rv.setAdapter(mCircleRecyclerAdapter);
                   mCircleRecyclerAdapter.loadData(mDataList);
               }
               rlyt_nodata.setVisibility(View.GONE);
               content_rv.setVisibility(View.VISIBLE);
        }else if(event.getType() == EventType.NOTIFY_UPDATE_REMOVE_CIRCLE){
            // 1023: a post was deleted
            int boardId = event.getClickId();
            // The whole list is scanned, so if several rows share the id the last one is removed.
            // If none matches, index stays -1 and nothing changes.
            int index = -1;
            for(int i=0;i<mDataList.size();i++){
                if(mDataList.get(i).id == boardId){
                    index = i;
                }
            }
            if(index >= 0 && index < mDataList.size()){
                mDataList.remove(index);
                mCircleRecyclerAdapter.notifyDataSetChanged();
            }
        }else if(event.getType() == EventType.NOTIFY_UPDATE_CIRCLE){

            // Starts the layout's refresh, which goes through the refresh listener and reloads
            // page 1.
            refreshLayout.autoRefresh();
        }else if(event.getType() == EventType.NETWORK_GET_AD){
            // 17: ad loaded
            StatusMsg statusEntity = (StatusMsg) event.getObj();
            // Only ad replies of type 3 are used, and a reply that fails to parse keeps the
            // previous ad.
            if(statusEntity.isSuccess() && statusEntity.getType() == 3){
                String jsonStr = statusEntity.getData();
                LogUtil.show(TAG, "NETWORK_GET_AD JSON:" + jsonStr);

                AdBean adBean =  NewsModelImpl.getInstance().parseAdBean(jsonStr);
                if(adBean != null){
                    mAdBean = adBean;
                }
            }
        }
    }
}
