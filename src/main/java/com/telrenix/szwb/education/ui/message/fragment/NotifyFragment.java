/*
 * Shows the notify entries of the signed-in account, each with an unread count. On start it reads
 * the entries cached in the local database for that account; if there are none, it triggers a
 * refresh, which asks the server for the list. The server answer arrives as NETWORK_ACCOUNT_ID. It
 * is shown at once, written to the database, and then reloaded by updateData, so the unread counts
 * from the stored push messages are filled in. NOTIFY_REFRESH_BADGE also reloads from the
 * database.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.db.dao.push.impl.NotifyDaoImpl;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.db.model.NotifyModel;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.message.adapter.NotifyRecyclerAdapter;
import com.telrenix.szwb.education.ui.person.MessageReminderActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StaticUtil;
import com.telrenix.szwb.education.utils.StatusBarUtil;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NotifyFragment extends BaseFragment {
    private static final String TAG = NotifyFragment.class.getSimpleName();

    @BindView(R.id.middle_title)
    TextView middle_title;

    @BindView(R.id.left_image)
    ImageView left_image;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.right_image)
    ImageView right_image;

    @BindView(R.id.head)
    View mHeadLayout;

    NotifyRecyclerAdapter mNotifyRecyclerAdapter;

    /**
     * Bound to the main looper so that work started through StaticUtil.startTask can hand view
     * updates back to it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        left_image.setVisibility(View.GONE);

        middle_title.setVisibility(View.VISIBLE);
        middle_title.setText("消息");

        // The right icon opens MessageReminderActivity through onClickView.
        right_image.setImageResource(R.mipmap.icon_setting);
        right_image.setVisibility(View.VISIBLE);

        StatusBarUtil.setMarginTop(getContext(), mHeadLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_layout;
    }

    @Override
    protected void init() {
        // Only pull-to-refresh is used; the list is not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The result arrives as a NETWORK_ACCOUNT_ID event, and finishRefresh is called
                // there.
                NewsModelImpl.getInstance().getAllAccountId(SharedPreferenceHelper.getUserToken(getContext()));
            }
        });

        List<NotifyModel> notifyModels = NotifyDaoImpl.getInstance(getContext()).queryNotifyModelList(SharedPreferenceHelper.getAccountInfo(getContext()).id);
        Log.i(TAG, "LISTMODEL:" + notifyModels.size());
        // With cached rows, the screen shows them without a network call; only an empty cache
        // triggers autoRefresh, which runs the listener above.
        if (notifyModels.size() > 0) {
            updateData();
        } else {
            refreshLayout.autoRefresh();
        }
    }

    private void updateData() {
        Log.i(TAG, "updateData");
        // All database reads run inside the task; the adapter is built afterwards on the main
        // thread through mHandler.
        StaticUtil.startTask(() -> {
            List<NotifyModel> notifyModels = NotifyDaoImpl.getInstance(getContext()).queryNotifyModelList(SharedPreferenceHelper.getAccountInfo(getContext()).id);
            ArrayList<NotifyBean> notifyBeanArrayList = new ArrayList<>();
            for (NotifyModel notifyModel : notifyModels) {
                NotifyBean notifyBean = new NotifyBean(notifyModel);
                // The unread count is the size of this entry's not-read push list for the current
                // account; the full push list is kept alongside it.
                notifyBean.isNotReadNum = PushDaoImpl.getInstance(mContext).queryPushDataModelIsNotReadList(SharedPreferenceHelper.getAccountInfo(getContext()).id, notifyBean.id).size();
                notifyBean.pushDataModels = PushDaoImpl.getInstance(mContext).queryPushDataModelList(SharedPreferenceHelper.getAccountInfo(getContext()).id, notifyBean.id);
                Log.i(TAG, "isNotReadNum:" + notifyBean.isNotReadNum);
                notifyBeanArrayList.add(notifyBean);
            }
            mHandler.post(() -> {
                // By the time the post runs, the views may be unbound or the fragment detached, so
                // the update is dropped.
                if (content_rv == null || getActivity() == null) {
                    return;
                }
                // Every reload replaces the previous adapter with a new one instead of updating
                // it.
                content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                mNotifyRecyclerAdapter = new NotifyRecyclerAdapter(getActivity());
                content_rv.setAdapter(mNotifyRecyclerAdapter);
                mNotifyRecyclerAdapter.loadData(notifyBeanArrayList);
            });
        });
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        if (event.getType() == EventType.NETWORK_ACCOUNT_ID) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String JSON = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_ACCOUNT_IDJSON:" + JSON);

                ArrayList<NotifyBean> notifyBeanArrayList = NewsModelImpl.getInstance().parseNotifyBean(JSON);
                // A null parse result leaves the list as it was, and the refresh still ends below.
                if (notifyBeanArrayList != null) {

                    content_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mNotifyRecyclerAdapter = new NotifyRecyclerAdapter(getActivity());
                    content_rv.setAdapter(mNotifyRecyclerAdapter);

                    // Shows the server data at once; updateData later rebuilds the list with the
                    // counts from the database.
                    mNotifyRecyclerAdapter.loadData(notifyBeanArrayList);

                    StaticUtil.startTask(() -> {
                        ArrayList<NotifyModel> notifyModels = new ArrayList<>();
                        for (NotifyBean notifyBean : notifyBeanArrayList) {
                            // Each entry is tagged with the current account id so that
                            // queryNotifyModelList finds it by account.
                            notifyModels.add(new NotifyModel(notifyBean, SharedPreferenceHelper.getAccountInfo(getContext()).id));
                        }
                        if (notifyModels.size() > 0) {
                            NotifyDaoImpl.getInstance(getContext()).updateList(notifyModels);
                        }

                        // Runs after the write so that the reload sees the new rows; updateData
                        // starts its own task.
                        updateData();
                    });
                }
            }

            // Called whether the request succeeded or not, so the refresh spinner is not left
            // running.
            refreshLayout.finishRefresh();

        } else if (event.getType() == EventType.NOTIFY_REFRESH_BADGE) {
            // Recomputes the unread counts from the database without a network call.
            updateData();
        }
    }

    @OnClick({R.id.right_image})
    public void onClickView(View view) {
        if (view.getId() == R.id.right_image) {
            startUpActivity(MessageReminderActivity.class);
        }
    }
}
