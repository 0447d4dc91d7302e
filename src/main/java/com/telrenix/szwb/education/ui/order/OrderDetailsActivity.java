/*
 * Shows one order's details and lets the user return it, delete it or confirm its receipt. init
 * takes the order id from the intent's "data" extra and requests the details, and initViews
 * requests the list of return reasons. Both replies, and the replies to every action, arrive later
 * as events in onDataMainEvent. The order-view reply fills the fields and uses orderStatus and
 * isDelivery to choose which sections and buttons become visible. Each action button first opens a
 * dialog and only then calls OrderModelImpl, whose reply either relaunches this screen or closes
 * it.
 */
package com.telrenix.szwb.education.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.order.OrderInfoBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.OrderRefundPopWin;
import com.telrenix.szwb.education.views.dialog.PromptDialog;

import java.util.ArrayList;

public class OrderDetailsActivity extends BaseActivity {
    private static final String TAG = OrderDetailsActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife from the layout; a field whose id is missing from the layout makes
     * binding fail when the screen is set up.
     */
    @BindView(R.id.img_order)
    ImageView img_order;
    @BindView(R.id.txt_good_name)
    TextView txt_good_name;
    @BindView(R.id.txt_good_num)
    TextView txt_good_num;
    @BindView(R.id.txt_jf)
    TextView txt_jf;
    @BindView(R.id.txt_order_no)
    TextView txt_order_no;
    @BindView(R.id.txt_order_time)
    TextView txt_order_time;
    @BindView(R.id.btn_refund_order)
    Button btn_refund_order;
    @BindView(R.id.btn_delete_order)
    Button btn_delete_order;
    @BindView(R.id.btn_sure_order)
    Button btn_sure_order;
    @BindView(R.id.lbl_title)
    TextView lbl_title;
    @BindView(R.id.llyt_close_reason)
    LinearLayout llyt_close_reason;
    @BindView(R.id.txt_close_reason)
    TextView txt_close_reason;
    @BindView(R.id.txt_close_order)
    TextView txt_close_order;
    @BindView(R.id.txt_address_username)
    TextView txt_address_username;
    @BindView(R.id.txt_address_usermobile)
    TextView txt_address_usermobile;
    @BindView(R.id.txt_address_info)
    TextView txt_address_info;
    @BindView(R.id.llyt_td_reason)
    LinearLayout llyt_td_reason;
    @BindView(R.id.txt_td_reason)
    TextView txt_td_reason;
    @BindView(R.id.llyt_td_time)
    LinearLayout llyt_td_time;
    @BindView(R.id.txt_td_time)
    TextView txt_td_time;
    @BindView(R.id.llyt_thji)
    LinearLayout llyt_thji;
    @BindView(R.id.txt_thji)
    TextView txt_thji;
    @BindView(R.id.llyt_kd_data)
    LinearLayout llyt_kd_data;
    @BindView(R.id.txt_expressName)
    TextView txt_expressName;
    @BindView(R.id.txt_expressNo)
    TextView txt_expressNo;
    @BindView(R.id.txt_expressTime)
    TextView txt_expressTime;
    @BindView(R.id.llyt_confirmTime)
    LinearLayout llyt_confirmTime;
    @BindView(R.id.txt_confirmTime)
    TextView txt_confirmTime;
    @BindView(R.id.txt_jf2)
    TextView txt_jf2;
    @BindView(R.id.txt_jf3)
    TextView txt_jf3;

    /**
     * Stays null until a successful order-view event arrives; the click handlers, the status
     * branches and the return-success handler all read it.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Reasons offered by the return popup, filled only by a dictionary reply of type 3 and passed
     * to OrderRefundPopWin as it stands, so it is null if no reply has arrived yet.
     */
    private ArrayList<String> mDicList;

    @BindView(R.id.rlyt_address)
    RelativeLayout rlyt_address;
    @BindView(R.id.llyt_sy_data)
    LinearLayout llyt_sy_data;
    @BindView(R.id.txt_fh_info)
    TextView txt_fh_info;
    @BindView(R.id.llyt_sysm)
    LinearLayout llyt_sysm;
    @BindView(R.id.txt_smsm)
    TextView txt_smsm;
    @BindView(R.id.txt_fhsj)
    TextView txt_fhsj;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The caller must supply extras with a "data" string holding the order id; the
        // return-success handler relaunches this screen the same way, passing String.valueOf of
        // the id.
        Bundle bundle = getIntent().getExtras();
        // The stored user token is sent with the id, and the details come back later as a
        // NETWORK_GET_ORDER_VIEW event, not as a return value.
        String data = bundle.getString("data");
        //获取订单详情
        OrderModelImpl.getInstance().getOrderView(SharedPreferenceHelper.getUserToken(this), data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_layout;
    }

    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(false);
        needHeader(false);

        // Requested at setup so the reasons can already be in mDicList when the return button is
        // tapped; the reply comes back as a NETWORK_DIC_LIST_BY_TYPE event.
        getDicListByType();
    }

    /**
     * 退货原因列表
     */
    private void getDicListByType() {
        // Type 3 selects this list; onDataMainEvent keeps a dictionary reply only when its type is
        // 3.
        AccountModelImpl.getInstance().getDicListByType(SharedPreferenceHelper.getUserToken(this), 3);
    }

    /**
     * One handler for the back arrow, the three action buttons and the goods row rlyt_order; it
     * dispatches on the view id.
     */
    @OnClick({R.id.left_back, R.id.btn_refund_order, R.id.btn_sure_order, R.id.btn_delete_order, R.id.rlyt_order})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;

            case R.id.btn_refund_order:
                //申请退货
                OrderRefundPopWin orderRefundPopWin = new OrderRefundPopWin(OrderDetailsActivity.this, mDicList);
                // The popup hands back the chosen reason as a string. The loading dialog shown
                // then stays up until the NETWORK_ORDER_RESUND reply, which dismisses it on
                // failure and relaunches the screen on success.
                orderRefundPopWin.setFeedBackInterface(new OrderRefundPopWin.IFeedBackInterface() {
                    @Override
                    public void onFeedBack(String str) {
                        Log.i(TAG, "onFeedBack:" + str);
                        showLoadingDialog(R.string.submit_title);
                        OrderModelImpl.getInstance().orderRefund(SharedPreferenceHelper.getUserToken(OrderDetailsActivity.this),
                                orderInfoBean.id, str);
                    }
                });
                orderRefundPopWin.show();
                break;

            case R.id.btn_delete_order:
                //删除订单
                PromptDialog promptDialog1 = new PromptDialog(this, "是否确定删除订单", "确定");
                // Nothing is sent on cancel; only onComplete shows the loading dialog and asks the
                // server to remove the order, and the reply arrives as NETWORK_ORDER_REMOVE.
                promptDialog1.setPromptInterface(new PromptDialog.IPromptInterface() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete() {
                        showLoadingDialog(R.string.submit_title);
                        OrderModelImpl.getInstance().orderRemove(SharedPreferenceHelper.getUserToken(OrderDetailsActivity.this),
                                orderInfoBean.id);
                    }
                });
                promptDialog1.show();
                break;

            case R.id.btn_sure_order:
                //确认收货
                PromptDialog promptDialog2 = new PromptDialog(this, "是否确认收到订单", "确定");
                // Same confirm-then-send flow as delete, here for receipt; the reply arrives as
                // NETWORK_ORDER_RECEIPT.
                promptDialog2.setPromptInterface(new PromptDialog.IPromptInterface() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onComplete() {
                        showLoadingDialog(R.string.submit_title);
                        OrderModelImpl.getInstance().orderReceipt(SharedPreferenceHelper.getUserToken(OrderDetailsActivity.this),
                                orderInfoBean.id);
                    }
                });
                promptDialog2.show();
                break;

            case R.id.rlyt_order:
                // Opens the goods page only once the details have loaded, since the goods id comes
                // from orderInfoBean; before that the tap does nothing.
                if (orderInfoBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", orderInfoBean.goodsId);
                    startUpActivity(GoodDetailsActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 事务回调
     */
    @Override
    public void onDataMainEvent(EventMainBean messageEvent) {
        // Dispatches on event type; each branch casts the payload to StatusMsg and checks
        // isSuccess before using its data.
        if (messageEvent.getType() == EventType.NETWORK_GET_ORDER_VIEW) {
            //订单详情回调
            StatusMsg msg = (StatusMsg) messageEvent.getObj();
            // The loading dialog is closed whether or not the request succeeded.
            dismissLoadingDialog();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_GET_ORDER_VIEWJSON:" + json);
                // Stored in the field so later clicks and the return handler use this order's id.
                orderInfoBean = OrderModelImpl.getInstance().parseOrderInfoBean(json);

                lbl_title.setText(orderInfoBean.orderStatusName);
                txt_address_username.setText(orderInfoBean.recipientName);
                txt_address_usermobile.setText(orderInfoBean.recipientMobile);
                // The address line is the province, city, area and street parts joined with no
                // separator.
                txt_address_info.setText(orderInfoBean.recipientProvinces + orderInfoBean.recipientCity + orderInfoBean.recipientAreas + orderInfoBean.recipientAddress);

                // Shows the first cover image with rounded corners; with no images the same loader
                // gets an empty URL and the icon_notify_default placeholder.
                if (orderInfoBean != null && orderInfoBean.coverImg != null && orderInfoBean.coverImg.size() > 0)
                    ImageLoadHelper.glideShowCornerBigImageWithUrl(this, orderInfoBean.coverImg.get(0).url, R.mipmap.icon_notify_default, img_order);
                else
                    ImageLoadHelper.glideShowCornerBigImageWithUrl(this, "", R.mipmap.icon_notify_default, img_order);
                txt_good_name.setText(orderInfoBean.goodsName);
                txt_jf.setText(String.valueOf(orderInfoBean.goodsIntegral));
                txt_good_num.setText("购买数量 " + orderInfoBean.shopGoodsNum);
                txt_order_no.setText(orderInfoBean.orderNo);
                txt_order_time.setText(orderInfoBean.addTime);
                // The same realIntegral value fills two views, and the status 3 and 5 branches
                // also show it as the returned amount.
                txt_jf2.setText(String.valueOf(orderInfoBean.realIntegral));
                txt_jf3.setText(String.valueOf(orderInfoBean.realIntegral));

                // isDelivery picks the section: the recipient address for deliveries, otherwise
                // the ship content, with the remarks row shown only when shipRemarks is non-empty.
                if(orderInfoBean.isDelivery){
                    rlyt_address.setVisibility(View.VISIBLE);
                } else {
                    rlyt_address.setVisibility(View.GONE);

                    llyt_sy_data.setVisibility(View.VISIBLE);
                    txt_fh_info.setText(orderInfoBean.shipContent);
                    if(!TextUtils.isEmpty(orderInfoBean.shipRemarks)){
                        llyt_sysm.setVisibility(View.VISIBLE);
                        txt_smsm.setText(orderInfoBean.shipRemarks);
                    } else {
                        llyt_sysm.setVisibility(View.GONE);
                    }
                }
                // expressTime is written for every status, not only when logistics are shown.
                txt_fhsj.setText(orderInfoBean.expressTime);

                llyt_sy_data.setVisibility(View.GONE);

                txt_close_order.setVisibility(View.GONE);

                // The status branches only make views visible and never hide them, so any view not
                // named in a branch keeps its earlier visibility. A status outside 1 to 5 matches
                // no branch.
                if (orderInfoBean.orderStatus == 1) {
                    //待发放
                    btn_refund_order.setVisibility(View.VISIBLE);
                } else if (orderInfoBean.orderStatus == 2) {
                    //待收货
                    //Button            确认收货
                    btn_sure_order.setVisibility(View.VISIBLE);

                    //物流信息  实物时显示
                    if(orderInfoBean.isDelivery){
                        llyt_kd_data.setVisibility(View.VISIBLE);
                    }
                    // The express fields are filled even when the logistics block stays hidden.
                    txt_expressName.setText(orderInfoBean.expressName);
                    txt_expressNo.setText(orderInfoBean.expressNo);
                    txt_expressTime.setText(orderInfoBean.expressTime);
                } else if (orderInfoBean.orderStatus == 3) {
                    //已退货
                    //Button            删除订单
                    btn_delete_order.setVisibility(View.VISIBLE);

                    //退回原因、退回时间
                    llyt_td_reason.setVisibility(View.VISIBLE);
                    llyt_td_time.setVisibility(View.VISIBLE);
                    // Status 3 shows why and when the order was returned, taken from refundRemark
                    // and refundTime.
                    txt_td_reason.setText(orderInfoBean.refundRemark);
                    txt_td_time.setText(orderInfoBean.refundTime);

                    //退回积分
                    btn_delete_order.setVisibility(View.VISIBLE);
                    llyt_thji.setVisibility(View.VISIBLE);
                    txt_thji.setText(String.valueOf(orderInfoBean.realIntegral));
                } else if (orderInfoBean.orderStatus == 4) {
                    //已确认收货
                    //Button            删除订单
                    btn_delete_order.setVisibility(View.VISIBLE);

                    //物流信息
                    if(orderInfoBean.isDelivery){
                        // Status 4 shows the logistics block for deliveries and the ship data
                        // block otherwise, plus the confirmation time.
                        llyt_kd_data.setVisibility(View.VISIBLE);
                    } else {
                        llyt_sy_data.setVisibility(View.VISIBLE);
                    }
                    txt_expressName.setText(orderInfoBean.expressName);
                    txt_expressNo.setText(orderInfoBean.expressNo);
                    txt_expressTime.setText(orderInfoBean.expressTime);
                    //确认收货时间
                    llyt_confirmTime.setVisibility(View.VISIBLE);
                    txt_confirmTime.setText(orderInfoBean.confirmTime);
                } else if (orderInfoBean.orderStatus == 5) {
                    //关闭
                    //关闭原因
                    llyt_close_reason.setVisibility(View.VISIBLE);
                    // For a closed order the reason comes from the order's remark field.
                    txt_close_reason.setText(orderInfoBean.remark);

                    //退回积分
                    llyt_thji.setVisibility(View.VISIBLE);
                    txt_thji.setText(String.valueOf(orderInfoBean.realIntegral));
                    btn_delete_order.setVisibility(View.VISIBLE);
                }
            } else {
                // On failure nothing is filled in; only the server's error message is shown.
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (messageEvent.getType() == EventType.NETWORK_DIC_LIST_BY_TYPE) {
            //字典列表回调
            StatusMsg msg = (StatusMsg) messageEvent.getObj();
            if (msg.isSuccess()) {
                // A dictionary reply of any other type leaves mDicList unchanged.
                if (msg.getType() == 3) {
                    String json = msg.getData();
                    LogUtil.show(TAG, "NETWORK_DIC_LIST_BY_TYPEJSON:" + json);
                    mDicList = AccountModelImpl.getInstance().parseStringArray(json);
                }
            }
        } else if (messageEvent.getType() == EventType.NETWORK_ORDER_RESUND) {
            //退货回调
            StatusMsg msg = (StatusMsg) messageEvent.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_ORDER_RESUNDJSON:" + json);
                Bundle bundle = new Bundle();
                // On a successful return the screen relaunches itself with the same order id and
                // finishes, so the details are requested again from scratch.
                bundle.putString("data", String.valueOf(orderInfoBean.id));
                startUpActivity(OrderDetailsActivity.class, bundle);
                finish();
            } else {
                // Failed actions close the loading dialog and toast the error, leaving the screen
                // open so the user can try again.
                dismissLoadingDialog();
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (messageEvent.getType() == EventType.NETWORK_ORDER_REMOVE) {
            //删除回调
            StatusMsg msg = (StatusMsg) messageEvent.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_ORDER_REMOVEJSON:" + json);
                // After a delete the screen just closes; nothing here refreshes the screen it
                // returns to.
                ToastUtils.toastShow(this, "删除成功");
                finish();
            } else {
                dismissLoadingDialog();
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        } else if (messageEvent.getType() == EventType.NETWORK_ORDER_RECEIPT) {
            //确认收货回调
            StatusMsg msg = (StatusMsg) messageEvent.getObj();
            if (msg.isSuccess()) {
                String json = msg.getData();
                LogUtil.show(TAG, "NETWORK_ORDER_RECEIPTJSON:" + json);
                ToastUtils.toastShow(this, "确认收货成功");
                // Receipt success likewise only toasts and closes.
                finish();
            } else {
                dismissLoadingDialog();
                ToastUtils.toastShow(this, msg.getErrorMsg());
            }
        }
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
