/*
 * Drives the circle feed, mixing banner rows and post rows in one list. getItemViewType maps a
 * bean with uiType 1 to the banner layout and any other bean to the post layout, and
 * onCreateViewHolder picks the holder by that ordinal. A banner row auto-plays the bean's ad list
 * and hands a tapped ad to ActivityFactoryImpl. A post row fills in author, text, counts and like
 * icon, builds a nested image grid, and opens the author's PersonalHomeActivity or the post's
 * CircleDetailsActivity on tap. The Activity passed in must be a BaseActivity for those launches.
 */
package com.telrenix.szwb.education.ui.friends.adapter;

import android.app.Activity;
import android.graphics.Outline;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdInfoBean;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.glide.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CircleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BbsBean> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;
    private int colorType;

    public CircleRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void loadData(List<BbsBean> beans) {
        mBeans = beans;
        this.notifyDataSetChanged();
    }

    public void setBgColor(int index) {
        this.colorType = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compared with the ordinal returned by getItemViewType, so the enum order and both
        // methods must change together.
        if (viewType == ItemType.ITEM1.ordinal()) {
            return new ItemTopViewHolder(mInflater.inflate(R.layout.item_circle_ad_layout, parent, false));
        } else {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_circle_content_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        final BbsBean bean = mBeans.get(position);
        if (bean != null) {
            if (holder instanceof ItemTopViewHolder) {
                ItemTopViewHolder topHolder = (ItemTopViewHolder) holder;
                // The outline is computed from the view's current width and height, giving a
                // rounded rectangle with a 30-pixel corner radius.
                topHolder.banner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // 整个View裁剪为圆角矩形
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                    }
                });
                // Without this the outline only shapes the shadow, and the banner's content is not
                // clipped to the rounded corners.
                topHolder.banner.setClipToOutline(true);
                topHolder.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int i) {
                        // Checks for missing ad data and for an index outside the list before
                        // reading the tapped ad.
                        if (bean.adBean != null && bean.adBean.adList != null) {
                            if (i >= 0 && i < bean.adBean.adList.size()) {
                                AdInfoBean adInfoBean = bean.adBean.adList.get(i);
                                Log.i("ADDDDD", "adInfoBean.likeHead:" + adInfoBean.likeHead + "   adInfoBean.likeContent:" + adInfoBean.likeContent);
                                // Hands the ad's likeHead and likeContent to the factory together
                                // with the Activity.
                                ActivityFactoryImpl.getInstance().createActivity(mContext, adInfoBean.likeHead, adInfoBean.likeContent);
                            }
                        }
                    }
                });
                topHolder.banner.isAutoPlay(true);
                // Slides advance every 3000 ms while auto-play is on.
                topHolder.banner.setDelayTime(3000);
                // start() comes last so it runs with the images and the Glide loader already set.
                topHolder.banner.setImages(bean.adBean.adList).setImageLoader(new GlideImageLoader()).start();
            } else {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Round avatar from userHeadImg, with icon_head as the placeholder.
                ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.userHeadImg, R.mipmap.icon_head, itemViewHolder.img_head);
                itemViewHolder.txt_name.setText(bean.userName);
                itemViewHolder.txt_content.setText(bean.content);
                // The counts are ints, so they go through String.valueOf; an int passed straight
                // to setText would be read as a string resource id.
                itemViewHolder.txt_pl.setText(String.valueOf(bean.replyNum));
                itemViewHolder.txt_dz.setText(String.valueOf(bean.likeNum));
                itemViewHolder.txt_time.setText(bean.createTime);
                // The icon is set in both branches because a recycled holder still shows the
                // previous post's icon.
                if (bean.isLike) {
                    itemViewHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
                } else {
                    itemViewHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
                }

                itemViewHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

                // A null imgList hides the grid; an empty but non-null list falls through to the
                // 3-column branch and shows nothing.
                if (bean.imgList != null) {
                    itemViewHolder.content_rv.setVisibility(View.VISIBLE);
                    //单张图片样式
                    if (bean.imgList.size() == 1) {
                        // Columns follow the image count: 1 image gets one full-width column, 4
                        // get a 2x2 grid, and any other count gets 3 columns, so 5 images fill a
                        // row of 3 and a row of 2. A new adapter on every bind stops a recycled
                        // row from showing the previous post's images, and bean.id makes image
                        // taps open this post.
                        itemViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 1));
                        CircleImageRecyclerAdapter adapter = new CircleImageRecyclerAdapter(mContext, bean.id);
                        itemViewHolder.content_rv.setAdapter(adapter);
                        adapter.loadData(bean.imgList);

                    } else if (bean.imgList.size() == 4) {
                        itemViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                        CircleImageRecyclerAdapter adapter = new CircleImageRecyclerAdapter(mContext, bean.id);
                        itemViewHolder.content_rv.setAdapter(adapter);
                        adapter.loadData(bean.imgList);

                    } else {
                        itemViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        CircleImageRecyclerAdapter adapter = new CircleImageRecyclerAdapter(mContext, bean.id);
                        itemViewHolder.content_rv.setAdapter(adapter);
                        adapter.loadData(bean.imgList);
                    }
                } else {
                    itemViewHolder.content_rv.setVisibility(View.GONE);
                }

                // An avatar tap passes userId, userName and userHeadImg to the profile screen.
                itemViewHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", bean.userId);
                        bundle.putString("userName", bean.userName);
                        bundle.putString("userHeadImg", bean.userHeadImg);
                        ((BaseActivity) mContext).startUpActivity(PersonalHomeActivity.class, bundle);
                    }
                });

                // Tapping anywhere else on the row opens this post's detail screen, with the id
                // under DATA.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DATA", bean.id);
                        ((BaseActivity) mContext).startUpActivity(CircleDetailsActivity.class, bundle);

                    }
                });

            }
        }

    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only uiType 1 marks a banner row; every other value, 0 included, is a post.
        if (mBeans.get(position).uiType == 1) {
            return ItemType.ITEM1.ordinal();
        } else {
            return ItemType.ITEM2.ordinal();
        }
    }

    /**
     * Only the ordinals are used as view types: ITEM1 for a banner row, ITEM2 for a post row.
     */
    public enum ItemType {
        ITEM1, ITEM2
    }

    /**
     * Views of one post row, looked up once for each inflated layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_rv;
        ImageView img_head;
        TextView txt_name;
        TextView txt_content;
        TextView txt_share;
        TextView txt_pl;
        TextView txt_dz;
        ImageView img_dz;
        TextView txt_time;

        public ItemViewHolder(View view) {
            super(view);
            content_rv = view.findViewById(R.id.content_rv);
            img_head = view.findViewById(R.id.img_head);
            txt_name = view.findViewById(R.id.txt_name);
            txt_content = view.findViewById(R.id.txt_content);
            txt_share = view.findViewById(R.id.txt_share);
            txt_pl = view.findViewById(R.id.txt_pl);
            txt_dz = view.findViewById(R.id.txt_dz);
            img_dz = view.findViewById(R.id.img_dz);
            txt_time = view.findViewById(R.id.txt_time);
        }
    }

    /**
     * Holder for a banner row, which has a single Banner view.
     */
    class ItemTopViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public ItemTopViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }
    }
}
