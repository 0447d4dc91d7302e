/*
 * Shows one row per notification group, with its name, an unread badge, the time and title of the
 * first push message, and an image with a default placeholder. loadData swaps in a new list and
 * redraws every row. onBindViewHolder fills an ItemViewHolder from the NotifyBean at that
 * position. Tapping a row passes that bean to NotifyDetailsActivity in a Bundle under the key
 * "data". The click handler casts the Activity given to the constructor to BaseActivity, so that
 * Activity has to be one.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.entity.notify.NotifyBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.message.activity.NotifyDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so that getItemCount returns 0 before the first loadData call.
     * loadData may later set it to null, and getItemCount handles that case.
     */
    private List<NotifyBean> mBeans = new ArrayList<>();

    public NotifyRecyclerAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * up at the next redraw.
     */
    public void loadData(List<NotifyBean> data) {
        mBeans = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_notify_list_layout, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotifyBean bean = mBeans.get(position);
        if(bean != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txt_title.setText(bean.name);
            // The badge is shown only for a count above zero and is set to GONE otherwise, so a
            // recycled row never keeps another group's badge.
            if(bean.isNotReadNum > 0) {
                itemHolder.txt_badge.setVisibility(View.VISIBLE);
                itemHolder.txt_badge.setText(String.valueOf(bean.isNotReadNum));
            }else{
                itemHolder.txt_badge.setVisibility(View.GONE);
            }
            // Only element 0 is shown, so a group with three pushes shows the time and message
            // title of its first entry. A null or empty list hides both the time and content
            // views.
            if(bean.pushDataModels != null && bean.pushDataModels.size() > 0) {
                PushDataModel model = bean.pushDataModels.get(0);
                itemHolder.txt_time.setVisibility(View.VISIBLE);
                itemHolder.txt_time.setText(TimeUtils.getDateStr(model.getCrateTime()));
                itemHolder.txt_content.setVisibility(View.VISIBLE);
                itemHolder.txt_content.setText(model.getMessageBodyTitle());
            }else{
                itemHolder.txt_time.setVisibility(View.GONE);
                itemHolder.txt_content.setVisibility(View.GONE);
            }

            // Loads bean.imgUrl with rounded corners into img_message, using icon_notify_default
            // as the placeholder image.
            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.imgUrl, R.mipmap.icon_notify_default,
                    itemHolder.img_message);
            // The listener is set again on every bind so that it captures this position's bean. A
            // recycled holder therefore opens the item it now shows.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    ((BaseActivity)mContext).startUpActivity(NotifyDetailsActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up the five row views once, when the holder is created, so binding only sets their
     * content.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_message;
        private TextView txt_title;
        private TextView txt_time;
        private TextView txt_content;
        private TextView txt_badge;

        ItemViewHolder(@NonNull View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            txt_content = view.findViewById(R.id.txt_content);
            txt_badge = view.findViewById(R.id.txt_badge);
        }
    }
}
