/*
 * Displays a question's images in a RecyclerView and opens a full-screen viewer on tap. Each row
 * loads the bean's url through ImageLoadHelper into one of two ImageViews: a lone image uses the
 * second view with a big placeholder, and several images use the first view with a small one. The
 * click handler collects every bean's urlMax in list order and starts PhotoViewActivity through
 * the hosting BaseActivity, passing the tapped index.
 */
package com.telrenix.szwb.education.ui.answer.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.PhotoViewActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：答题图片适配器
 */
public class QuestionImageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<CoverBean> mBeans = new ArrayList<>();

    public QuestionImageRecyclerAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list as is; null is tolerated because getItemCount then returns zero.
     */
    public void loadData(List<CoverBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_question_image_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CoverBean bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The layout depends on the size of the whole list, not on the row, so all rows switch
            // together when a single image becomes several. Each branch also hides the other view
            // because holders are reused between binds.
            if (mBeans.size() == 1) {
                itemViewHolder.img_message_second.setVisibility(View.VISIBLE);
                itemViewHolder.img_message.setVisibility(View.GONE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url,
                        R.mipmap.icon_bbs_big_default, itemViewHolder.img_message_second);
            } else {
                itemViewHolder.img_message_second.setVisibility(View.GONE);
                itemViewHolder.img_message.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.url,
                        R.mipmap.default_main_small_bg, itemViewHolder.img_message);
            }
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built at click time from the current list, so the viewer gets the large-size
                    // urls rather than the url shown in the row.
                    ArrayList<String> images = new ArrayList<>();
                    for (CoverBean coverBean : mBeans) {
                        images.add(coverBean.urlMax);
                    }
                    Bundle bundle = new Bundle();
                    // position is captured at bind time; with three images, tapping the second
                    // sends CLICK_POSITION 1 together with all three urlMax values.
                    bundle.putInt("CLICK_POSITION", position);
                    bundle.putStringArrayList("image_url_list", images);
                    ((BaseActivity) mContext).startUpActivity(PhotoViewActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list so that onBindViewHolder is never called on it.
        return mBeans == null ? 0 : mBeans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView img_message, img_message_second;

        ItemViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            img_message_second = view.findViewById(R.id.img_message_second);
        }
    }
}
