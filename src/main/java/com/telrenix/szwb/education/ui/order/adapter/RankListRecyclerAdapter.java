/*
 * Displays a ranked list of users as RecyclerView rows. Each row shows a rank badge or number, an
 * avatar, a name, a department name and an integral, and a tap opens that user's personal home
 * page. loadData swaps in the backing list and redraws. onCreateViewHolder inflates one row
 * layout, ItemViewHolder looks up its views once, and onBindViewHolder fills them for each
 * position. The hosting Activity must be a BaseActivity, because the row click handler casts it to
 * start the next screen.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.RankListBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class RankListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as an Activity because it serves both the avatar loader and the cast to BaseActivity
     * when a row is tapped.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<RankListBean> mBeans = new ArrayList<>();
    private int colorType;

    public RankListRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, so the caller's later changes appear on the next redraw. A
     * null list is accepted and makes getItemCount return 0.
     */
    public void loadData(List<RankListBean> datas) {
        mBeans = datas;
        notifyDataSetChanged();
    }

    //item样式
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder = new ItemViewHolder(mInflater.inflate(R.layout.item_rank_list_layout, parent, false));
        return viewHolder;
    }

    //对item进行赋值
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RankListBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // Ranks of 4 and above are shown as text. Lower ranks get a medal image: for example,
            // ranking 7 shows the text "7", ranking 2 shows icon_rank_2, and ranking 0 falls into
            // the first-place branch. Both views have their visibility set in every branch,
            // because a recycled row may have shown the other style before.
            if (bean.ranking >= 4) {
                mHolder.img_rank.setVisibility(View.GONE);
                mHolder.txt_rank.setVisibility(View.VISIBLE);
                mHolder.txt_rank.setText(String.valueOf(bean.ranking));
            } else {
                mHolder.img_rank.setVisibility(View.VISIBLE);
                mHolder.txt_rank.setVisibility(View.GONE);
                if (bean.ranking <= 1) {
                    mHolder.img_rank.setBackgroundResource(R.mipmap.icon_rank_1);
                } else if (bean.ranking == 2) {
                    mHolder.img_rank.setBackgroundResource(R.mipmap.icon_rank_2);
                } else {
                    mHolder.img_rank.setBackgroundResource(R.mipmap.icon_rank_3);
                }
            }

            // Loads the avatar clipped to a circle, with icon_head as the fallback image.
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.avatar, R.mipmap.icon_head, mHolder.img_head);
            mHolder.txt_name.setText(bean.name);
            mHolder.txt_school.setText(bean.deptName);
            mHolder.txt_jf.setText(String.valueOf(bean.integral));

            // The listener captures this position's bean, so rebinding a recycled row replaces it
            // with one for the new bean. It passes id, name and avatar under the keys "userId",
            // "userName" and "userHeadImg".
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", bean.id);
                    bundle.putString("userName", bean.name);
                    bundle.putString("userHeadImg", bean.avatar);
                    ((BaseActivity) mContext).startUpActivity(PersonalHomeActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans !=null ? mBeans.size() : 0;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row, not on every bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_rank, txt_name, txt_school, txt_jf;
        ImageView img_rank, img_head;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txt_rank = itemView.findViewById(R.id.txt_rank);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_school = itemView.findViewById(R.id.txt_school);
            txt_jf = itemView.findViewById(R.id.txt_jf);

            img_rank = itemView.findViewById(R.id.img_rank);
            img_head = itemView.findViewById(R.id.img_head);
        }
    }
}
