/*
 * Multi-layout adapter for a news feed. getItemViewType maps each NewsBean's showType to one of
 * six ItemType ordinals, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then chooses its binding branch from the holder's class. Two layouts contain a nested horizontal
 * RecyclerView: one is filled by MessageHotRecyclerAdapter with hot courses, the other by
 * MessageNewRecyclerAdapter with the bean's image urls. Tapping most rows opens
 * NewsDetailsActivity with the bean id, while the fallback type opens NewsVideoDetailsActivity.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsVideoDetailsActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageTabRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so the feed shows no rows before loadData. A null list is also counted as zero
     * rows.
     */
    private List<NewsBean> mBeans = new ArrayList<>();

    /**
     * Only the ordinals are used, as the view-type ints shared by getItemViewType and
     * onCreateViewHolder. ITEM6 is the fallback in both, so any other value ends on the type6
     * layout.
     */
    public enum ItemType {
        ITEM1, ITEM2, ITEM3,ITEM4,ITEM5, ITEM6
    }

    public MessageTabRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference and rebinds every row. Nested adapters are rebuilt as
     * their rows rebind.
     */
    public void loadData(List<NewsBean> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the ITEM1 to ITEM5 ordinals falls through to the type6 layout,
        // which matches the fallback in getItemViewType.
        if (viewType == ItemType.ITEM1.ordinal()) {
            return new Item1ViewHolder(mInflater.inflate(R.layout.item_message_type1_list_layout, parent, false));
        } else if (viewType == ItemType.ITEM2.ordinal()) {
            return new Item2ViewHolder(mInflater.inflate(R.layout.item_message_type2_list_layout, parent, false));
        }else if (viewType == ItemType.ITEM3.ordinal()) {
            return new Item3ViewHolder(mInflater.inflate(R.layout.item_message_type3_list_layout, parent, false));
        }else if (viewType == ItemType.ITEM4.ordinal()) {
            return new Item4ViewHolder(mInflater.inflate(R.layout.item_message_type4_list_layout, parent, false));
        }else if (viewType == ItemType.ITEM5.ordinal()) {
            return new Item5ViewHolder(mInflater.inflate(R.layout.item_message_type5_list_layout, parent, false));
        }else{
            return new Item6ViewHolder(mInflater.inflate(R.layout.item_message_type6_list_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listeners can capture it. Each listener keeps the
        // bean from its own bind and is replaced when the holder is bound again.
        final NewsBean bean = mBeans.get(position);
        if (bean != null) {
            // Branches test the holder's class instead of the viewType. Because onCreateViewHolder
            // creates one holder class per type, the class identifies the type that
            // getItemViewType chose.
            if (holder instanceof Item1ViewHolder) {
                Item1ViewHolder viewHolder = (Item1ViewHolder) holder;
                // Defaults to an empty url so the loader still receives the small default mipmap
                // when imageList is null or empty. Only the first image is shown.
                String avatar = "";
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    avatar = bean.imageList.get(0).url;
                }
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, avatar, R.mipmap.default_main_small_bg, viewHolder.img_message);
                viewHolder.txt_title.setText(bean.title);
                viewHolder.txt_content.setText(bean.introduce);
                viewHolder.txt_time.setText(bean.createTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.putExtra("data", bean.id);
                        mContext.startActivity(intent);
                    }
                });
            } else if (holder instanceof Item2ViewHolder) {
                Item2ViewHolder viewHolder = (Item2ViewHolder) holder;
                String avatar = "";
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    avatar = bean.imageList.get(0).url;
                }
                // Same first-image rule as ITEM1, but with the big default background and no
                // introduce text.
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext,avatar, R.mipmap.default_main_big_bg,viewHolder.img_message);
                viewHolder.txt_title.setText(bean.title);
                viewHolder.txt_time.setText(bean.createTime);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.putExtra("data", bean.id);
                        mContext.startActivity(intent);
                    }
                });
            }else if (holder instanceof Item3ViewHolder) {
                Item3ViewHolder viewHolder = (Item3ViewHolder) holder;
                // A new layout manager and inner adapter are created on every bind, so a recycled
                // row does not carry over the previous bean's nested list or scroll position.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                viewHolder.content_item_rv.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                MessageHotRecyclerAdapter iconsRecyclerAdapter = new MessageHotRecyclerAdapter(mContext);
                viewHolder.content_item_rv.setAdapter(iconsRecyclerAdapter);
                // The hot course list goes directly to the inner adapter, and a null list gives an
                // empty strip. No row-level click is set here, so taps are handled by the inner
                // course items.
                iconsRecyclerAdapter.loadData(bean.mHotCourseList);
            }else if (holder instanceof Item4ViewHolder) {
                Item4ViewHolder viewHolder = (Item4ViewHolder) holder;
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                viewHolder.content_item_rv.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The bean is passed in so every thumbnail click opens this bean's details.
                MessageNewRecyclerAdapter newRecyclerAdapter = new MessageNewRecyclerAdapter(mContext, bean);
                viewHolder.content_item_rv.setAdapter(newRecyclerAdapter);
                // Flattens imageList into url strings. With no images, the inner adapter receives
                // an empty list and shows no thumbnails.
                List<String> list=new ArrayList<>();
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    for(CoverBean cover:bean.imageList){
                        list.add(cover.url);
                    }
                }
                newRecyclerAdapter.loadData(list);
                // No row-level listener is set. Only the thumbnails in the inner strip respond to
                // taps.
                viewHolder.txt_title.setText(bean.title);
                viewHolder.txt_time.setText(bean.createTime);
            }else if (holder instanceof Item5ViewHolder) {
                // Text-only layout: it has no image view, so only title, introduce and createTime
                // are bound.
                Item5ViewHolder viewHolder = (Item5ViewHolder) holder;
                viewHolder.txt_title.setText(bean.title);
                viewHolder.txt_content.setText(bean.introduce);
                viewHolder.txt_time.setText(bean.createTime);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.putExtra("data", bean.id);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                // Reached for every showType other than 1, 2, 3, 4 and 6. It uses a loader call
                // without a default mipmap and opens the video details screen instead of the news
                // details screen.
                Item6ViewHolder viewHolder = (Item6ViewHolder) holder;
                String avatar = "";
                if (bean.imageList != null && bean.imageList.size() > 0) {
                    avatar = bean.imageList.get(0).url;
                }
                ImageLoadHelper.glideShowCornerImageWithUrl(mContext,avatar, viewHolder.img_message);
                viewHolder.txt_title.setText(bean.title);
                viewHolder.txt_time.setText(bean.createTime);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsVideoDetailsActivity.class);
                        intent.putExtra("data", bean.id);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    // 通过重写此方法，来判断当前是什么布局类型
    @Override
    public int getItemViewType(int position) {
        // showType mapping: 3 gives ITEM1 (image, title, intro), 1 gives ITEM2 (big image), 6
        // gives ITEM3 (hot courses), 2 gives ITEM4 (thumbnail strip), 4 gives ITEM5 (text only).
        // Any other value, for example 0 or 5, gives ITEM6.
        NewsBean bean=mBeans.get(position);
        if(bean.showType==3){
            return ItemType.ITEM1.ordinal();
        }else if(bean.showType==1){
            return ItemType.ITEM2.ordinal();
        }else if(bean.showType==6){
            return ItemType.ITEM3.ordinal();
        }else if(bean.showType==2){
            return ItemType.ITEM4.ordinal();
        }else if(bean.showType==4){
            return ItemType.ITEM5.ordinal();
        }else{
            return ItemType.ITEM6.ordinal();
        }
    }

    /**
     * Each holder finds its views once per inflated layout. The field sets differ because each
     * layout shows a different subset of the bean.
     */
    class Item1ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title;
        TextView txt_content;
        TextView txt_time;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            img_message = itemView.findViewById(R.id.img_message);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }

    class Item2ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title;
        TextView txt_time;

        public Item2ViewHolder(View itemView) {
            super(itemView);
            img_message = itemView.findViewById(R.id.img_message);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }

    /**
     * Holds only the nested list, because the hot-course layout has no title or time views.
     */
    class Item3ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_item_rv;

        public Item3ViewHolder(View itemView) {
            super(itemView);
            content_item_rv = itemView.findViewById(R.id.content_item_rv);
        }
    }

    /**
     * Combines a nested thumbnail list with the bean's title and time.
     */
    class Item4ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_item_rv;
        TextView txt_title;
        TextView txt_time;

        public Item4ViewHolder(View itemView) {
            super(itemView);
            content_item_rv = itemView.findViewById(R.id.content_item_rv);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }

    class Item5ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title;
        TextView txt_content;
        TextView txt_time;

        public Item5ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }

    class Item6ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title;
        TextView txt_time;
        public Item6ViewHolder(View itemView) {
            super(itemView);
            img_message = itemView.findViewById(R.id.img_message);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
        }
    }
}
