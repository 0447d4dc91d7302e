/*
 * Adapter for a strip of thumbnails that all belong to one NewsBean. Each string in the list is an
 * image url, shown in an ImageView sized so that three fit across the screen. Every thumbnail
 * opens NewsDetailsActivity for the bean passed to the constructor, not a per-image target.
 * MessageTabRecyclerAdapter builds the url list from a bean's imageList and passes it in through
 * loadData for ITEM4 rows.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :最近更新列表适配器
 */
public class MessageNewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<String> mBeans = new ArrayList<>();
    /**
     * The news item that every thumbnail belongs to. Its id is the only extra sent on click.
     */
    private NewsBean mNewsBean;

    public MessageNewRecyclerAdapter(Activity context, NewsBean bean) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mNewsBean = bean;
    }

    /**
     * Replaces the url list reference and rebinds all rows. A null list is shown as an empty
     * strip.
     */
    public void loadData(List<String> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_message_new_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each element is a url string. A null entry leaves that row unbound, with no size, image
        // or click listener set.
        String avatar=mBeans.get(position);
        if (avatar != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // A third of the screen width after subtracting 48dp. For example, on a 1080px screen
            // where dp2px returns 144 for 48dp: (1080 - 144) / 3 = 312px.
            int width = (DevicesUtil.getScreenW(mContext) - DevicesUtil.dp2px(mContext, 48.0F)) / 3;
            // The cast requires img_new's parent in the row layout to be a RelativeLayout. The
            // params object is edited in place and not passed back through setLayoutParams.
            RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) viewHolder.img_new.getLayoutParams();
            laParams.width = width;
            // Height is three quarters of the width, with integer division applied first. For 312
            // the height is 78 * 3 = 234, and for 315 it is also 78 * 3 = 234, so the ratio is
            // rounded down.
            laParams.height = (width / 4) * 3;
            Log.i("HJHHH", "1111WIDTH:" + width);
            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, avatar, R.mipmap.default_more_main_bg, viewHolder.img_new);
            // The listener ignores the position and the url, so every thumbnail in a strip leads
            // to the same news item.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                    intent.putExtra("data", mNewsBean.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_new;
        public ItemViewHolder(View itemView) {
            super(itemView);
            img_new = itemView.findViewById(R.id.img_new);
        }
    }
}
