/*
 * Feeds the image grid inside one post of the circle feed. Each cell picks one of two ImageViews
 * by image count, as the detail adapter does but with other placeholders. A tap on any cell opens
 * CircleDetailsActivity for the post id given at construction. CircleRecyclerAdapter builds a
 * fresh instance for each post row, passing that post's id.
 */
package com.telrenix.szwb.education.ui.friends.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CoverBean> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Post id sent to the detail screen; it is the same for every cell, so all images of a post
     * lead to the same screen.
     */
    private int mAdId;

    public CircleImageRecyclerAdapter(Activity context,int adId) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mAdId = adId;
    }

    public void loadData(List<CoverBean> beans) {
        mBeans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_circle_image_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        final CoverBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // With exactly one image, img_message_second shows with friends_default_bigbg as
            // placeholder; otherwise img_message shows with icon_notify_default.
            if (mBeans.size() == 1) {
                itemViewHolder.img_message_second.setVisibility(View.VISIBLE);
                itemViewHolder.img_message.setVisibility(View.GONE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url, R.mipmap.friends_default_bigbg, itemViewHolder.img_message_second);
            } else {
                itemViewHolder.img_message_second.setVisibility(View.GONE);
                itemViewHolder.img_message.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url, R.mipmap.icon_notify_default, itemViewHolder.img_message);
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Same DATA key that the feed row click in CircleRecyclerAdapter uses for the
                    // post id.
                    bundle.putInt("DATA", mAdId);
                    ((BaseActivity) mContext).startUpActivity(CircleDetailsActivity.class, bundle);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list passed to loadData counts as empty here.
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        ImageView img_message_second;
        public ItemViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            img_message_second = view.findViewById(R.id.img_message_second);
        }
    }
}
