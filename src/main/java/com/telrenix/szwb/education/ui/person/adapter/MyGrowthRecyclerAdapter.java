/*
 * Lists growth records, each with remark text, a creation time and, when points were earned, a
 * points line. loadData replaces the backing list by reference and redraws every row.
 * onBindViewHolder maps one MyGrowthBean onto the three text views of a row.
 */
package com.telrenix.szwb.education.ui.person.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.account.MyGrowthBean;

import java.util.ArrayList;
import java.util.List;

public class MyGrowthRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int colorType;
    private List<MyGrowthBean> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;

    public MyGrowthRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null is accepted and makes getItemCount report zero rows.
     */
    public void loadData(List<MyGrowthBean> mBeans) {
        this.mBeans = mBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_my_growth_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyGrowthBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txt_details.setText(bean.remarks);
            itemHolder.txt_time.setText(bean.createTime);

            // Only a positive integral shows the points line: with integral 5 the text becomes
            // 获得5积分, while 0 or a negative value hides it.
            if (bean.integral > 0) {
                itemHolder.txt_jf.setVisibility(View.VISIBLE);
                itemHolder.txt_jf.setText("获得" + bean.integral + "积分");
            } else {
                itemHolder.txt_jf.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_details;
        TextView txt_time, txt_jf;

        ItemViewHolder(View view) {
            super(view);
            txt_details = view.findViewById(R.id.txt_details);
            txt_time = view.findViewById(R.id.txt_time);
            txt_jf = view.findViewById(R.id.txt_jf);
        }
    }
}
