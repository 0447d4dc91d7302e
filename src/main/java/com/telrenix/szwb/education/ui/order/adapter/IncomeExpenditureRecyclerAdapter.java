/*
 * Lists points records, one row each with a remark, a time and a points amount. The type given at
 * construction decides whether nonzero amounts get a plus sign. Data arrives only through
 * loadData, which redraws the whole list.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.PointsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpenditureRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * The value 1 marks the list whose nonzero amounts are shown with a leading "+".
     */
    private int mType;

    private List<PointsDetailsBean> mBeans = new ArrayList<>();

    public IncomeExpenditureRecyclerAdapter(Activity context,int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Stores the caller's list as is; null is tolerated and gives an empty list.
     */
    public void loadData(List<PointsDetailsBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mInflater.inflate(R.layout.item_income_expenditrue, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PointsDetailsBean bean = mBeans.get(position);
        if (bean != null) {
                // The unchecked cast holds because onCreateViewHolder only ever builds
                // Item1ViewHolder.
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                item1ViewHolder.txt_remarks.setText(bean.remarks);
                item1ViewHolder.txt_time.setText(bean.createTime);
                // Zero is printed plainly in every mode, so it never reads "+0".
                if (bean.integral == 0) {
                    item1ViewHolder.txt_integral.setText(String.valueOf(bean.integral));
                }else {
                    if (mType == 1) {
                        // For example, 15 becomes "+15" when mType is 1 and stays "15" for any
                        // other type.
                        item1ViewHolder.txt_integral.setText("+" + String.valueOf(bean.integral));
                    } else {
                        item1ViewHolder.txt_integral.setText(String.valueOf(bean.integral));
                    }
                }

            }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class Item1ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_remarks, txt_time, txt_integral;

        Item1ViewHolder(View itemView) {
            super(itemView);
            txt_remarks = itemView.findViewById(R.id.txt_remarks);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_integral = itemView.findViewById(R.id.txt_integral);
        }
    }
}
