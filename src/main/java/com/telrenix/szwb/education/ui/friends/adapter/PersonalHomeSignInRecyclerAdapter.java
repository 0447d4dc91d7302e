/*
 * Lists SignInBean posts on a personal home page, one row layout each, from the list handed to
 * loadData. A row shows author, avatar, like count and state, text, time and the first cover image
 * as a thumbnail. Tapping the thumbnail opens PhotoViewActivity on the full-size URLs of all
 * covers. Tapping the like icon calls NewsModelImpl.createLike with target type 9 and the
 * NETWORK_CREATE_LIKE_ZX_SIGN event.
 */
package com.telrenix.szwb.education.ui.friends.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeSignInRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SignInBean> mBeans = new ArrayList<>();
    private Activity mContext;

    public PersonalHomeSignInRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 刷新UI
     *
     * @param data
     */
    public void loadData(List<SignInBean> data) {
        // Keeps the list reference, not a copy, and redraws all rows; null shows an empty list.
        this.mBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_signin_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SignInBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The label view is hidden on every row of this list.
            viewHolder.txt_lable.setVisibility(View.GONE);
            viewHolder.txt_name.setText(bean.name);
            viewHolder.txt_num.setText(String.valueOf(bean.likeNum));
            viewHolder.txt_content.setText(bean.content);
            viewHolder.txt_time.setText(bean.createTime);
            // Only the icon reflects isLike; the count comes from likeNum, and a tap changes
            // neither here.
            if (bean.isLike) {
                viewHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
            } else {
                viewHolder.img_dz.setImageResource(R.mipmap.icon_default_dz);
            }
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.avatar, R.mipmap.icon_head, viewHolder.img_head);
            // The thumbnail uses the first cover's url. Visibility is set in both branches because
            // holders are reused, so a row without covers does not keep another row's image.
            if (bean.coverImgList != null && bean.coverImgList.size() > 0) {
                viewHolder.img_message_second.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.coverImgList.get(0).url, R.mipmap.friends_default_bigbg, viewHolder.img_message_second);
            } else {
                viewHolder.img_message_second.setVisibility(View.GONE);
            }
            // The listener is attached on every row and checks the list again, so a tap with no
            // covers does nothing. For three covers it collects their three urlMax values in order
            // and opens the viewer at index 0, the image shown as the thumbnail.
            viewHolder.img_message_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.coverImgList != null && bean.coverImgList.size() > 0) {
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        for (CoverBean coverBean : bean.coverImgList) {
                            stringArrayList.add(coverBean.urlMax);
                        }
                        // mContext must be a BaseActivity, or the cast below throws
                        // ClassCastException on tap.
                        Bundle bundle = new Bundle();
                        bundle.putInt("CLICK_POSITION", 0);
                        bundle.putStringArrayList("image_url_list", stringArrayList);
                        ((BaseActivity) mContext).startUpActivity(PhotoViewActivity.class, bundle);
                    }
                }
            });
            viewHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read at tap time, and the row is not updated here.
                    NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), bean.id, 9, EventType.NETWORK_CREATE_LIKE_ZX_SIGN);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Caches the row's eight views once per inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head, img_message_second, img_dz;

        TextView txt_lable, txt_name, txt_num, txt_content, txt_time;

        ItemViewHolder(View itemView) {
            super(itemView);
            txt_lable = itemView.findViewById(R.id.txt_lable);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_num = itemView.findViewById(R.id.txt_num);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_time = itemView.findViewById(R.id.txt_time);
            img_head = itemView.findViewById(R.id.img_head);
            img_message_second = itemView.findViewById(R.id.img_message_second);
            img_dz = itemView.findViewById(R.id.img_dz);
        }
    }
}
