/*
 * Shows a search screen with two keyword grids: the user's own history, read from shared
 * preferences as JSON, and a hot keyword list fetched from the network. init loads the stored
 * history and requests the hot list, whose result arrives later through onDataMainEvent on the
 * main thread. Submitting a search puts a new keyword at the front of the history, saves it, and
 * opens SearchResultsActivity with the data type id and the keyword. The delete and complete
 * buttons switch the history adapter in and out of delete mode, and clear-all empties both the
 * list and the stored string.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.SearchBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.ui.adapter.HistorySearchRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

public class InputSearchActivity extends BaseActivity {

    private static final String TAG = InputSearchActivity.class.getSimpleName();
    @BindView(R.id.img_delete)
    ImageView img_delete;

    @BindView(R.id.txt_all_delete)
    TextView txt_all_delete;

    @BindView(R.id.txt_complete)
    TextView txt_complete;

    @BindView(R.id.edt_earch)
    EditText edt_earch;

    @BindView(R.id.rlyt_search)
    RelativeLayout rlyt_search;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    private HistorySearchRecyclerAdapter mHistorySearchRecyclerAdapter;

    @BindView(R.id.content_rv_hot)
    RecyclerView content_rv_hot;
    private HistorySearchRecyclerAdapter mHotHistorySearchRecyclerAdapter;

    private ArrayList<SearchBean> mListHistory = new ArrayList<>();
    private ArrayList<SearchBean> mHotListHistory = new ArrayList<>();

    /**
     * The data type passed in under "DATA", forwarded unchanged to both adapters and to the
     * results screen. It stays 0 when there are no extras, and Bundle.getInt also gives 0 when the
     * key is missing.
     */
    private int dataTypeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_search_layout;
    }

    @Override
    protected void init(Bundle savedInstanceSate) {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            dataTypeId = bundle.getInt("DATA");
        }
        // The reply is not returned here. It is posted as a NETWORK_GET_KEYWORD_LIST event and
        // handled in onDataMainEvent.
        FriendsModelImpl.getInstance().getKeyWordList(SharedPreferenceHelper.getUserToken(this));

        String result = SharedPreferenceHelper.getSearch(this);
        // An empty stored string, as saved by clear-all, hides the history section and leaves the
        // history adapter null until the first search creates it.
        if(!(TextUtils.isEmpty(result))){
            rlyt_search.setVisibility(View.VISIBLE);
            mListHistory = FriendsModelImpl.getInstance().parseSearchBean(result);
            mHistorySearchRecyclerAdapter = new HistorySearchRecyclerAdapter(this, dataTypeId);
            // Two columns, so keywords are laid out in pairs.
            content_rv.setLayoutManager(new GridLayoutManager(this, 2));
            content_rv.setAdapter(mHistorySearchRecyclerAdapter);
            mHistorySearchRecyclerAdapter.loadData(mListHistory);

        }else{
            rlyt_search.setVisibility(View.GONE);
        }

    }

    private void getDataList(int id) {
        FriendsModelImpl.getInstance().getDataList(SharedPreferenceHelper.getUserToken(this), edt_earch.getText().toString().trim(), dataTypeId, id, 20);
    }

    @Override
    public void initViews() {
        needHeader(false);
        setAndroidNativeLightStatusBar(true);
    }

    @Override
    protected boolean isEventBusAvailable() {
        // Returns true; onDataMainEvent depends on bus events reaching this activity.
        return true;
    }

    @OnClick({R.id.img_back, R.id.img_delete, R.id.txt_search, R.id.txt_all_delete, R.id.txt_complete})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                // Enters delete mode: the trash icon gives way to the clear-all and done buttons.
                img_delete.setVisibility(View.GONE);
                txt_all_delete.setVisibility(View.VISIBLE);
                txt_complete.setVisibility(View.VISIBLE);

                mHistorySearchRecyclerAdapter.setIsDelete(true);
                break;
            case R.id.txt_all_delete:

                // Saving an empty string makes the next init take the hidden-history branch.
                SharedPreferenceHelper.saveSearch(this, "");
                mListHistory.clear();
                if(mHistorySearchRecyclerAdapter != null){
                    mHistorySearchRecyclerAdapter.setIsDelete(false);
                    mHistorySearchRecyclerAdapter.loadData(mListHistory);
                }
                rlyt_search.setVisibility(View.GONE);
                img_delete.setVisibility(View.VISIBLE);
                txt_all_delete.setVisibility(View.GONE);
                txt_complete.setVisibility(View.GONE);

                break;
            case R.id.txt_complete:
                img_delete.setVisibility(View.VISIBLE);
                txt_all_delete.setVisibility(View.GONE);
                txt_complete.setVisibility(View.GONE);

                mHistorySearchRecyclerAdapter.setIsDelete(false);
                break;
            case R.id.txt_search:
                Log.i(TAG, "SERARCH");
                final String search = edt_earch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.toastShow(this, "请输入搜索内容");
                    return;
                }
                SearchBean searchBean = new SearchBean();
                // A new entry always starts with id 0 and num 1; only keyWord is compared against
                // the stored history.
                searchBean.id = 0;
                searchBean.num = 1;
                searchBean.keyWord = search;

                boolean ishave=false;
                // The duplicate check is an exact keyword match after trimming. For example, with
                // history [math] and input " math ", nothing is added, but the search below still
                // runs with the new bean.
                for (SearchBean b: mListHistory){
                    if(b.keyWord.equals(searchBean.keyWord)){
                        ishave=true;
                    }
                }
                if(!(ishave)){
                    // Inserting at index 0 keeps the newest keyword first. For example, history
                    // [math] plus "physics" becomes [physics, math], which is then saved as JSON.
                    mListHistory.add(0, searchBean);
                    rlyt_search.setVisibility(View.VISIBLE);
                    if(mHistorySearchRecyclerAdapter != null){
                        mHistorySearchRecyclerAdapter.loadData(mListHistory);
                    }else{
                        mHistorySearchRecyclerAdapter = new HistorySearchRecyclerAdapter(this, dataTypeId);
                        content_rv.setLayoutManager(new GridLayoutManager(this, 2));
                        content_rv.setAdapter(mHistorySearchRecyclerAdapter);
                        mHistorySearchRecyclerAdapter.loadData(mListHistory);
                    }
                    SharedPreferenceHelper.saveSearch(this, JSON.toJSONString(mListHistory));
                }

                // Navigation happens whether or not the keyword was new.
                Bundle bundle = new Bundle();
                bundle.putInt("DATA", dataTypeId);
                bundle.putSerializable("DATA2", searchBean);
                startUpActivity(SearchResultsActivity.class, bundle);

                break;
        }
    }
    @Override
    public void onDataMainEvent(EventMainBean event) {
        switch (event.getType()) {
            // keyword list loaded
            case EventType.NETWORK_GET_KEYWORD_LIST:
                StatusMsg result9 = (StatusMsg) event.getObj();
                if (result9.isSuccess()) {
                    String data = result9.getData();
                    LogUtil.show(TAG, "NETWORK_GET_KEYWORD_LISTJSON:" + data);
                    ArrayList<SearchBean> objs = FriendsModelImpl.getInstance().parseSearchBean(data);
                    // Each successful reply appends to the hot list and builds a new adapter, so
                    // the grid shows everything received so far. A failed reply leaves the grid
                    // unchanged.
                    mHotListHistory.addAll(objs);
                    mHotHistorySearchRecyclerAdapter = new HistorySearchRecyclerAdapter(this, dataTypeId);
                    content_rv_hot.setLayoutManager(new GridLayoutManager(this, 2));
                    content_rv_hot.setAdapter(mHotHistorySearchRecyclerAdapter);
                    mHotHistorySearchRecyclerAdapter.loadData(mHotListHistory);
                }
                break;
        }
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
