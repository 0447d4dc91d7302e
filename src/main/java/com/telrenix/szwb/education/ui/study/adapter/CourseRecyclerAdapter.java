/*
 * Shows the user's course list. Each row has a cover image, an optional new badge, the course name
 * and a learned/total progress line, and tapping a row opens CourseStageActivity with the course
 * id. loadData swaps the backing list and redraws everything. Images go through ImageLoadHelper
 * together with R.mipmap.icon_learn.
 */
package com.telrenix.szwb.education.ui.study.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.MyCourseBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount returns 0 before loadData runs.
     */
    private List<MyCourseBean> mBeans = new ArrayList<>();

    public CourseRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void loadData(List<MyCourseBean> beans) {
        // The caller's list is kept by reference; changes to it show only after another notify
        // call.
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_course_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyCourseBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only the first cover image is used. When there is no list, or the list is empty, the
            // loader still runs with an empty URL and the same resource, so every bind sets the
            // image view.
            if(bean.coverImgList!=null&&bean.coverImgList.size()>0){
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext,
                        bean.coverImgList.get(0).url, R.mipmap.icon_learn, itemViewHolder.img_message);
            }else{
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext,
                        "", R.mipmap.icon_learn, itemViewHolder.img_message);
            }
            // Both branches set visibility because holders are recycled; without the GONE branch a
            // badge from an earlier row would stay on a course that is not new.
            if (bean.isNew) {
                itemViewHolder.txt_new.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.txt_new.setVisibility(View.GONE);
            }
            itemViewHolder.txt_content.setText(bean.name);
            //已学2节/共2节    学习进度70%
            itemViewHolder.txt_rate.setText("已学"+bean.courseResults.courseHoursLearnedNum+"节/共"+bean.courseHoursNum+"节    学习进度"+bean.courseResults.courseSchedule+"%");
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the Activity passed to the constructor, so startActivity needs
                    // no new-task flag. The id sent is that of the bean captured at bind time.
                    Intent intent = new Intent(mContext, CourseStageActivity.class);
                    intent.putExtra("courseId", bean.id);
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
        ImageView img_message;
        TextView txt_content;
        TextView txt_rate;
        TextView txt_new;

        ItemViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            img_message = view.findViewById(R.id.img_message);
            txt_content = view.findViewById(R.id.txt_content);
            txt_rate = view.findViewById(R.id.txt_rate);
            txt_new = view.findViewById(R.id.txt_new);
        }
    }
}
