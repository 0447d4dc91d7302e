/*
 * Adapter for a list of HotCourseBean items. Each row shows the course's first cover image and its
 * name, and tapping a row opens CourseDetailsActivity for that course. loadData supplies the list
 * and rebinds every row. MessageTabRecyclerAdapter uses this adapter as the horizontal inner list
 * of its ITEM3 rows.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.HotCourseBean;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :热点列表适配器
 */
public class MessageHotRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before loadData is called. loadData may
     * set it to null, and getItemCount also treats null as zero rows.
     */
    private List<HotCourseBean> mBeans = new ArrayList<>();

    public MessageHotRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference instead of a copy. notifyDataSetChanged makes every
     * visible row bind again from the new list.
     */
    public void loadData(List<HotCourseBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_message_hot_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotCourseBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Only the first cover is used. The loader is called in both branches, so every bind
            // updates img_hot: with a null or empty coverImgList it gets an empty url along with
            // the same default mipmap.
            if (bean != null && bean.coverImgList != null && bean.coverImgList.size() > 0) {
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImgList.get(0).url, R.mipmap.default_middle_main_bg, viewHolder.img_hot);
            } else {
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, "", R.mipmap.default_middle_main_bg, viewHolder.img_hot);
            }
            viewHolder.txt_name.setText(bean.name);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // courseId carries the clicked course's id, and the id extra is fixed at -1
                    // for every launch from this list.
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId",bean.id);
                    intent.putExtra("id",-1);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up both views once per inflated row so that binding does not repeat findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_hot;
        TextView txt_name;
        public ItemViewHolder(View itemView) {
            super(itemView);
            img_hot = itemView.findViewById(R.id.img_hot);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
