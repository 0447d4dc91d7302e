/*
 * Shows a list of courses with each course's name, cover, learning progress and a new-course
 * badge, and opens CourseStageActivity for the tapped course. The caller hands over the list
 * through loadData, which redraws every row. getItemViewType reports the same type for every row,
 * and onCreateViewHolder maps a type to either a header layout or the course row layout. Only
 * course rows are bound; header holders get no data.
 */
package com.telrenix.szwb.education.ui.study.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.ui.message.adapter.MessageTabRecyclerAdapter;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount is 0 before loadData runs; loadData may later set it to null,
     * which getItemCount also treats as 0.
     */
    private List<RecommendCoursesBean> mBeans = new ArrayList<>();

    public StudentInfoRecyclerAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list only appear after
     * another notify call.
     */
    public void loadData(List<RecommendCoursesBean> list){
        this.mBeans = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type is compared with the ordinal of ITEM1 from MessageTabRecyclerAdapter's
        // enum, not this class's own ItemType; any other value inflates the course row.
        if (viewType == MessageTabRecyclerAdapter.ItemType.ITEM1.ordinal()) {
            View view = mInflater.inflate(R.layout.my_course_info_layout, parent, false);
            return new ItemHeaderViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_course_list_layout, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows carry nothing to bind.
        if (holder instanceof ItemHeaderViewHolder) {

        } else {
            // Rows index straight into mBeans, so position must be below its size; a null entry is
            // skipped and the recycled row keeps whatever it showed before.
            final RecommendCoursesBean bean = mBeans.get(position);
            if (bean != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.txt_content.setText(bean.name);
                // Only the first cover image is used; with an empty list an empty URL is passed
                // along with the same icon_learn placeholder resource.
                if (bean.coverImgList.size() > 0) {
                    ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImgList.get(0).url, R.mipmap.icon_learn, itemViewHolder.img_message);
                } else {
                    ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, "", R.mipmap.icon_learn, itemViewHolder.img_message);
                }
                if (bean.courseResults != null) {
                    // The text reads like "已学3节/共10节    学习进度30%".
                    itemViewHolder.txt_rate.setText("已学"+bean.courseResults.courseHoursLearnedNum+"节/共"+bean.courseHoursNum+"节" + "    学习进度"+bean.courseResults.courseSchedule+"%");
                }else{
                    // Without courseResults the learned count and percentage show as 0, while the
                    // total still comes from courseHoursNum, e.g. 已学0节/共10节    学习进度0%.
                    itemViewHolder.txt_rate.setText("已学0节/共"+bean.courseHoursNum+"节" + "    学习进度0%");
                }
                // Both branches set visibility because holders are reused; setting only VISIBLE
                // would leave the badge on a recycled row that now holds a course that is not new.
                if (bean.isNew) {
                    itemViewHolder.txt_new.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.txt_new.setVisibility(View.GONE);
                }
                // The listener captures this row's bean, so each rebind replaces it with the
                // current course; the id goes to CourseStageActivity under the courseId extra.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,
                                CourseStageActivity.class);
                        intent.putExtra("courseId",
                                bean.id);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans!=null?mBeans.size():0;
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets ITEM2's ordinal, 1, whatever the data holds.
        return ItemType.ITEM2.ordinal();
    }

    public enum ItemType {
        ITEM1, ITEM2
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txt_new,txt_content,txt_rate;
        ImageView img_message;

        ItemViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_content = view.findViewById(R.id.txt_content);
            txt_rate = view.findViewById(R.id.txt_rate);
            txt_new = view.findViewById(R.id.txt_new);
        }
    }

    class ItemHeaderViewHolder extends RecyclerView.ViewHolder {
        private int progress = 0;
        private Message message;
        ItemHeaderViewHolder(View view){
            super(view);
        }
    }

}
