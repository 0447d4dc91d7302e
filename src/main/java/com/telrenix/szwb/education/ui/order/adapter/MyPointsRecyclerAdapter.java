/*
 * Shows points tasks, each with its name, explanation, the points it awards and an action button.
 * The button's look depends on whether the task is already completed. Tapping an unfinished task
 * asks ActivityFactoryImpl to open the screen described by the bean's link fields. The list is
 * replaced wholesale through loadData.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.PointsRulesBean;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;

import java.util.ArrayList;
import java.util.List;

public class MyPointsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private int colorType;

    private List<PointsRulesBean> mBeans = new ArrayList<>();

    public MyPointsRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Takes the list reference as given and redraws all rows; a null list shows nothing.
     */
    public void loadData(List<PointsRulesBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_my_points_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PointsRulesBean bean = mBeans.get(position);
        if (bean != null) {
                // The cast matches because only ItemViewHolder is ever created.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.txt_title.setText(bean.name);
                itemViewHolder.txt_prompt.setText(bean.explain);
                itemViewHolder.txt_jf.setText(String.valueOf(bean.integral));
                // Tasks worth zero or fewer points hide both the points icon and the number,
                // though the number text is still set above.
                if (bean.integral > 0) {
                    itemViewHolder.img_jf.setVisibility(View.VISIBLE);
                    itemViewHolder.txt_jf.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.img_jf.setVisibility(View.GONE);
                    itemViewHolder.txt_jf.setVisibility(View.GONE);
                }
                // Completed tasks get the white rounded background with gray text; open ones get
                // the red outline with red text.
                if (bean.completeFlg) {
                    itemViewHolder.txt_complete.setBackgroundResource(R.drawable.shape_button_round_white_bg);
                    itemViewHolder.txt_complete.setTextColor(Color.parseColor("#999999"));
                } else {
                    itemViewHolder.txt_complete.setBackgroundResource(R.drawable.share_rect_line_red);
                    itemViewHolder.txt_complete.setTextColor(Color.parseColor("#EB3D3B"));
                }
                // The label puts integral first and maxValue second, so integral 5 and maxValue 20
                // yield a text containing 5 and then 20.
                itemViewHolder.txt_data.setText("已获" + bean.integral + "分/每日上限" + bean.maxValue + "分");
                itemViewHolder.txt_complete.setText(bean.buttonName);
                itemViewHolder.txt_complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // completeFlg is read at tap time from the bean bound to this row, so a
                        // completed task's button does nothing.
                        if (!bean.completeFlg) {
                            ActivityFactoryImpl.getInstance().createActivity(mContext,  bean.linkHead,bean.linkContent);
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_prompt, txt_jf, txt_complete, txt_data;
        ImageView img_jf;

        /**
         * Finds each child view once, so repeated binds only set values.
         */
        ItemViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_jf = itemView.findViewById(R.id.txt_jf);
            txt_prompt = itemView.findViewById(R.id.txt_prompt);
            txt_complete = itemView.findViewById(R.id.txt_complete);
            img_jf = itemView.findViewById(R.id.img_jf);
            txt_data = itemView.findViewById(R.id.txt_data);
        }
    }
}
