/*
 * Shows one news tab as a list that grows page by page, with a hot-course card mixed in. init
 * reads the tab from the arguments and asks NewsModelImpl for page 1 of the news and for the
 * hot-course list. The answers come back later as events in onDataMainEvent, which every tab
 * instance receives and filters by tab id. Each news page is appended to mDataList, pageNum moves
 * to the server's next page, and load-more stays on while more pages exist. A NOTIFY_NEWS_REFRESH
 * event for this tab restarts at page 1.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.HotCourseBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.NewsListBean;
import com.telrenix.szwb.education.entity.NewsTabBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.LazyFragment;
import com.telrenix.szwb.education.ui.message.adapter.MessageTabRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class MessageTabFragment extends LazyFragment {
    private static final String TAG = MessageTabFragment.class.getSimpleName();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    MessageTabRecyclerAdapter mMessageTabRecyclerAdapter;

    /**
     * Backing list handed to the adapter; news pages and hot-course cards are appended to it in
     * the order they arrive.
     */
    ArrayList<NewsBean> mDataList = new ArrayList<>();

    NewsTabBean mNewsTabBean;

    /**
     * Page to request next; it is replaced by each response's nextPage and reset to 1 on refresh.
     */
    int pageNum = 1;

    //热成课程数据集合
    ArrayList<HotCourseBean> mHotCourseList = new ArrayList<>();

    /**
     * Stores the tab under the key "DATA", which init reads back; a fragment made without this
     * factory has no arguments, and init then loads nothing.
     */
    public static MessageTabFragment getInstance(NewsTabBean newsTabBean) {
        MessageTabFragment messageTabFragment = new MessageTabFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", newsTabBean);

        messageTabFragment.setArguments(bundle);

        return messageTabFragment;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            mNewsTabBean = (NewsTabBean) bundle.getSerializable("DATA");//tab当前页面

            //获取新闻推送
            getNewsList(pageNum);

            // Requested once per fragment; the result arrives as a NETWORK_GET_HOT_COURSE_LIST
            // event.
            NewsModelImpl.getInstance().getHotCourseList(SharedPreferenceHelper.getUserToken(getActivity()));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_tab_layout;
    }

    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {
        // Pull-to-refresh is off, so a reload only comes from a NOTIFY_NEWS_REFRESH event; the
        // gesture here is load-more, which requests pageNum as the last response left it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                getNewsList(pageNum);
            }
        });

        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMessageTabRecyclerAdapter = new MessageTabRecyclerAdapter(getActivity());
        mContentRv.setAdapter(mMessageTabRecyclerAdapter);

        mMessageTabRecyclerAdapter.loadData(mDataList);
    }

    private void getNewsList(int pageNum) {
        Log.i(TAG, "getNewsList page:" + pageNum);
        // Asks for 20 items of this tab with the stored user token; nothing is returned here, and
        // the result comes back as a NETWORK_GET_NEWS_LIST event.
        NewsModelImpl.getInstance().getNewsList(SharedPreferenceHelper.getUserToken(getActivity()), mNewsTabBean.id, String.valueOf(pageNum), String.valueOf(20));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_GET_NEWS_LIST) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            Log.i(TAG, "ERROR:" + statusMsg.getErrorMsg() + "   " + statusMsg.getErrorCode());
            // All tab fragments get the same event, so only the one whose id equals the response
            // type handles the data.
            if (statusMsg.isSuccess() && mNewsTabBean.id == statusMsg.getType()) {    //请求成功 且是当前页面的数据

                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + JSON);

                NewsListBean newsListBean = NewsModelImpl.getInstance().parseNewsListBean(JSON);
                // An empty or unparsable page ends paging: the else branch stops the spinner and
                // turns load-more off.
                if (newsListBean != null && newsListBean.list != null && newsListBean.size > 0) {

                    for (NewsBean bean : newsListBean.list) {
                        // coverImgList holds a JSON array string, which is parsed into CoverBean
                        // objects for imageList; an empty value leaves imageList untouched.
                        if (!TextUtils.isEmpty(bean.coverImgList)) {
                            bean.imageList = new ArrayList<>(JSONArray.parseArray(bean.coverImgList, CoverBean.class));
                        }
                    }
                    Log.i(TAG, "pageNum:" + pageNum + " newsListBean.hasNextPage:" + newsListBean.hasNextPage +
                            "   mNewsTabBean.id:" + mNewsTabBean.id + "     status.getType():" + statusMsg.getType());
                    // pageNum still holds the page that was requested, because it only advances
                    // further down, so 1 here means a fresh load that replaces the old list.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(newsListBean.list);
                    // If the response arrives while no adapter exists yet, the list view is set up
                    // here instead.
                    if (mMessageTabRecyclerAdapter != null) {
                        mMessageTabRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        mContentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mMessageTabRecyclerAdapter = new MessageTabRecyclerAdapter(getActivity());
                        mContentRv.setAdapter(mMessageTabRecyclerAdapter);

                        mMessageTabRecyclerAdapter.loadData(mDataList);
                    }

                    //添加热成推荐数据
                    if (pageNum == 1) {
                        NewsBean ss = getRemcomeCouse();
                        if (ss != null) {
                            mDataList.add(ss);
                            mMessageTabRecyclerAdapter.loadData(mDataList);
                        }
                    } else {
                        // On later pages the card is added with a chance of one in three:
                        // nextInt(3) yields 0, 1 or 2, and only 2 passes.
                        Random random = new Random();
                        int pick = random.nextInt(3);
                        Log.i(TAG, "pick:" + pick);
                        if (pick >= 2) {
                            NewsBean ss = getRemcomeCouse();
                            if (ss != null) {
                                mDataList.add(ss);
                                mMessageTabRecyclerAdapter.loadData(mDataList);
                            }
                        }
                    }


                    // The server decides the next page number; a refresh resets it to 1.
                    pageNum = newsListBean.nextPage;

                    mRefreshLayout.finishLoadMore();

                    if (newsListBean.hasNextPage) {
                        mRefreshLayout.setEnableLoadMore(true);
                    } else {
                        // Marks the end of the list so that further pulls show the no-more-data
                        // state; a refresh for this tab clears it with setNoMoreData(false).
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    Log.i(TAG, "finishLoadmore");
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setEnableLoadMore(false);//关闭上拉加载 防止重复上拉产生的结束更多数据
                }
            } else if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) {
                Toast.makeText(getActivity(), statusMsg.getErrorMsg(), Toast.LENGTH_LONG).show();
            }

            // For this tab, on success or failure, the spinner is settled and
            // NOTIFY_NEWS_REFRESH_COMPLETE is posted with the tab id, so listeners learn that this
            // tab's request finished.
            if (mNewsTabBean.id == statusMsg.getType()) {
                if (!statusMsg.isSuccess()) {
                    mRefreshLayout.finishLoadMore();
                }
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NEWS_REFRESH_COMPLETE, mNewsTabBean.id));
            }

        } else if (event.getType() == EventType.NOTIFY_NEWS_REFRESH) {
            Log.i(TAG, "AAA mNewsTabBean.id:" + mNewsTabBean.id + "   bean.getClickId():" + event.getClickId());

            // Only the tab whose id matches the clicked id reloads from page 1.
            if (mNewsTabBean.id == event.getClickId()) {
                mRefreshLayout.setNoMoreData(false);
                pageNum = 1;
                getNewsList(pageNum);
            }

        } else if (event.getType() == EventType.NETWORK_GET_HOT_COURSE_LIST) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_HOT_COURSE_LISTJSON:" + JSON);

                // Event 35 replaces the hot-course list. The card is added here only when news is
                // already shown and the list holds no hot-course card yet. If the news arrives later, the
                // page-1 branch above adds the card.
                ArrayList<HotCourseBean> hotCourseBeans = NewsModelImpl.getInstance().parseHotCourseBean(JSON);
                // The list is refilled in place rather than replaced, so cards already in
                // mDataList show the new courses too.
                mHotCourseList.clear();
                mHotCourseList.addAll(hotCourseBeans);

                //添加热成推荐数据
                NewsBean ss = getRemcomeCouse();
                if (ss != null && mDataList.size() > 0 && !hasHotCourseCard()) {
                    mDataList.add(ss);
                    mMessageTabRecyclerAdapter.loadData(mDataList);
                }
            } else {
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
            }
        }
    }

    /**
     * Finds a card by reference: mHotCourseList is only cleared and refilled, never reassigned, so
     * every card from getRemcomeCouse holds this exact list.
     */
    private boolean hasHotCourseCard() {
        for (NewsBean bean : mDataList) {
            if (bean.mHotCourseList == mHotCourseList) {
                return true;
            }
        }
        return false;
    }

    //获取热成推荐原始数据
    private NewsBean getRemcomeCouse() {
        // Returns null while no hot courses are loaded, so callers skip the card; each non-null
        // result is a fresh NewsBean.
        if (mHotCourseList != null && mHotCourseList.size() > 0) {
            NewsBean newsBean = new NewsBean();
            newsBean.showType = 6;//热成列表数据推荐
            newsBean.mHotCourseList = mHotCourseList;
            return newsBean;
        }
        return null;
    }
}
