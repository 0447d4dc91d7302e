/*
 * Lists course-hour entries by title only, hiding the time text and the playing icon, and reports
 * selection through the default EventBus. loadData swaps in the caller's list and redraws it.
 * setCurRead stores an index, redraws, and posts the same NOTIFY_CLICK_COURSE_SELECT_NOTIFY2 event
 * that a row tap posts, but only when the index lies inside the list. Both paths hand the
 * AccountHoursBean itself to subscribers.
 */
package com.telrenix.szwb.education.ui.study.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.account.AccountHoursBean;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseHoursReadRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private  int mCurPlayIndex;
    /**
     * Starts empty so getItemCount and setCurRead work before any loadData call.
     */
    private List<AccountHoursBean> mBeans = new ArrayList<>();

    public CourseHoursReadRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mCurPlayIndex = 0;
    }
    public void loadData(List<AccountHoursBean> beans) {
        // The caller's list becomes the backing list by reference, so later edits to it show only
        // after another notify call.
        mBeans = beans;
        notifyDataSetChanged();
    }
    public void setCurRead(int index){
        // The index is stored and the list redrawn even when the bounds check below rejects it.
        mCurPlayIndex = index;
        notifyDataSetChanged();
        // Bounds check: with 3 items, index 3 or -1 posts nothing, while index 2 posts the third
        // bean.
        if(mCurPlayIndex>=0&&mCurPlayIndex<mBeans.size()){
            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_COURSE_SELECT_NOTIFY2, mBeans.get(mCurPlayIndex)));
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_video_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AccountHoursBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.txt_video_title.setText(bean.title);
            // Time and playing icon are hidden on every bind, so the rows never show which index
            // setCurRead chose.
            itemViewHolder.txt_video_time.setVisibility(View.GONE);
            itemViewHolder.img_playing.setVisibility(View.GONE);
            // The listener captures the bean bound now; a recycled holder gets a new listener on
            // rebind, so a tap reports the row's current item.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_COURSE_SELECT_NOTIFY2, bean));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_video_title;
        TextView txt_video_time;
        ImageView img_playing;

        ItemViewHolder(View view) {
            super(view);
            txt_video_title = view.findViewById(R.id.txt_video_title);
            txt_video_time = view.findViewById(R.id.txt_video_time);
            img_playing = view.findViewById(R.id.img_playing);
        }
    }
}
