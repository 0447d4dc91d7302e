/*
 * Lists live sessions in a RecyclerView. getItemViewType returns ITEM2's ordinal for every
 * position, so every row is inflated and bound as a session row. Binding fills text and the cover
 * image, then picks a status badge from bean.type 1 to 4. Only type 2 shows img_playing and starts
 * its frame animation; the other listed types stop any animation a recycled row left running. A
 * row tap passes liveId and accountId in a Bundle through the host activity's startUpActivity, so
 * the constructor's Activity must be a BaseActivity for the cast to work.
 */
package com.telrenix.szwb.education.ui.live.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.live.LiveBean;
import com.telrenix.szwb.education.live.activitys.LiveActivity;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.live.LiveDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the count is 0 before loadData; a null passed later is handled in
     * getItemCount.
     */
    private List<LiveBean> mBeans = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * Ordinals serve as the view type ints: ITEM1 is 0 and ITEM2 is 1.
     */
    public enum ItemType {
        ITEM1, ITEM2
    }

    public LiveListRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void loadData(List<LiveBean> beans){
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ordinal 0 gets the top layout; any other type inflates a session row.
        if(viewType == ItemType.ITEM1.ordinal()){
            return new ItemTopViewHolder(mInflater.inflate(R.layout.item_circle_ad_layout, parent, false));
        }else{
            return new ItemViewHolder(mInflater.inflate(R.layout.item_live_list_layout2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LiveBean bean = mBeans.get(position);
        // A null entry binds nothing, so that row keeps whatever its holder last showed.
        if (bean != null) {
            if (holder instanceof ItemTopViewHolder) {
                ItemTopViewHolder topHolder = (ItemTopViewHolder) holder;
            } else {
                ItemViewHolder itemHodler = (ItemViewHolder) holder;
                itemHodler.txt_title.setText(bean.name);
                itemHodler.txt_teacher.setText(bean.accountName);
                itemHodler.txt_couse.setText(bean.professionalTitle);
                itemHodler.txt_time.setText(bean.timeFormat);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImg, R.mipmap.default_main_small_bg, itemHodler.img_message);
                itemHodler.txt_play_status.setText(bean.typeName);
                // The indicator is hidden by default and only type 2 shows it again. A type
                // outside 1 to 4 leaves txt_num and the badge background as the holder last had
                // them.
                itemHodler.img_playing.setVisibility(View.GONE);
                switch (bean.type) {
                    case 1:
                        itemHodler.txt_num.setText(bean.numTitle);
                        itemHodler.llyt_play_status.setBackgroundResource(R.drawable.item_live_status2);
                        // The cast assumes the background is an AnimationDrawable or null.
                        // Stopping it matters when this holder last showed a type-2 row whose
                        // animation is still running.
                        AnimationDrawable endAnimation = (AnimationDrawable) itemHodler.img_playing.getBackground();
                        if(endAnimation!=null){
                            endAnimation.stop();
                        }
                        break;
                    case 2:
                        //直播中
                        itemHodler.txt_num.setText(bean.numTitle);
                        itemHodler.llyt_play_status.setBackgroundResource(R.drawable.item_live_status1);
                        itemHodler.img_playing.setVisibility(View.VISIBLE);
                        // The animated background is set again on each type-2 bind before it is
                        // started.
                        itemHodler.img_playing.setBackgroundResource(R.drawable.live_playing);
                        AnimationDrawable runAnimation = (AnimationDrawable) itemHodler.img_playing.getBackground();
                        runAnimation.start();
                        break;
                    case 3:
                        //直播回放
                        itemHodler.txt_num.setText(bean.numTitle);
                        itemHodler.llyt_play_status.setBackgroundResource(R.drawable.item_live_status3);
                        AnimationDrawable backAnimation = (AnimationDrawable) itemHodler.img_playing.getBackground();
                        if(backAnimation!=null){
                            backAnimation.stop();
                        }
                        break;
                    case 4:
                        itemHodler.txt_num.setText(bean.numTitle);
                        itemHodler.llyt_play_status.setBackgroundResource(R.drawable.item_live_status4);
                        AnimationDrawable playAnimation = (AnimationDrawable) itemHodler.img_playing.getBackground();
                        if(playAnimation!=null){
                            playAnimation.stop();
                        }
                        break;
                }

                // The listener is replaced on each bind and captures this row's bean.
                itemHodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("liveId", bean.id);
                        bundle.putInt("accountId", bean.accountId);
                        Log.i("ADAPTER","liveId:"+bean.id);
                        // Type 3 opens the details screen; types 1, 2 and 4, and any other value,
                        // open LiveActivity.
                        if(bean.type==3){
                            //直播回放
                            ((BaseActivity)mContext).startUpActivity(LiveDetailsActivity.class,bundle);
                        }else{
                            ((BaseActivity)mContext).startUpActivity(LiveActivity.class,bundle);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans == null ? 0 : mBeans.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Always 1, ITEM2's ordinal, whatever the position or bean.
        return ItemType.ITEM2.ordinal();
    }

    /**
     * Binds no views; it is only created for view type 0.
     */
    class ItemTopViewHolder extends RecyclerView.ViewHolder {
        ItemTopViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each view is looked up once per inflated row and reused on every later bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_play_status;
        TextView txt_title;
        TextView txt_teacher;
        TextView txt_couse;
        TextView txt_time;
        TextView txt_address;
        TextView txt_num;
        ImageView img_message;
        ImageView img_playing;
        LinearLayout llyt_play_status;

        ItemViewHolder(View itemView) {
            super(itemView);
            txt_play_status = itemView.findViewById(R.id.txt_play_status);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_teacher = itemView.findViewById(R.id.txt_teacher);
            txt_couse = itemView.findViewById(R.id.txt_couse);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_address = itemView.findViewById(R.id.txt_address);
            txt_num = itemView.findViewById(R.id.txt_num);
            img_message = itemView.findViewById(R.id.img_message);
            img_playing = itemView.findViewById(R.id.img_playing);
            llyt_play_status = itemView.findViewById(R.id.llyt_play_status);
        }
    }


}
