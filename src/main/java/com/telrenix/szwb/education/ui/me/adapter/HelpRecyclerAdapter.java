/*
 * Shows help entries as a list of titles. Tapping a row opens HelpDetailsActivity with that
 * entry's id under the "DATA" key. The owning screen supplies rows through loadData, which swaps
 * the whole list and redraws every row.
 */
package com.telrenix.szwb.education.ui.me.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.account.HelpBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.me.HelpDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HelpBean> mBeans = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * The activity passed in must be a BaseActivity, because the row click casts to it to start
     * the detail screen. A plain Activity fails with ClassCastException on the first tap.
     */
    public HelpRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied. Passing null is allowed and shows no rows,
     * because getItemCount treats null as zero.
     */
    public void loadData(List<HelpBean> beans) {
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Item1ViewHolder(mInflater.inflate(R.layout.item_help_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final HelpBean bean = mBeans.get(i);
        // A null entry gets no title and no click listener.
        if (bean == null)
            return;

        Item1ViewHolder mHolder = (Item1ViewHolder) viewHolder;
        mHolder.txt_title.setText(bean.title);

        // A fresh listener is set on each bind, so a recycled row opens the entry it currently
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("DATA",bean.id);
                ((BaseActivity) mContext).startUpActivity(HelpDetailsActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class Item1ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        public Item1ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }
}
