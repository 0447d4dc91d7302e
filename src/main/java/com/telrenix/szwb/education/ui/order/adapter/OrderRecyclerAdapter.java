/*
 * Builds an order confirmation list from plain strings. Position 0 is an address row whose button
 * opens CreateAddressActivity, and every later position shows an image loaded from the string at
 * that position. View type numbers come from MessageTabRecyclerAdapter.ItemType, so
 * getItemViewType and onCreateViewHolder must agree on the same ordinals.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.adapter.MessageTabRecyclerAdapter;
import com.telrenix.szwb.education.ui.order.CreateAddressActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;

    private List<String> mBeans = new ArrayList<>();

    public OrderRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference and redraws; the first element fills the address slot, so its
     * value is only checked for null.
     */
    public void loadData(List<String> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ITEM1's ordinal gets the details layout, which covers the ITEM6
        // ordinal returned for every later position.
        if (viewType == MessageTabRecyclerAdapter.ItemType.ITEM1.ordinal()) {
            return new Item1ViewHolder(mInflater.inflate(R.layout.item_order_address, parent, false));
        } else {
            return new Item2ViewHolder(mInflater.inflate(R.layout.item_order_details, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String bean = mBeans.get(position);
        // A null entry skips binding entirely, including the address button at position 0.
        if (bean != null) {
            if (holder instanceof Item1ViewHolder) {
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                item1ViewHolder.no_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mContext).startUpActivity(CreateAddressActivity.class);
                    }
                });
            }else {
                Item2ViewHolder item2ViewHolder = (Item2ViewHolder) holder;
                // The string itself is used as the image URL, with the default notify icon as
                // placeholder.
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean, R.mipmap.icon_notify_default, item2ViewHolder.img_order);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of three strings, position 0 yields ITEM1's ordinal and positions 1 and 2
        // yield ITEM6's.
        if (position == 0) {
            return MessageTabRecyclerAdapter.ItemType.ITEM1.ordinal();
        }else {
            return MessageTabRecyclerAdapter.ItemType.ITEM6.ordinal();
        }
    }

    class Item2ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_order;

        Item2ViewHolder(View itemView) {
            super(itemView);
            img_order = itemView.findViewById(R.id.img_order);
        }
    }
    class Item1ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout no_address;

        Item1ViewHolder(View itemView) {
            super(itemView);
            no_address = itemView.findViewById(R.id.no_address);
        }
    }

    public enum ItemType {
        ITEM1,//地址
        ITEM2//订单详情
    }
}
