/*
 * Shows the signed-in user's shipping addresses and keeps that list in sync with server results
 * that arrive as EventMainBean events. init reads the "type" extra and requests the list through
 * OrderModelImpl. onDataMainEvent then handles four event kinds: list results rebuild the adapter,
 * refresh notices request the list again, default-address results re-mark every row, and removal
 * results drop one row. The two no-data and list views are toggled so exactly one of them is
 * visible.
 */
package com.telrenix.szwb.education.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.AddressBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.order.adapter.AddressRecyclerAdapter;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class AddressListActivity extends BaseActivity {

    private static final String TAG = AddressListActivity.class.getSimpleName();

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rlyt_nodata)
    RelativeLayout rlyt_nodata;

    @BindView(R.id.txt_pormpt)
    TextView txt_pormpt;

    /**
     * Replaced by each successful list fetch; the default-address and removal handlers then edit
     * this same list in place before notifying the adapter.
     */
    private ArrayList<AddressBean> mAddressList;
    private AddressRecyclerAdapter mAddressRecyclerAdapter;

    /**
     * Taken from the "type" extra and handed to every adapter this screen creates; stays 0 when
     * the extra is absent.
     */
    private int mType;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_refresh_list_layout;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing.
                mType = bundle.getInt("type");
            }
        }
        //获取收货地址列表
        getAddressList();
    }


    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(false);
        txt_title.setText("我的收货地址");
        txt_pormpt.setText("暂无地址信息");
        // Both gestures are off, so the list reloads only through a NOTIFY_REFRESH_LIST event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }


    private void getAddressList(){
        // The handler acts on list results only when statusMsg.getType() is 1, the same value
        // passed here; results with any other type are ignored on both success and failure.
        OrderModelImpl.getInstance().getAddressList(SharedPreferenceHelper.getUserToken(this),1);
    }


    @OnClick({R.id.left_back, R.id.btn_create_address})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.btn_create_address:
                startUpActivity(CreateAddressActivity.class);
                break;

        }
    }


    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Each branch casts event.getObj() to StatusMsg, so every event type handled here is
        // expected to carry one.
        if (event.getType() == EventType.NETWORK_GET_ADDRESS_LIST) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                if(statusMsg.getType() == 1) {
                    String result = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_ADDRESS_LISTJSON:" + result);
                    mAddressList = OrderModelImpl.getInstance().parseAddressBean(result);
                    if (mAddressList != null && mAddressList.size() > 0) {
                        // A new layout manager and adapter are created on every non-empty fetch,
                        // so a refresh replaces the previous adapter rather than updating it.
                        content_rv.setLayoutManager(new LinearLayoutManager(this));
                        mAddressRecyclerAdapter = new AddressRecyclerAdapter(this,mType);
                        content_rv.setAdapter(mAddressRecyclerAdapter);
                        mAddressRecyclerAdapter.loadData(mAddressList);
                        content_rv.setVisibility(View.VISIBLE);
                        rlyt_nodata.setVisibility(View.GONE);
                    }else{
                        content_rv.setVisibility(View.GONE);
                        rlyt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if(statusMsg.getType() == 1) {
                    ToastUtils.toastShow(this, statusMsg.getErrorMsg());
                }
            }
        } else if (event.getType() == EventType.NOTIFY_REFRESH_LIST) {
            //刷新收货地址列表
            getAddressList();
        } else if (event.getType() == EventType.NETWORK_UPLS_ADDRESS) {
            // For this event, statusMsg.getType() carries the id of the address that became
            // default.
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                ToastUtils.toastShow(this, "默认地址设置成功");
                LogUtil.show(TAG, "NOTIFY_REFRESH_LISTJSON:" + result);
                for(AddressBean addressBean : mAddressList){
                    // Only the matching id gets isDefault 1 and every other entry gets 0. For
                    // example, ids 5, 7, 9 with type 7 become 0, 1, 0.
                    if(addressBean.id == statusMsg.getType()){
                        addressBean.isDefault = 1;
                    }else{
                        addressBean.isDefault = 0;
                    }
                }
                mAddressRecyclerAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            // The loading dialog is dismissed on success and on failure alike.
            dismissLoadingDialog();
        }else if (event.getType() == EventType.NETWORK_REMOVE_ADDRESS) {
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess()) {
                String result = statusMsg.getData();
                ToastUtils.toastShow(this, "地址删除成功");
                LogUtil.show(TAG, "NETWORK_REMOVE_ADDRESSJSON:" + result);
                // position stays -1 when no entry has the removed id, and the range check below
                // then leaves the list untouched.
                int position = -1;
                for(int i = 0;i < mAddressList.size() ;i++){
                    if(mAddressList.get(i).id == statusMsg.getType()){
                        position = i;
                        break;
                    }
                }
                if(position >= 0 && position < mAddressList.size()){
                    mAddressList.remove(position);
                }
                mAddressRecyclerAdapter.notifyDataSetChanged();
                // Removing the last address switches to the no-data panel.
                if(mAddressList.size() > 0){
                    content_rv.setVisibility(View.VISIBLE);
                    rlyt_nodata.setVisibility(View.GONE);
                }else{
                    content_rv.setVisibility(View.GONE);
                    rlyt_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            dismissLoadingDialog();
        }
    }


}
