/*
 * Shows an order confirmation for one goods item passed in the launching intent, lets the user
 * pick a quantity and a delivery address, and submits the order. Network requests go through the
 * OrderModelImpl singleton, and their answers come back later as bus events handled in
 * onDataMainEvent. That handler fills the shared state: the points balance in integralBean and the
 * chosen address in mAddressBean. Quantity changes are checked against that balance and against
 * the stock, and createOrder checks the balance again before sending. A successful order response
 * opens the order details screen and closes this one.
 */
package com.telrenix.szwb.education.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.AddressBean;
import com.telrenix.szwb.education.entity.order.GoodInfoBean;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

public class SubmitGoodActivity extends BaseActivity{
    private static final String TAG = SubmitGoodActivity.class.getSimpleName();

    @BindView(R.id.txt_title)
    TextView txt_title;//标题
    @BindView(R.id.no_address)
    RelativeLayout no_address;//暂无地址
    @BindView(R.id.rlyt_address)
    RelativeLayout rlyt_address;//地址详情
    @BindView(R.id.txt_address_username)
    TextView txt_address_username;//地址用户名
    @BindView(R.id.txt_address_usermobile)
    TextView txt_address_usermobile;
    @BindView(R.id.txt_address_info)
    TextView txt_address_info;
    @BindView(R.id.img_order)
    ImageView img_order;//商品显示
    @BindView(R.id.txt_good_name)
    TextView txt_good_name;
    @BindView(R.id.txt_jf)
    TextView txt_jf;
    @BindView(R.id.txt_good_num)
    TextView txt_good_num;
    @BindView(R.id.txt_total_jf)
    TextView txt_total_jf;
    @BindView(R.id.txt_order_total)
    TextView txt_order_total;
    @BindView(R.id.frame_address)
    FrameLayout frame_address;//地址信息
    /**
     * Starts at 1, and the count handlers never let it fall below 1; the shown total is this count
     * times the item's unit points.
     */
    private int mGoodNum=1;//商品数量

    private GoodInfoBean goodInfoBean;
    /**
     * Stays null until the balance event arrives; until then the add button skips the balance
     * check and createOrder returns without doing anything.
     */
    private IntegralBean integralBean;//积分

    /**
     * Null until an address is chosen or loaded; it decides which screen the address row opens,
     * and it must be set before a delivered item can be ordered.
     */
    private AddressBean mAddressBean;
    @Override
    protected void init(Bundle savedInstanceState) {
        // The item arrives under the key "data"; the address block is shown only when the item is
        // delivered.
        Bundle bundle=getIntent().getExtras();
        goodInfoBean= (GoodInfoBean) bundle.getSerializable("data");
        if(goodInfoBean.isDelivery){
            frame_address.setVisibility(View.VISIBLE);
        }else {
            frame_address.setVisibility(View.GONE);
        }

        updateGoodDetails();

        // The balance answer arrives later as a NETWORK_POINTS_MY_STAT event.
        getMyIntegralStat();
    }

    /**
     * 更新显示商品详情
     */
    private void updateGoodDetails(){
        // Only the first cover image is used; with no images an empty url is passed, so the
        // default icon is shown instead.
        if(goodInfoBean!=null&& goodInfoBean.coverImgList!=null&& goodInfoBean.coverImgList.size()>0) {
            ImageLoadHelper.glideShowCornerBigImageWithUrl(this, goodInfoBean.coverImgList.get(0).url, R.mipmap.icon_notify_default, img_order);
        }else {
            ImageLoadHelper.glideShowCornerBigImageWithUrl(this, "", R.mipmap.icon_notify_default, img_order);
        }
        txt_good_name.setText(this.goodInfoBean.goodsName);
        txt_jf.setText(String.valueOf(this.goodInfoBean.integral));
        txt_good_num.setText(String.valueOf(mGoodNum));
        // For example, a count of 1 at 30 points shows 30.
        txt_total_jf.setText(String.valueOf(mGoodNum* goodInfoBean.integral));
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
        needHeader(false);
        txt_title.setText("确认订单");
        // The request passes type 2, and onDataMainEvent only accepts address-list responses
        // carrying that same type.
        getAddressList();
    }

    /**
     * 获取地址列表
     */
    private void getAddressList(){
        OrderModelImpl.getInstance().getAddressList(SharedPreferenceHelper.getUserToken(this),2);
    }

    /**
     * 获取积分
     */
    private void getMyIntegralStat(){
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(this));
    }

    @OnClick({R.id.left_back,R.id.no_address,R.id.rlyt_address,R.id.lbl_num1,R.id.lbl_num2,R.id.btn_create_order})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.left_back://退出
                finish();
                break;
            case R.id.rlyt_address://地址
            case R.id.no_address:
                // With an address already known, the list screen opens so another can be picked;
                // otherwise the user goes straight to creating one. Both screens get type 1.
                if(mAddressBean!=null){
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    startUpActivity(AddressListActivity.class,bundle);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    startUpActivity(CreateAddressActivity.class,bundle);
                }
                break;
            case R.id.lbl_num1://对应商品数量改变
                // The count is clamped at 1: from 1 it drops to 0 and is reset to 1.
                mGoodNum=mGoodNum-1;
                if (mGoodNum <= 0) {
                    mGoodNum = 1;
                }
                txt_good_num.setText(String.valueOf(mGoodNum));
                txt_total_jf.setText(String.valueOf(mGoodNum* goodInfoBean.integral));
                // The summary count text is set only by these two handlers.
                txt_order_total.setText("共" + mGoodNum + "件，");
                break;
            case R.id.lbl_num2:
                // A new count is checked against the balance first and the stock second. For
                // example, at 50 points each with a balance of 120, going from 2 to 3 costs 150,
                // which is more than 120, so the toast shows and the count returns to 2.
                mGoodNum=mGoodNum+1;
                if (mGoodNum <= 0) {
                    mGoodNum = 1;
                }else if(integralBean!=null&&(mGoodNum* goodInfoBean.integral)>integralBean.integralBalance){
                    ToastUtils.toastShow(this,"积分不足");
                    mGoodNum=mGoodNum-1;
                    if (mGoodNum <= 0) {
                        mGoodNum = 1;
                    }
                }
                // This stock cap still leaves at least 1: an inventory of 0 gives max(0, 1) = 1.
                if(goodInfoBean.inventory<mGoodNum){
                    mGoodNum= Math.max(goodInfoBean.inventory, 1);
                    ToastUtils.toastShow(this,"已选择最大库存");
                }
                txt_good_num.setText(String.valueOf(mGoodNum));
                txt_total_jf.setText(String.valueOf(mGoodNum* goodInfoBean.integral));
                txt_order_total.setText("共" + mGoodNum + "件，");
                break;
            case R.id.btn_create_order://提交创建订单
                createOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 提交创建订单
     */
    private void createOrder(){
        // An address is required only when the item is delivered.
        if(mAddressBean==null&& goodInfoBean.isDelivery){
            ToastUtils.toastShow(this,"请选择收货地址");
            return;
        }

        // Without a loaded balance, a tap on submit does nothing.
        if(this.integralBean==null||goodInfoBean==null){
            return;
        }

        // The balance must cover the unit points times the count; 3 items at 50 points need a
        // balance of at least 150.
        if(integralBean.integralBalance>= (goodInfoBean.integral*mGoodNum)){
            // The dialog stays up until the NETWORK_ORDER_CREATE event, which dismisses it on both
            // success and failure.
            showLoadingDialog(R.string.submit_title);
            if(this.goodInfoBean.isDelivery){//是否配送
                OrderModelImpl.getInstance().orderCreate(SharedPreferenceHelper.getUserToken(this), goodInfoBean.id,mGoodNum,mAddressBean.id);
            }else {
                // Items that are not delivered send 0 as the address id.
                OrderModelImpl.getInstance().orderCreate(SharedPreferenceHelper.getUserToken(this),goodInfoBean.id,mGoodNum,0);
            }
        }else {
            ToastUtils.toastShow(this,"积分不够，无法兑换");
        }

    }

    /**
     * 更新地址显示
     */
    private void updateAddressDetails(){
        // With no address the views are left unchanged, so the no-address row stays visible.
        if(mAddressBean!=null){
            rlyt_address.setVisibility(View.VISIBLE);
            no_address.setVisibility(View.GONE);
            txt_address_username.setText(mAddressBean.name);
            txt_address_usermobile.setText(mAddressBean.mobile);
            // Province, city, area and street are joined with no separators.
            txt_address_info.setText(mAddressBean.provinceName + mAddressBean.cityName + mAddressBean.areaName + mAddressBean.address);
        }
    }

    @Override
    public void onDataMainEvent(EventMainBean event) {
        // An address picked on another screen replaces the current one.
        if(event.getType()== EventType.NOTIFY_SELECT_ADDRESS){//选择到对应地址
            mAddressBean=(AddressBean)event.getObj();
            updateAddressDetails();
        }else if(event.getType()== EventType.NOTIFY_CREATE_ADDRESS){//更新地址列表
            // After an address is created the list is fetched again, and the address is chosen
            // from that response.
            getAddressList();
        }else if(event.getType()== EventType.NETWORK_POINTS_MY_STAT){//这个人积分余额
            StatusMsg statusMsg=(StatusMsg)event.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_POINTS_MY_STATJSON:" + json);
                integralBean= OrderModelImpl.getInstance().parseIntegralBean(json);
            }else {
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }else if(event.getType()==EventType.NETWORK_ORDER_CREATE){//创建订单
            StatusMsg statusMsg=(StatusMsg)event.getObj();
            dismissLoadingDialog();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_ORDER_CREATEJSON:" + json);
                Bundle bundle=new Bundle();
                bundle.putString("data",json);
                // The raw response json goes to the details screen under "data", and this screen
                // then finishes, leaving the details screen in its place.
                startUpActivity(OrderDetailsActivity.class,bundle);
                finish();
            } else {//失败
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }

        }

        // The response type must be 2 to match the request sent by getAddressList.
        if(event.getType() == EventType.NETWORK_GET_ADDRESS_LIST) {//地址列表
            StatusMsg statusMsg = (StatusMsg) event.getObj();
            if (statusMsg.isSuccess() && statusMsg.getType()==2) {// 获取
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_ADDRESS_LISTJSON:" + json);
                ArrayList<AddressBean> addressBeans = OrderModelImpl.getInstance().parseAddressBean(json);
                if(addressBeans!=null&&addressBeans.size()>0){
                    // A default address (isDefault 1) replaces any address already held. Without
                    // one, an address already held is kept, or else the first in the list is used.
                    // For example, [A, B default] gives B, and [A, C] with nothing held gives A.
                    for (AddressBean addressBean : addressBeans) {
                        if(addressBean.isDefault==1){
                            mAddressBean=addressBean;
                            break;
                        }
                    }
                    if(mAddressBean==null){
                        mAddressBean=addressBeans.get(0);
                    }
                    updateAddressDetails();
                }
            }
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_good_layout;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
