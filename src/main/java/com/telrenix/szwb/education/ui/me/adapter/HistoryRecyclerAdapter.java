/*
 * Lists viewing history, where each row shows a cover image, title and introduction, and a tap
 * acts according to the entry's dataTypeId. Rows come from loadData, which replaces the list and
 * redraws. On a tap, the handler either starts a detail screen directly or, for news, only sends a
 * details request through NewsModelImpl, tagged with an event type.
 */
package com.telrenix.szwb.education.ui.me.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.account.HistoryBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HistoryBean> mBeans = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;

    /**
     * The activity must be a BaseActivity for rows of type 4, whose click casts it. The other
     * types need only a plain Activity.
     */
    public HistoryRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference. Null shows no rows, because getItemCount returns zero
     * for it.
     */
    public void loadData(List<HistoryBean> beans) {
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_history_list_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final HistoryBean bean = mBeans.get(i);
        if (bean == null)
            return;

        ItemViewHolder mHolder = (ItemViewHolder) viewHolder;
        // Only the first cover is shown. With no cover the default image is shown.
        if (bean.coverImgList != null && bean.coverImgList.size() > 0) {
            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImgList.get(0).url, R.mipmap.friends_default_bigbg, mHolder.img_pic);
        } else {
            mHolder.img_pic.setImageResource(R.mipmap.friends_default_bigbg);
        }
        mHolder.txt_title.setText(bean.title);
        mHolder.txt_content.setText(bean.introduce);

        // A new listener is set on each bind, so a recycled row acts on the bean captured here and
        // not on the one it showed before.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: dataTypeId 2 with dataId 15 starts CourseDetailsActivity with courseId
                // 15 and id -1. Values outside 1 to 4 match no branch, and the tap does nothing.
                if (bean.dataTypeId == 1) {//新闻
                    // Only a details request is sent here, using the saved user token and dataId
                    // and tagged NETWORK_HISTORY_GET_NEW_DETAILS. Nothing in this adapter opens a
                    // screen for news.
                    NewsModelImpl.getInstance().getNewsDetails(SharedPreferenceHelper.getUserToken(mContext), bean.dataId, EventType.NETWORK_HISTORY_GET_NEW_DETAILS);
                } else if (bean.dataTypeId == 2) {//课程
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", bean.dataId);
                    intent.putExtra("id", -1);
                    mContext.startActivity(intent);
                } else if (bean.dataTypeId == 3) {
                    // nothing to open for this type
                } else if (bean.dataTypeId == 4) {//圈子
                    // Circle entries pass their dataId under "DATA" through the BaseActivity
                    // helper rather than an explicit Intent.
                    Bundle bundle = new Bundle();
                    bundle.putInt("DATA", bean.dataId);
                    ((BaseActivity) mContext).startUpActivity(CircleDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_pic;
        TextView txt_title;
        TextView txt_content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_content = itemView.findViewById(R.id.txt_content);
        }
    }
}
