/*
 * Lists the images chosen while composing a post: the chosen image paths come first, then one add
 * tile at the end. The add tile opens the picture chooser for as many images as are left out of
 * nine. An image cell shows its path, and its second ImageView posts a delete event on the
 * EventBus. Tapping an image cell opens PhotoViewActivity over the whole selection. The adapter
 * never edits its own list; the list changes only through loadData.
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
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageHelper;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CreateCircleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paths of the selected images; the add tile is not in this list.
     */
    private ArrayList<String> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;


    public CreateCircleRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so the preview launched on tap sees that same list.
     */
    public void loadData(ArrayList<String> beans) {
        mBeans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ITEM1 is the add tile and ITEM2 an image cell, matching the ordinals from
        // getItemViewType.
        if (viewType == CreateCircleRecyclerAdapter.ItemType.ITEM1.ordinal()) {
            return new CreateCircleRecyclerAdapter.ItemTopViewHolder(mInflater.inflate(R.layout.item_select_image_default_layout, parent, false));
        } else {
            return new CreateCircleRecyclerAdapter.ItemViewHolder(mInflater.inflate(R.layout.item_select_image_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CreateCircleRecyclerAdapter.ItemTopViewHolder) {
            CreateCircleRecyclerAdapter.ItemTopViewHolder itemTopViewHolder = (CreateCircleRecyclerAdapter.ItemTopViewHolder) holder;
            itemTopViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nine is the limit, and the remaining count is 9 minus the number selected;
                    // for example, 3 chosen lets the chooser pick up to 6 more. With 9 already
                    // chosen, the toast shows instead.
                    if (mBeans.size() < 9) {
                        int num = 9 - mBeans.size();
                        if (num > 0 && num <= 9) {
                            ImageHelper.openPictureChoosePage(mContext, 3, num);
                        } else {
                            ToastUtils.toastShow(mContext, "最多可以选择9张图片");
                        }
                    } else {
                        ToastUtils.toastShow(mContext, "最多可以选择9张图片");
                    }
                }
            });
        } else {
            // Positions before the add tile map one-to-one onto mBeans.
            final String bean = mBeans.get(position);
            CreateCircleRecyclerAdapter.ItemViewHolder itemViewHolder = (CreateCircleRecyclerAdapter.ItemViewHolder) holder;
            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean, R.mipmap.icon_bbs_big_default, itemViewHolder.img_message);

            itemViewHolder.img_message_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only posts the path; the cell disappears only after whatever handles
                    // NOTIFY_NOTIFIY_DELETE_IMG removes the path and calls loadData.
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_NOTIFIY_DELETE_IMG, bean));
                }
            });

            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("CLICK_POSITION", position);
                    // Passes the live selection list and the tapped index, so the viewer can page
                    // through every chosen image starting at this one.
                    bundle.putStringArrayList("image_url_list", mBeans);
                    ((BaseActivity) mContext).startUpActivity(PhotoViewActivity.class, bundle);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, so with no list only the tile shows; for example, 3
        // images give 4 items.
        return mBeans != null ? mBeans.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits at index mBeans.size(), right after the last image.
        if (position == mBeans.size()) {
            return CreateCircleRecyclerAdapter.ItemType.ITEM1.ordinal();
        } else {
            return CreateCircleRecyclerAdapter.ItemType.ITEM2.ordinal();
        }
    }

    public enum ItemType {
        ITEM1, ITEM2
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

    /**
     * The add tile needs no view fields; its click listener is set on itemView.
     */
    class ItemTopViewHolder extends RecyclerView.ViewHolder {
        public ItemTopViewHolder(View view) {
            super(view);
        }
    }
}
