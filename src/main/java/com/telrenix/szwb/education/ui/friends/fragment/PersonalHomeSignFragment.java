/*
 * Shows one account's sign-in records as a paged list, with a like toggle on each record. A caller
 * builds the fragment through getInstance, which stores the account id in the arguments for
 * initViews to read. init then requests the first page, and load-more requests the pages after it.
 * Replies come back as events to onDataMainEvent, which merges pages into mDataList, creates the
 * adapter on the first non-empty page and updates like counts. pageNum is the shared cursor: it is
 * reset to 1 for a fresh load, then set to each reply's nextPage.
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
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.entity.SignInListBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.friends.adapter.PersonalHomeSignInRecyclerAdapter;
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

public class PersonalHomeSignFragment extends BaseFragment {

    private static final String TAG = PersonalHomeSignFragment.class.getSimpleName();

    //账号id
    private int accountId;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;//提示

    private PersonalHomeSignInRecyclerAdapter mPersonalHomeSignInRecyclerAdapter;

    //数据
    private ArrayList<SignInBean> mDataList = new ArrayList<>();

    //页码
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refsh_list_layout;
    }

    public static PersonalHomeSignFragment getInstance(int accountId) {
        PersonalHomeSignFragment fragment = new PersonalHomeSignFragment();
        Bundle bundle = new Bundle();
        // The "DATA" key must match the one initViews reads; without arguments, accountId stays 0.
        bundle.putInt("DATA", accountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        content_rv.setBackgroundColor(Color.parseColor("#FFF8F8F8"));

        Bundle bundle = getArguments();
        if (bundle != null) {
            accountId = bundle.getInt("DATA");
        }

        txt_pormpt.setText("暂无签到记录");
    }

    @Override
    protected void init() {
        //是否刷新
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is disabled just above, so this listener does not fire while that holds;
        // when enabled, it restarts at page 1 so the next reply clears the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getSignLatestList(pageNum);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i(TAG, "onLoadmore...");
                // Requests pageNum as the last reply left it through nextPage, e.g. 2 after the
                // first page, so no increment is needed here.
                getSignLatestList(pageNum);
            }
        });

        pageNum = 1;
        getSignLatestList(pageNum);
    }


    //获取签到列表
    private void getSignLatestList(int num) {
        // Asks for a fixed page size of 20 records for accountId; nothing is returned here, and
        // the reply is handled in onDataMainEvent under NETWORK_GET_SIGN_ACCOUNTID_LIST.
        String token = SharedPreferenceHelper.getUserToken(getActivity());
        //网络请求数据
        AccountModelImpl.getInstance().getListByAccountId(token, num, 20, accountId);
    }

    //消息
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        //获取签到列表
        if (eventMainBean.getType() == EventType.NETWORK_GET_SIGN_ACCOUNTID_LIST) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            // A failed reply only shows the error toast; mDataList and pageNum stay unchanged.
            if (statusMsg.isSuccess()) {
                String signInListJson = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_SIAN_LATEST_LSITJSON:" + signInListJson);

                SignInListBean signInListBean = AccountModelImpl.getInstance().parseSignInListBean(signInListJson);
                // Any null, list-less or zero-size reply disables load-more and, on page 1,
                // shows the empty view.
                if (signInListBean != null && signInListBean.list != null && signInListBean.size > 0) {
                    // The clear happens before pageNum advances, so only a first-page reply
                    // replaces old rows; e.g. with pageNum 1 and nextPage 2, the list is cleared,
                    // 2 is stored, then the rows are appended.
                    if (pageNum == 1) {
                        mDataList.clear();
                    }

                    pageNum = signInListBean.nextPage;

                    mDataList.addAll(signInListBean.list);
                    // The layout manager and adapter are created once, on the first non-empty
                    // page, and handed mDataList; later pages only notify.
                    if (mPersonalHomeSignInRecyclerAdapter != null) {
                        mPersonalHomeSignInRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mPersonalHomeSignInRecyclerAdapter = new PersonalHomeSignInRecyclerAdapter(getActivity());
                        content_rv.setAdapter(mPersonalHomeSignInRecyclerAdapter);
                        mPersonalHomeSignInRecyclerAdapter.loadData(mDataList);
                    }

                    rlyt_nodata.setVisibility(View.GONE);
                    content_rv.setVisibility(View.VISIBLE);
                    // hasNextPage keeps load-more on; otherwise the footer switches to its
                    // no-more-data state.
                    if (signInListBean.hasNextPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    // An empty later page keeps the rows already shown; only an empty first page
                    // swaps in the no-data view.
                    if (pageNum == 1) {
                        rlyt_nodata.setVisibility(View.VISIBLE);
                        content_rv.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
            }
            // Runs after success and failure alike, so the loading indicators always stop.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

        } else if (eventMainBean.getType() == EventType.NETWORK_CREATE_LIKE_ZX_SIGN) {
            StatusMsg statusMsg = (StatusMsg) eventMainBean.getObj();
            if (statusMsg.isSuccess()) {
                String likeJson = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_SIAN_IN_CREATEJSON:" + likeJson);

                //1是点赞，否则取消点赞
                for (SignInBean signInBean : mDataList) {
                    // Matches the record whose id equals the reply's type value; the break means
                    // only the first match changes.
                    if (signInBean.id == statusMsg.getType()) {
                        // A reply data of "1" means liked; any other value is treated as an
                        // unlike.
                        if ("1".equals(likeJson)) {
                            signInBean.likeNum++;
                            signInBean.isLike = true;
                            ToastUtils.toastShow(getContext(), "点赞成功");
                        } else {
                            signInBean.likeNum--;
                            signInBean.isLike = false;

                            // Clamps the count at zero, e.g. an unlike on a count of 0 gives -1,
                            // which is reset to 0.
                            if (signInBean.likeNum < 0) {
                                signInBean.likeNum = 0;
                            }
                            ToastUtils.toastShow(getContext(), "取消点赞");
                        }
                        break;
                    }
                }

                mPersonalHomeSignInRecyclerAdapter.notifyDataSetChanged();

            } else {
                ToastUtils.toastShow(getContext(), statusMsg.getErrorMsg());
            }
        }
    }

}
