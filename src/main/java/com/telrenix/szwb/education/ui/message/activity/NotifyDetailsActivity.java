/*
 * Screen that lists the stored push records for one notification category. initViews reads the
 * category bean from the intent's "data" extra and shows its name. init then calls update, which
 * queries the local push store by account id and category id and fills the list or shows the empty
 * state. update then calls updateIsNotReadList for the same pair and posts a badge refresh event.
 * A NOTIFY_REFRESH_LIST event reruns update.
 */
package com.telrenix.szwb.education.ui.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.adapter.NotifyDetailsRecyclerAdapter;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyDetailsActivity extends BaseActivity {
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;

    /**
     * Filled in initViews from the "data" extra. update reads notifyBean.id, so initViews must
     * have set it before update runs.
     */
    NotifyBean notifyBean;
    /**
     * Replaced with a new adapter on every update call that finds records.
     */
    NotifyDetailsRecyclerAdapter mNotifyDetailsRecyclerAdapter;
    @Override
    protected void init(Bundle savedInstanceState) {
        update();
    }

    private void update(){
        // The query runs before updateIsNotReadList, so this list reflects the store's state
        // before that update.
        List<PushDataModel> listNocread = PushDaoImpl.getInstance(this).queryPushDataModelList(SharedPreferenceHelper.getAccountInfo(NotifyDetailsActivity.this).id, notifyBean.id);
        // A null result and an empty list both take the empty-state branch.
        if (listNocread!=null && listNocread.size()>0){
            content_rv.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.GONE);
            rlyt_nodata.setVisibility(View.GONE);
            // Each call installs a fresh layout manager and adapter instead of reloading the
            // existing one, so a refresh resets the list to its start.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(NotifyDetailsActivity.this);
            content_rv.setLayoutManager(mLayoutManager);
            mNotifyDetailsRecyclerAdapter = new NotifyDetailsRecyclerAdapter(NotifyDetailsActivity.this);
            content_rv.setAdapter(mNotifyDetailsRecyclerAdapter);
            mNotifyDetailsRecyclerAdapter.loadData(listNocread);
        }else {
            content_rv.setVisibility(View.GONE);
            // no_data_tv is hidden in both branches. Only rlyt_nodata signals that there are no
            // records.
            no_data_tv.setVisibility(View.GONE);
            rlyt_nodata.setVisibility(View.VISIBLE);
        }
        PushDaoImpl.getInstance(NotifyDetailsActivity.this).updateIsNotReadList(SharedPreferenceHelper.getAccountInfo(this).id, notifyBean.id);
        // This posts NOTIFY_REFRESH_BADGE, not NOTIFY_REFRESH_LIST, so update does not retrigger
        // itself through onDataMainEvent.
        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_REFRESH_BADGE));
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(false);
        // Pull-to-refresh and load-more are both off. The list changes only when update runs,
        // either from init or from a NOTIFY_REFRESH_LIST event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // getExtras can return null and getSerializable can miss the key. A missing bean leaves
        // notifyBean null, and the title simply stays unset.
        Bundle bundle = getIntent().getExtras();
        notifyBean = (NotifyBean) bundle.getSerializable("data");
        if (notifyBean!=null){
            txt_title.setText(notifyBean.name);
        }
    }

    @OnClick({R.id.left_back})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.left_back:
                finish();
                break;
        }

    }
    @Override
    public void onDataMainEvent(EventMainBean event) {
        switch (event.getType()) {
            case EventType.NOTIFY_REFRESH_LIST:
                update();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // NotifyDetailsActivity_ViewBinding requires every id it looks up to exist in this layout.
        return R.layout.activity_head_refresh_list_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
