/*
 * Shows the goods of the points mall in rows with a cover image, category, goods name and points
 * price. Both the details text and the whole row open GoodDetailsActivity with the goods id,
 * through the BaseActivity the adapter was built with. Rows are refreshed only when loadData
 * supplies a new list.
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
import com.telrenix.szwb.education.entity.order.GoodBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.order.GoodDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class PoingsMallRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<GoodBean> mBeans = new ArrayList<>();

    public PoingsMallRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Uses the list it is given directly and redraws every row; a null list produces no rows.
     */
    public void loadData(List<GoodBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Item1ViewHolder(mInflater.inflate(R.layout.item_points_mall, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodBean bean = mBeans.get(position);
        if (bean != null) {
                // The cast always fits, since only Item1ViewHolder is ever created.
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                // With a cover image, the first URL loads with the small default as placeholder;
                // without one, the default is set directly, so a recycled row never keeps the
                // previous goods' picture.
                if (bean.coverImg != null && bean.coverImg.size() > 0) {
                    ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImg.get(0).url, R.mipmap.default_main_small_bg, item1ViewHolder.img_order);
                } else {
                    item1ViewHolder.img_order.setImageResource(R.mipmap.default_main_small_bg);
                }
                item1ViewHolder.txt_name.setText(bean.categoryName);
                item1ViewHolder.txt_title.setText(bean.goodsName);
                item1ViewHolder.txt_jf.setText(bean.integral);
                item1ViewHolder.txt_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is stored as an int under "id", so the details screen has to read
                        // an int from that key.
                        bundle.putInt("id",bean.id);
                        ((BaseActivity) mContext).startUpActivity(GoodDetailsActivity.class,bundle);
                    }
                });
                // The whole row repeats the details action, so a tap anywhere on it has the same
                // effect as tapping the details text.
                item1ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",bean.id);
                        ((BaseActivity) mContext).startUpActivity(GoodDetailsActivity.class,bundle);
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class Item1ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_name, txt_jf, txt_details;
        ImageView img_order;

        /**
         * Child views are found once per holder and reused across binds.
         */
        Item1ViewHolder(View itemView) {
            super(itemView);
            img_order = itemView.findViewById(R.id.img_order);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_jf = itemView.findViewById(R.id.txt_jf);
            txt_details = itemView.findViewById(R.id.txt_details);

        }
    }

}
