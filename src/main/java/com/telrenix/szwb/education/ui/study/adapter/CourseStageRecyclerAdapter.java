/*
 * Renders a course's stage page from one list of CourseStageBean rows, using three layouts chosen
 * by typeStatus: 2 gives an exam card, 3 a course-details card with a collapsible description, and
 * any other value a lesson row. getItemViewType maps typeStatus to an ItemType ordinal, and
 * onCreateViewHolder inflates the matching layout from that ordinal. onBindViewHolder then picks
 * its branch by holder class, so all three must stay in step. Lesson rows open
 * CourseDetailsActivity. Exam cards open AnswerQuestionActivity through
 * BaseActivity.startUpActivity when attempts remain. The details card toggles its description
 * between two and ten lines.
 */
package com.telrenix.szwb.education.ui.study.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AssessmentBean;
import com.telrenix.szwb.education.entity.CourseStageBean;
import com.telrenix.szwb.education.entity.CouseDetailsBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.answer.AnswerQuestionActivity;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseStageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount returns 0 before loadData runs; loadData then keeps the
     * caller's list by reference.
     */
    private List<CourseStageBean> mBeans = new ArrayList<>();

    public CourseStageRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void loadData(List<CourseStageBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the ordinal from getItemViewType; any value that is neither ITEM1 nor ITEM3
        // falls through to the exam layout, which is what typeStatus 2 produces.
        if (viewType == ItemType.ITEM1.ordinal()) {
            return new Item1ViewHolder(mInflater.inflate(R.layout.item_course_stage1_list_layout, parent, false));
        } else if (viewType == ItemType.ITEM3.ordinal()) {
            return new Item3ViewHolder(mInflater.inflate(R.layout.item_course_details_layout, parent, false));
        }
        return new Item2ViewHolder(mInflater.inflate(R.layout.item_course_stage2_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CourseStageBean bean = mBeans.get(position);
        if (bean != null) {
            // Branches on the holder class instead of the view type; because RecyclerView reuses
            // holders only within their own view type, the class always matches the bean's
            // typeStatus.
            if (holder instanceof Item1ViewHolder) {
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                // A lesson tap passes the course id, the stage row's own id and isPublic to
                // CourseDetailsActivity, all read from the bean captured at bind time.
                item1ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                        intent.putExtra("courseId", bean.courseId);
                        intent.putExtra("id", bean.id);
                        intent.putExtra("isPublic", bean.isPublic);
                        mContext.startActivity(intent);
                    }
                });
                // Only position 0 shows the title header. If the first row is the details card or
                // an exam card, no lesson row shows the header at all.
                if (position == 0) {
                    item1ViewHolder.rlyt_title.setVisibility(View.VISIBLE);
                } else {
                    item1ViewHolder.rlyt_title.setVisibility(View.GONE);
                }
                item1ViewHolder.txt_title.setText(bean.title);
                item1ViewHolder.txt_learn_people.setText(bean.studentsNum);
                item1ViewHolder.txt_learn_time.setText(bean.courseResults.courseTitle);
                // courseState picks the colour of the learn-time text: 2 and 0 each have their own
                // colour, and every other value shares a third.
                if (bean.courseResults.courseState == 2) {
                    item1ViewHolder.txt_learn_time.setTextColor(Color.parseColor("#FF999999"));
                } else if (bean.courseResults.courseState == 0) {
                    item1ViewHolder.txt_learn_time.setTextColor(Color.parseColor("#FF06B349"));
                } else {
                    item1ViewHolder.txt_learn_time.setTextColor(Color.parseColor("#FFEB3D3C"));
                }
                // hoursType 2 gets the office icon; any other value gets the play icon.
                if (bean.hoursType == 2) {
                    item1ViewHolder.img_office_video.setImageResource(R.mipmap.icon_office);
                } else {
                    item1ViewHolder.img_office_video.setImageResource(R.mipmap.icon_learn_rate_play_bg);
                }

            } else if (holder instanceof Item2ViewHolder) {
                Item2ViewHolder item2ViewHolder = (Item2ViewHolder) holder;
                // Exam fields live on bean.assessmentBean; when it is null, nothing in this card
                // is rebound.
                final AssessmentBean assessmentBean = bean.assessmentBean;
                if (assessmentBean != null) {
                    item2ViewHolder.txt_examName.setText(assessmentBean.examName);
                    item2ViewHolder.txt_passingNumber.setText(assessmentBean.passingNumber);
                    item2ViewHolder.txt_timeLength.setText(assessmentBean.timeLength);
                    item2ViewHolder.txt_examQuestionNum.setText(assessmentBean.examQuestionNum);
                    item2ViewHolder.txt_totalScore.setText(assessmentBean.totalScore);
                    item2ViewHolder.txt_rateName.setText(assessmentBean.rateName);
                    item2ViewHolder.txt_examRemainingTitle.setText(assessmentBean.examRemainingTitle);
                    item2ViewHolder.txt_resultsTypeName.setText(assessmentBean.resultsTypeName);
                    // resultsType 1 shows the course_yes image and 2 the course_no image; any
                    // other value hides the status icon, which also clears a state left by a
                    // recycled row.
                    if (assessmentBean.resultsType == 1) {
                        item2ViewHolder.course_staus.setVisibility(View.VISIBLE);
                        item2ViewHolder.course_staus.setImageResource(R.mipmap.course_yes);
                    } else if (assessmentBean.resultsType == 2) {
                        item2ViewHolder.course_staus.setVisibility(View.VISIBLE);
                        item2ViewHolder.course_staus.setImageResource(R.mipmap.course_no);
                    } else {
                        item2ViewHolder.course_staus.setVisibility(View.GONE);
                    }

                    item2ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked at tap time against the bean captured at bind time: with
                            // examRemainingNum 0 the tap does nothing. Otherwise the exam id goes
                            // under "data" with examType 3, and the host Activity must be a
                            // BaseActivity for the cast to succeed.
                            if (assessmentBean.examRemainingNum > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("data", assessmentBean.examId);
                                bundle.putInt("examType", 3);
                                ((BaseActivity) mContext).startUpActivity(AnswerQuestionActivity.class, bundle);
                            }
                        }
                    });
                }
            } else if (holder instanceof Item3ViewHolder) {
                final Item3ViewHolder item3ViewHolder = (Item3ViewHolder) holder;
                CouseDetailsBean couseDetailsBean = bean.couseDetailsBean;
                if (couseDetailsBean != null) {
                    item3ViewHolder.txt_today_learn_time.setText("今日学习" + couseDetailsBean.todayCourseDateTime);
                    item3ViewHolder.txt_week_learn_time.setText("本周学习" + couseDetailsBean.weekCourseDateTime);
                    item3ViewHolder.txt_studentsNum.setText(couseDetailsBean.studentsNum);
                    item3ViewHolder.txt_description.setText(couseDetailsBean.description);
                    // Resets to collapsed on every bind because the holder's flag and line limit
                    // survive recycling from another details row.
                    item3ViewHolder.isShowAll = false;
                    item3ViewHolder.txt_description.setMaxLines(2);

                    // show the expand toggle only when the description is truncated
                    item3ViewHolder.txt_description.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the view is laid out, when getLayout and getLineCount
                            // reflect the two-line limit. A positive ellipsis count on the last
                            // shown line means the text was cut. For example, a description
                            // needing five lines shows two, so offset is 1, the count is positive
                            // and the toggle appears.
                            int offset = item3ViewHolder.txt_description.getLineCount() - 1;
                            Layout l = item3ViewHolder.txt_description.getLayout();
                            int ss = l.getEllipsisCount(offset);
                            if (ss > 0) {
                                item3ViewHolder.txt_zk.setVisibility(View.VISIBLE);
                                // Re-applies the collapsed state and sets the expand label, so the
                                // toggle always starts in step with the two-line limit.
                                item3ViewHolder.isShowAll = false;
                                item3ViewHolder.txt_description.setMaxLines(2);
                                item3ViewHolder.txt_zk.setText("查看全部");
                            } else {
                                // A description that fits in two lines needs no toggle, so it is
                                // hidden.
                                item3ViewHolder.txt_zk.setVisibility(View.GONE);
                            }
                        }
                    });
                    item3ViewHolder.txt_zk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips isShowAll. Expanding allows ten lines and shows the collapse
                            // label; collapsing returns to two lines and the expand label. A
                            // description longer than ten lines stays cut even when expanded.
                            if (item3ViewHolder.isShowAll) {
                                item3ViewHolder.isShowAll = false;
                                item3ViewHolder.txt_description.setMaxLines(2);
                                item3ViewHolder.txt_zk.setText("查看全部");
                            } else {
                                item3ViewHolder.isShowAll =true;
                                item3ViewHolder.txt_description.setMaxLines(10);
                                item3ViewHolder.txt_zk.setText("收起");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The ordinals serve as the view-type ints. getItemViewType and onCreateViewHolder both go
     * through ordinal(), so reordering the constants changes the numbers but keeps the two methods
     * consistent.
     */
    public enum ItemType {
        ITEM1,
        ITEM2,
        ITEM3
    }

    class Item3ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_today_learn_time;
        TextView txt_week_learn_time;
        TextView txt_studentsNum;
        TextView txt_description;
        TextView txt_zk;
        /**
         * Expand state lives on the holder, not the bean, so it is not kept across rebinds; each
         * bind starts collapsed.
         */
        boolean isShowAll;

        Item3ViewHolder(View view) {
            super(view);
            txt_today_learn_time = view.findViewById(R.id.txt_today_learn_time);
            txt_week_learn_time = view.findViewById(R.id.txt_week_learn_time);
            txt_studentsNum = view.findViewById(R.id.txt_studentsNum);
            txt_description = view.findViewById(R.id.txt_description);
            txt_zk = view.findViewById(R.id.txt_zk);
        }
    }

    class Item2ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_examName;
        TextView txt_passingNumber;
        TextView txt_timeLength;
        TextView txt_examQuestionNum;
        TextView txt_totalScore;
        TextView txt_rateName;
        TextView txt_examRemainingTitle;
        TextView txt_resultsTypeName;
        ImageView course_staus;

        Item2ViewHolder(View view) {
            super(view);
            txt_examName = view.findViewById(R.id.txt_examName);
            txt_passingNumber = view.findViewById(R.id.txt_passingNumber);
            txt_timeLength = view.findViewById(R.id.txt_timeLength);
            txt_examQuestionNum = view.findViewById(R.id.txt_examQuestionNum);
            txt_totalScore = view.findViewById(R.id.txt_totalScore);
            txt_rateName = view.findViewById(R.id.txt_rateName);
            txt_examRemainingTitle = view.findViewById(R.id.txt_examRemainingTitle);
            txt_resultsTypeName = view.findViewById(R.id.txt_resultsTypeName);
            course_staus = view.findViewById(R.id.course_staus);
        }
    }

    class Item1ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlyt_title;
        TextView txt_title;
        TextView txt_learn_people;
        TextView txt_learn_time;
        TextView txt_num;
        ImageView img_office_video;

        Item1ViewHolder(View view) {
            super(view);
            rlyt_title = view.findViewById(R.id.rlyt_title);
            txt_title = view.findViewById(R.id.txt_title);
            txt_learn_people = view.findViewById(R.id.txt_learn_people);
            txt_learn_time = view.findViewById(R.id.txt_learn_time);
            txt_num = view.findViewById(R.id.txt_num);
            img_office_video = view.findViewById(R.id.img_office_video);
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // typeStatus 2 maps to ITEM2 and 3 to ITEM3; every other value, including 0 and 1, maps to
        // ITEM1. For example, a list with typeStatus [3,1,1,2] shows a details card, two lesson
        // rows and then an exam card.
        if (mBeans.get(position).typeStatus == 2) {
            return ItemType.ITEM2.ordinal();
        } else if (mBeans.get(position).typeStatus == 3) {
            return ItemType.ITEM3.ordinal();
        }
        return ItemType.ITEM1.ordinal();
    }
}
