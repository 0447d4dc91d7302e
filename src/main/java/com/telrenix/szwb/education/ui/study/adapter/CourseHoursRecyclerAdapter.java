/*
 * Lists course-hour videos and marks the row at mCurPlayIndex as playing with a coloured title and
 * an animated icon. Playback and selection go out through the default EventBus. Row taps post
 * NOTIFY_CLICK_COURSE_SELECT_NOTIFY with the tapped bean and leave the marker where it is. Only
 * setCurPlayVideo moves the marker, and it posts NOTIFY_CLICK_COURSE_PLAYING_NOTIFY for the new
 * bean. nextVideo advances through it, while setCachePlayVideo posts
 * NOTIFY_CLICK_COURSE_PLAYING_NOTIFY2 without moving the marker or redrawing.
 */
package com.telrenix.szwb.education.ui.study.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

public class CourseHoursRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Position drawn as playing; it is 0 from construction, so the first row is marked as soon as
     * data loads.
     */
    private  int mCurPlayIndex;
    private List<AccountHoursBean> mBeans = new ArrayList<>();

    public CourseHoursRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mCurPlayIndex = 0;
    }
    public void loadData(List<AccountHoursBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    public void setCurPlayVideo(int index){
        // Stored before the bounds check, so an out-of-range value leaves no row marked after the
        // redraw and posts no event.
        mCurPlayIndex = index;
        notifyDataSetChanged();
        if(mCurPlayIndex>=0&&mCurPlayIndex<mBeans.size()){
            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_COURSE_PLAYING_NOTIFY, mBeans.get(mCurPlayIndex)));
        }
    }
    public void setCachePlayVideo(int index){

        // Only posts an event; mCurPlayIndex and the drawn marker stay as they were.
        if(index>=0&&index<mBeans.size()){
            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_COURSE_PLAYING_NOTIFY2, mBeans.get(index)));
        }
    }
    public void nextVideo(){

        // The upper bound size()-1 stops at the last row: with 4 items, index 2 moves to 3 and
        // posts that bean, while index 3 does nothing.
        if(mCurPlayIndex>=0&&mCurPlayIndex< mBeans.size()-1){
            setCurPlayVideo(mCurPlayIndex+1);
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
            // The time text shows the schedule when courseResults is present and is cleared otherwise.
            if(bean.courseResults != null){
                itemViewHolder.txt_video_time.setText(bean.courseResults.courseSchedule);
            }else {
                itemViewHolder.txt_video_time.setText("");
            }
            if(position == mCurPlayIndex){
                itemViewHolder.img_playing.setVisibility(View.VISIBLE);
                itemViewHolder.txt_video_title.setTextColor(Color.parseColor("#FFEC3D3A"));
                itemViewHolder.img_playing.setBackgroundResource(R.drawable.video_playing);
                // The cast relies on the drawable resource set on the line above being an
                // animation list.
                AnimationDrawable mAnimation = (AnimationDrawable) itemViewHolder.img_playing.getBackground();
                mAnimation.start();
            }else {
                itemViewHolder.txt_video_title.setTextColor(Color.parseColor("#FF333333"));
                // A fresh holder has no background yet, so stop() is guarded by the null check.
                // Clearing the background afterwards lets a later playing bind install and start a
                // fresh animation.
                AnimationDrawable mAnimation = (AnimationDrawable) itemViewHolder.img_playing.getBackground();
                if(mAnimation != null){
                    mAnimation.stop();
                }
                itemViewHolder.img_playing.setBackgroundResource(0);
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so a row keeps its
                // shape when the marker moves to or from it.
                itemViewHolder.img_playing.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap posts a selection event only and does not change mCurPlayIndex.
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_COURSE_SELECT_NOTIFY, bean));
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
