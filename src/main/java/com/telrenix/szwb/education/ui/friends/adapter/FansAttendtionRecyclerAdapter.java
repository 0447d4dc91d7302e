/*
 * Shows a list of FollowBean users, one row layout each, with avatar, name, follower count and a
 * follow button, bound from the list handed to loadData. Tapping the button passes the user token,
 * the row's bean and the adapter's type to AccountModelImpl.createRemoveFollow. Tapping the avatar
 * opens PersonalHomeActivity for that user. Binding never changes a bean, so the button's look
 * changes only when a row is bound again.
 */
package com.telrenix.szwb.education.ui.friends.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.FollowBean;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class FansAttendtionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<FollowBean> mBeans = new ArrayList<>();
    private Activity mContext;
    /**
     * Set at construction and passed unchanged with every follow-button request; the adapter
     * itself never branches on it.
     */
    private int type;

    public FansAttendtionRecyclerAdapter(Activity context, int type) {
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 刷新UI
     *
     * @param data
     */
    public void loadData(List<FollowBean> data) {
        // Stores the given list reference, not a copy, and redraws every row; null is accepted and
        // shows an empty list.
        this.mBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Item1ViewHolder(mInflater.inflate(R.layout.item_fans_attendtion, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FollowBean bean = mBeans.get(position);
        // A null entry skips all binding for that row.
        if (bean != null) {
            Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
            // Set again on every bind because holders are reused between rows.
            item1ViewHolder.txt_fans.setVisibility(View.VISIBLE);
            // Each branch sets background, text and text colour together, so a reused holder never
            // mixes the followed and unfollowed styles.
            if (bean.isFollow) {
                item1ViewHolder.txt_fans.setBackgroundResource(R.drawable.shape_button_round_white_bg);
                item1ViewHolder.txt_fans.setText("已关注");
                item1ViewHolder.txt_fans.setTextColor(Color.BLACK);
            } else {
                item1ViewHolder.txt_fans.setBackgroundResource(R.drawable.shape_button_round_red_bg);
                item1ViewHolder.txt_fans.setText("关注");
                item1ViewHolder.txt_fans.setTextColor(Color.WHITE);
            }
            item1ViewHolder.txt_fans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read at tap time, not bind time, and neither the bean nor the
                    // button is updated here.
                    AccountModelImpl.getInstance().createRemoveFollow(SharedPreferenceHelper.getUserToken(mContext), bean, type);
                }
            });
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.avatar, R.mipmap.head_icon, item1ViewHolder.img_head);
            item1ViewHolder.txt_name.setText(bean.name);
            // Cleared on every bind; the content line is never filled from the bean.
            item1ViewHolder.txt_content.setText("");
            // For fansNum 12 the label reads "粉丝数：12".
            item1ViewHolder.txt_num.setText("粉丝数：" + bean.fansNum);
            item1ViewHolder.img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are keyed userId, userName and userHeadImg. The cast below needs
                    // mContext to be a BaseActivity, or tapping the avatar throws
                    // ClassCastException.
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", bean.accountId);
                    bundle.putString("userName", bean.name);
                    bundle.putString("userHeadImg", bean.avatar);
                    ((BaseActivity) mContext).startUpActivity(PersonalHomeActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    class Item1ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_head;
        TextView txt_fans, txt_name, txt_content, txt_num;

        Item1ViewHolder(View itemView) {
            super(itemView);
            img_head = itemView.findViewById(R.id.img_head);
            txt_fans = itemView.findViewById(R.id.txt_fans);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_num = itemView.findViewById(R.id.txt_num);
        }
    }
}
