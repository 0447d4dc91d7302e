/*
 * Shows the points ranking as a list. refresh shows the loading layout and asks OrderModelImpl for
 * the ranking with the user's token. The answer comes back later as an event bus event.
 * onDataMainEvent hides the loading layout and then shows the list, the empty layout or the
 * no-network layout. The retry button on the no-network layout runs refresh again.
 */
package com.telrenix.szwb.education.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.RankListBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.order.adapter.RankListRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

/**
 * 排行榜: the points ranking, asked for with getRankingList and answered as event 119.
 */
public class RankListActivity extends BaseActivity {
    private static final String TAG = RankListActivity.class.getSimpleName();

    private RecyclerView content_rv;
    private RelativeLayout rlyt_nodata;
    private RelativeLayout rlyt_notword;
    private RelativeLayout rlyt_loading_data;

    private RankListRecyclerAdapter mRankListRecyclerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list_layout;
    }

    @Override
    public void initViews() {
        needHeader(true);
        setAndroidNativeLightStatusBar(true);
        setTitle("排行榜");
        content_rv = findViewById(R.id.content_rv);
        rlyt_nodata = findViewById(R.id.rlyt_nodata);
        rlyt_notword = findViewById(R.id.rlyt_notword);
        rlyt_loading_data = findViewById(R.id.rlyt_loading_data);
        // The empty layout is shared, so its text is set here once to the ranking screen's own
        // message.
        TextView txt_pormpt = findViewById(R.id.txt_pormpt);
        txt_pormpt.setText("暂无排行数据");
        findViewById(R.id.btn_no_network_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        content_rv.setLayoutManager(new LinearLayoutManager(this));
        mRankListRecyclerAdapter = new RankListRecyclerAdapter(this);
        content_rv.setAdapter(mRankListRecyclerAdapter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refresh();
    }

    /**
     * Both result layouts are hidden before the request, so a retry does not leave an old empty or
     * no-network state on screen while loading.
     */
    private void refresh() {
        rlyt_loading_data.setVisibility(View.VISIBLE);
        rlyt_notword.setVisibility(View.GONE);
        rlyt_nodata.setVisibility(View.GONE);
        OrderModelImpl.getInstance().getRankingList(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Only the ranking answer is handled; any other event reaching this screen is ignored.
        if (event.getType() == EventType.NETWORK_RANKLIST_INTEGRAL) { //排行榜
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            rlyt_loading_data.setVisibility(View.GONE);
            // rlyt_notword is hidden on every answer, so a successful retry clears the no-network
            // state.
            rlyt_notword.setVisibility(View.GONE);
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_RANKING_LISTJSON:" + json);
                ArrayList<RankListBean> list = OrderModelImpl.getInstance().parseRankListBean(json);
                mRankListRecyclerAdapter.loadData(list);
                // The count decides between the list and the empty layout. For example, 0 entries
                // hides content_rv and shows rlyt_nodata, while 3 entries shows the list.
                if (list.size() > 0) {
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_nodata.setVisibility(View.GONE);
                } else {
                    content_rv.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.VISIBLE);
                }
            } else if (statusMsg.getErrorCode() == Constants.NETWORK_NO_CONTENT_ERROR) { //无网络
                content_rv.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.VISIBLE);
            } else {
                rlyt_nodata.setVisibility(View.VISIBLE);
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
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
