/*
 * Shows the images of one post on the detail screen and opens a full-screen viewer when one is
 * tapped. loadData replaces the list and redraws. Each bind picks one of the cell's two ImageViews
 * by how many images there are. The click handler sends every image's urlMax and the tapped index
 * to PhotoViewActivity. The Activity passed in must be a BaseActivity, because a click casts it to
 * one to launch the viewer.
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
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailsImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first loadData.
     */
    private List<CoverBean> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;


    public CircleDetailsImageRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list appear only after
     * another notify.
     */
    public void loadData(List<CoverBean> beans) {
        mBeans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_circle_details_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        final CoverBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // A lone image uses img_message_second with icon_bbs_big_default as placeholder. Two
            // or more use img_message with default_main_small_bg; for example, a list of 3 binds
            // every cell to img_message.
            if (mBeans.size() == 1) {
                itemViewHolder.img_message_second.setVisibility(View.VISIBLE);
                itemViewHolder.img_message.setVisibility(View.GONE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url, R.mipmap.icon_bbs_big_default, itemViewHolder.img_message_second);
            } else {
                itemViewHolder.img_message_second.setVisibility(View.GONE);
                itemViewHolder.img_message.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url, R.mipmap.default_main_small_bg, itemViewHolder.img_message);
            }

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the current list, so the viewer gets every image in
                    // list order and not only the tapped one, while the cell itself shows url.
                    ArrayList<String> list = new ArrayList<>();
                    for(CoverBean bean : mBeans){
                        list.add(bean.urlMax);
                    }
                    Bundle bundle = new Bundle();
                    // The tapped cell's index lets the viewer open on that image; for example,
                    // tapping the second of three sends 1.
                    bundle.putInt("CLICK_POSITION", position);
                    bundle.putStringArrayList("image_url_list", list);
                    ((BaseActivity) mContext).startUpActivity(PhotoViewActivity.class, bundle);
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
