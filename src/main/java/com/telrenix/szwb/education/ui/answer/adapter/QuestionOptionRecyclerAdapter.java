/*
 * Shows selectable answer options for a question being answered, with only a selected or
 * unselected icon. Taps change isSelect on the beans in the shared list, redraw all rows and post
 * NOTIFY_SELECT_ANSWER1 on the default EventBus. The category code chosen at construction decides
 * whether a tap clears the other options first.
 */
package com.telrenix.szwb.education.ui.answer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.answer.QuestionOptionsBean;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionOptionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<QuestionOptionsBean> mBeans = new ArrayList<>();
    /**
     * Only "duoxuan" keeps the other selections on tap; any other value, empty included, makes
     * each tap clear all options first.
     */
    private String categoryCode = "";

    public QuestionOptionRecyclerAdapter(Activity context, String categoryCode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.categoryCode = categoryCode;
    }

    /**
     * Keeps the caller's list, so selections made by taps are visible in that same list once the
     * event fires.
     */
    public void loadData(List<QuestionOptionsBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_question_option_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuestionOptionsBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The label joins value and text with a dot, e.g. "B" and "42" give "B.42".
            itemViewHolder.txt_option_content.setText(bean.answerVal + "." + bean.answerText);
            // Correctness is not shown here, only whether the option is picked.
            if (bean.isSelect) {
                itemViewHolder.img_option.setImageResource(R.mipmap.icon_select_green);
            } else {
                itemViewHolder.img_option.setImageResource(R.mipmap.icon_select_default);
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单选将之前的全部取消
                    if (!"duoxuan".equals(categoryCode)) {
                        for (QuestionOptionsBean optionsBean : mBeans) {
                            // Null entries are skipped here just as they are when binding.
                            if (optionsBean != null) {
                                optionsBean.isSelect = false;
                            }
                        }
                    }
                    // The toggle runs after the clear, so in single-choice mode tapping the
                    // selected option deselects it and leaves no answer; in "duoxuan" mode it
                    // toggles only this option.
                    bean.isSelect = !bean.isSelect;
                    notifyDataSetChanged();
                    // Posted after the flags change so that a subscriber reading the beans sees
                    // the new selection; the event itself carries no option data.
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_SELECT_ANSWER1));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView txt_option_content;
        ImageView img_option;

        ItemViewHolder(View view) {
            super(view);
            img_option = view.findViewById(R.id.img_option);
            txt_option_content = view.findViewById(R.id.txt_option_content);
        }
    }
}
