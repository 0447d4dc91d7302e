/*
 * Shows sign-in entries, each with an avatar, name, like count, text, time and an optional first
 * cover image, and lets the user enlarge the cover or send a like. The first two rows get heading
 * labels, and the second row can also show today's sign-in count from mTotal. getItemViewType
 * returns ITEM2 for every position, so onCreateViewHolder builds ItemViewHolder and the cast in
 * onBindViewHolder relies on that.
 */
package com.telrenix.szwb.education.ui.me.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

public class SignInRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SignInBean> mBeans = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * The count shown on the second row; a value of zero or less hides it. It is read only when a
     * row is bound.
     */
    private int mTotal;

    /**
     * recyclerview类型
     */
    public enum ItemType {
        ITEM1, ITEM2
    }

    public SignInRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not trigger a redraw by itself. Call it before loadData, or before another notify, for
     * the new count to appear.
     */
    public void setTotal(int total) {
        mTotal = total;
    }

    /**
     * Keeps the caller's list by reference. Null yields zero rows.
     */
    public void loadData(List<SignInBean> beans) {
        this.mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Picks the layout from the type returned by getItemViewType. Since that method reports
        // ITEM2 everywhere, the item layout is the one inflated.
        if (i == ItemType.ITEM1.ordinal()) {
            return new ItemTopViewHolder(mInflater.inflate(R.layout.sign_main_top_layout, viewGroup, false));
        } else {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_signin_layout, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SignInBean bean = mBeans.get(i);
        if (bean == null)
            return;

        ItemViewHolder mHolder = (ItemViewHolder) viewHolder;
        // The label is hidden first because holders are recycled. Without this reset, a row reused
        // at position 5 could still show the heading from position 0 or 1.
        mHolder.txt_lable.setVisibility(View.GONE);
        mHolder.txt_name.setText(bean.name);
        mHolder.txt_num.setText(String.valueOf(bean.likeNum));
        mHolder.txt_content.setText(bean.content);
        mHolder.txt_time.setText(bean.createTime);

        // Headings depend on position, not on data: row 0 opens one section and row 1 opens the
        // next, whichever beans they hold.
        if (i == 0) {
            mHolder.txt_lable.setVisibility(View.VISIBLE);
            mHolder.txt_lable.setText("早签榜");
        } else if (i == 1) {
            mHolder.txt_lable.setVisibility(View.VISIBLE);
            mHolder.txt_lable.setText("最新签到");
        }

        if (bean.isLike) {
            mHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
        } else {
            mHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
        }

        // Example: with mTotal 12, the second row reads （今日已打卡12人）. With mTotal 0, or on any other
        // row, the count is hidden.
        if (mTotal > 0 && i == 1) {
            mHolder.txt_sign_num.setVisibility(View.VISIBLE);
            mHolder.txt_sign_num.setText("（今日已打卡" + mTotal + "人）");
        } else {
            mHolder.txt_sign_num.setVisibility(View.GONE);
        }

        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.avatar, R.mipmap.icon_head, mHolder.img_head);
        // Hiding the cover on rows without images keeps a recycled row from showing the previous
        // bean's picture.
        if (bean.coverImgList != null && bean.coverImgList.size() > 0) {
            mHolder.img_message_second.setVisibility(View.VISIBLE);
            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImgList.get(0).url, R.mipmap.friends_default_bigbg, mHolder.img_message_second);
        } else {
            mHolder.img_message_second.setVisibility(View.GONE);
        }
        // The click handler checks the cover list again, so a tap on a hidden or empty cover does
        // nothing.
        mHolder.img_message_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看大图
                if (bean.coverImgList != null && bean.coverImgList.size() > 0) {
                    ArrayList<String> imgUrls = new ArrayList<>();
                    // The enlarged view gets the first cover's urlMax, not the url used for the
                    // thumbnail, wrapped as a one-item list under "image_url_list".
                    imgUrls.add(bean.coverImgList.get(0).urlMax);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("image_url_list", imgUrls);
                    ((BaseActivity)mContext).startUpActivity(PhotoViewActivity.class,bundle);
                }
            }
        });
        mHolder.img_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a like for this bean's id with type 9, tagged with the sign-in like event.
                // The icon is not changed here; it follows isLike only when the row is bound
                // again.
                NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext),bean.id,9,EventType.NETWORK_CREATE_LIKE_ZX_SIGN);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ItemType.ITEM2.ordinal();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_lable;
        TextView txt_name;
        TextView txt_num;
        TextView txt_content;
        TextView txt_time;
        ImageView img_head;
        ImageView img_message_second;
        ImageView img_dz;
        TextView txt_sign_num;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txt_lable = itemView.findViewById(R.id.txt_lable);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_num = itemView.findViewById(R.id.txt_num);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_time = itemView.findViewById(R.id.txt_time);
            img_head = itemView.findViewById(R.id.img_head);
            img_message_second = itemView.findViewById(R.id.img_message_second);
            img_dz = itemView.findViewById(R.id.img_dz);
            txt_sign_num = itemView.findViewById(R.id.txt_sign_num);
        }
    }

    class ItemTopViewHolder extends RecyclerView.ViewHolder {

        public ItemTopViewHolder(View itemView) {
            super(itemView);
        }
    }
}
