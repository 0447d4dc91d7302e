/*
 * Lists answer records, one row per AnswerRecordBean, showing its name, year, time and accuracy
 * and an icon chosen from the bean's own resultsType. Tapping a row opens AnswerAnalysisActivity
 * through the hosting BaseActivity and passes the record id and the resultsType the adapter was
 * built with. The context given to the constructor must therefore be a BaseActivity, or the cast
 * in the click handler fails.
 */
package com.telrenix.szwb.education.ui.answer.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.answer.AnswerRecordBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.answer.AnswerAnalysisActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：答题记录适配器
 */
public class AnswerRecordRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<AnswerRecordBean> mBeans = new ArrayList<>();
    /**
     * Sent unchanged with every row's click, independent of each bean's own resultsType, which
     * only picks the row icon and text.
     */
    private int resultsType = 0;

    public AnswerRecordRecyclerAdapter(Activity context, int resultsType) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.resultsType = resultsType;
    }

    /**
     * Stores the given list as is; a null list yields zero rows through getItemCount.
     */
    public void loadData(List<AnswerRecordBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mInflater.inflate(R.layout.item_answer_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnswerRecordBean bean = mBeans.get(position);
        if (bean != null) {
            Item1ViewHolder itemViewHolder = (Item1ViewHolder) holder;
            itemViewHolder.txt_title.setText(bean.examName);
            itemViewHolder.txt_num.setText(bean.examYear);
            // A resultsType of 2 adds the error count to the summary line and shows ansewer_no;
            // any other value leaves the count out and shows answer_yes. For example, time "10",
            // accuracy "80%" and 3 errors give "用时：10 80%  错题：3".
            if (bean.resultsType == 2) {
                itemViewHolder.txt_complete_num.setText("用时：" + bean.examTime + " " + bean.accuracy + "  错题：" + bean.errorQuestionsNum);
                itemViewHolder.img_answer_status.setImageResource(R.mipmap.ansewer_no);
            } else {
                itemViewHolder.txt_complete_num.setText("用时：" + bean.examTime + " " + bean.accuracy);
                itemViewHolder.img_answer_status.setImageResource(R.mipmap.answer_yes);
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record id goes under "data" and the adapter's resultsType under
                    // "resultsType"; renaming either key changes what the opened screen receives.
                    Bundle bundle = new Bundle();
                    bundle.putInt("data", bean.id);
                    bundle.putInt("resultsType", resultsType);
                    ((BaseActivity) mContext).startUpActivity(AnswerAnalysisActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards against loadData(null), which would otherwise make size() throw.
        return mBeans == null ? 0 : mBeans.size();
    }

    class Item1ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_title;
        TextView txt_complete_num;
        TextView txt_num;
        ImageView img_answer_status;

        Item1ViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_complete_num = view.findViewById(R.id.txt_complete_num);
            txt_num = view.findViewById(R.id.txt_num);
            img_answer_status = view.findViewById(R.id.img_answer_status);
        }
    }
}
