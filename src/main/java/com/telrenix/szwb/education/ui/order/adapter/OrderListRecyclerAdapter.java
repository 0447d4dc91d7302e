/*
 * Lists the user's orders with a cover image, order number, status, goods name, points paid, time
 * and item count. Tapping a row opens OrderDetailsActivity with the order id. The host Activity
 * must be a BaseActivity, because the click handler casts to it to start the screen. New data
 * replaces the list through loadData.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.OrderInfoBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.order.OrderDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;

    private List<OrderInfoBean> mBeans = new ArrayList<>();

    public OrderListRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the passed list without copying and refreshes all rows; a null list counts as empty.
     */
    public void loadData(List<OrderInfoBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Item1ViewHolder(mInflater.inflate(R.layout.item_order_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderInfoBean bean = mBeans.get(position);
        if (bean != null) {
                // Only one holder type exists, so this cast always matches.
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
            // Only the first cover image is shown; with a null or empty list, an empty URL is
            // passed together with the default notify icon.
            if (bean.coverImg != null && bean.coverImg.size() > 0) {
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImg.get(0).url, R.mipmap.icon_notify_default, item1ViewHolder.img_order);
                } else {
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, "", R.mipmap.icon_notify_default, item1ViewHolder.img_order);
                }
                // The label prefix is followed directly by orderNo, so orderNo 1024 shows the
                // prefix and then 1024.
                item1ViewHolder.txt_order_no.setText("订单号:" + bean.orderNo);
                item1ViewHolder.txt_order_status.setText(bean.orderStatusName);
                item1ViewHolder.txt_good_name.setText(bean.goodsName);
                item1ViewHolder.txt_jf.setText(String.valueOf(bean.realIntegral));
                item1ViewHolder.txt_time.setText(bean.addTime);
                // shopGoodsNum sits between the two label parts, so a value of 3 appears as 3
                // inside the count label.
                item1ViewHolder.txt_order_num.setText("共" + bean.shopGoodsNum + "件");
                item1ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is stored as a String under "data", so the details screen has to
                        // read a String from that key, not an int.
                        bundle.putString("data", String.valueOf(bean.id));
                        ((BaseActivity) mContext).startUpActivity(OrderDetailsActivity.class, bundle);
                    }
                });

            }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Child views are found once per holder and reused on every bind.
     */
    class Item1ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_order_no, txt_order_status, txt_good_name, txt_jf, txt_time,txt_order_num;
        ImageView img_order;

        Item1ViewHolder(View itemView) {
            super(itemView);
            txt_order_no = itemView.findViewById(R.id.txt_order_no);
            txt_order_status = itemView.findViewById(R.id.txt_order_status);
            txt_good_name = itemView.findViewById(R.id.txt_good_name);
            txt_jf = itemView.findViewById(R.id.txt_jf);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_order_num = itemView.findViewById(R.id.txt_order_num);
            img_order = itemView.findViewById(R.id.img_order);
        }
    }

}
