/*
 * Shows a list of unit names passed in the launching intent under "data" and narrows it as the
 * user types in the search box. init reads the full array once into mTotalData, hands it to the
 * adapter and installs a text watcher. Every edit then calls search, which reloads the adapter
 * with either the full array or the entries containing the typed text. After each load exactly one
 * of the list and the no-data panel is visible, and the back image finishes the activity.
 */
package com.telrenix.szwb.education.ui.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.person.adapter.DeptListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 *单位列表
 */
public class DeptListActivity extends BaseActivity {

    private static final String TAG = DeptListActivity.class.getSimpleName();
    /***
     * 列表
     */
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;
    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;
    /***
     * 搜索
     */
    @BindView(R.id.edt_earch)
    EditText edt_earch;

    /***
     * 列表适配器
     */
    DeptListRecyclerAdapter mDeptListRecyclerAdapter;
    /**
     * Full, unfiltered array from the intent; every search starts again from it, so filtering
     * never narrows an earlier result. It is null when the "data" key is absent.
     */
    String[] mTotalData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dept_search_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        //数据
        mTotalData=getIntent().getExtras().getStringArray("data");


        content_rv.setLayoutManager(new LinearLayoutManager(this));
        mDeptListRecyclerAdapter=new DeptListRecyclerAdapter(this);
        content_rv.setAdapter(mDeptListRecyclerAdapter);
        // The adapter is loaded before the visibility check, so it receives the array even when
        // that array is null or empty.
        mDeptListRecyclerAdapter.loadData(mTotalData);


        // A null or zero-length array hides the list and shows the no-data panel instead.
        if(mTotalData!=null&&mTotalData.length>0) {
            content_rv.setVisibility(View.VISIBLE);
            rlyt_nodata.setVisibility(View.GONE);
        }else{
            content_rv.setVisibility(View.GONE);
            rlyt_nodata.setVisibility(View.VISIBLE);
        }

        //数据筛选
        edt_earch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mFilter = s.toString();
                //搜索
                search(mFilter);
            }
        });

    }

    @Override
    public void initViews() {
        needHeader(false);
        setAndroidNativeLightStatusBar(true);

        // The same panel serves both an empty source array and a search with no matches, so it
        // always carries this search prompt.
        txt_pormpt.setText("未有此搜索记录");
    }

    /***
     * 搜索
     * @param mFilter 筛选关键字
     */
    private void search(String mFilter){
        // An empty filter skips matching and shows mTotalData as is, with the same visibility rule
        // as init.
        if(TextUtils.isEmpty(mFilter)){
            mDeptListRecyclerAdapter.loadData(mTotalData);
            if(mTotalData!=null&&mTotalData.length>0) {
                content_rv.setVisibility(View.VISIBLE);
                rlyt_nodata.setVisibility(View.GONE);
            }else{
                content_rv.setVisibility(View.GONE);
                rlyt_nodata.setVisibility(View.VISIBLE);
            }
        }else{

            List<String> mData=new ArrayList<String>();
            // Substring match with String.contains, which is case-sensitive and keeps the original
            // order. For example, {"North Office","South Lab","Northwest"} filtered by "North"
            // gives {"North Office","Northwest"}, while "north" gives nothing.
            for(String dept:mTotalData){
                if(dept.contains(mFilter)) {
                    mData.add(dept);
                }
            }
            // The list is copied into an array of exactly its size because the adapter's loadData
            // takes a String array.
            String[] deptCurrentFilterList = new String[mData.size()];
            mData.toArray(deptCurrentFilterList);
            mDeptListRecyclerAdapter.loadData(deptCurrentFilterList);
            // Zero matches hides the list and shows the no-data panel.
            if(mData.size()>0) {
                content_rv.setVisibility(View.VISIBLE);
                rlyt_nodata.setVisibility(View.GONE);
            }else{
                content_rv.setVisibility(View.GONE);
                rlyt_nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the back image is wired here, so the switch has a single case.
     */
    @OnClick({R.id.img_back})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.img_back: {
                finish();
            }break;


        }
    }
}
