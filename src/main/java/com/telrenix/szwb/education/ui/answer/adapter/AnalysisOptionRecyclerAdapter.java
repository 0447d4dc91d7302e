/*
 * Shows a question's answer options in a RecyclerView and marks each row by whether it is selected
 * and whether it is the correct answer. loadData swaps in the list, and onBindViewHolder draws
 * each row and attaches a click handler. That handler edits the selection flags directly on the
 * shared bean list, redraws every row and posts a NOTIFY_SELECT_ANSWER1 event on the default
 * EventBus. The category code given at construction decides whether a tap clears the other
 * selections first.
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
import com.telrenix.szwb.education.entity.answer.AnalysisOptionsBean;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnalysisOptionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<AnalysisOptionsBean> mBeans = new ArrayList<>();
    /**
     * Only compared against the literal "duoxuan"; any other value, empty or null included, makes
     * each tap clear all options first.
     */
    private String categoryCode = "";

    public AnalysisOptionRecyclerAdapter(Activity context, String categoryCode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.categoryCode = categoryCode;
    }

    /**
     * Keeps the caller's list itself, so flag changes made by taps show up in that same list; a
     * null list is tolerated because getItemCount then reports zero rows.
     */
    public void loadData(List<AnalysisOptionsBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_question_option_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AnalysisOptionsBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The label joins the option value and text with a dot, so answerVal "A" and
            // answerText "4" give "A.4".
            itemViewHolder.txt_option_content.setText(bean.answerVal + "." + bean.answerText);
            // There are four icon states: selected and correct shows icon_select_green, selected
            // and wrong shows icon_select_error, unselected but correct shows greed_lx, and
            // everything else shows icon_select_default, so the correct option stays marked even
            // when it was not chosen.
            if (bean.isSelected) {
                if (bean.isCorrect) {
                    itemViewHolder.img_option.setImageResource(R.mipmap.icon_select_green);
                } else {
                    itemViewHolder.img_option.setImageResource(R.mipmap.icon_select_error);
                }
            } else {
                if (bean.isCorrect) {
                    itemViewHolder.img_option.setImageResource(R.mipmap.greed_lx);
                } else {
                    itemViewHolder.img_option.setImageResource(R.mipmap.icon_select_default);
                }
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单选将之前的全部取消
                    if (!"duoxuan".equals(categoryCode)) {
                        for (AnalysisOptionsBean optionsBean : mBeans) {
                            optionsBean.isSelected = false;
                        }
                    }
                    // The toggle runs after the clear, so tapping the already selected option in
                    // single-choice mode leaves nothing selected, while in "duoxuan" mode it
                    // removes only that one.
                    bean.isSelected = !bean.isSelected;
                    // Redraws every row, not just this one, because the clear loop may have
                    // changed the others.
                    notifyDataSetChanged();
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
