/*
 * Feeds a RecyclerView of mixed search results, showing each SearchRetBean as a news row, a course
 * row, a live row or a circle post according to its dataTypeId. getItemViewType turns dataTypeId,
 * and for news also showType, into a view type number. onCreateViewHolder inflates the layout for
 * that number into one of the nested holders. onBindViewHolder fills the holder from the bean's
 * matching sub-object and wires clicks that open detail screens. The result list and uiType are
 * shared state: loadData replaces the list and rebinds all rows, while uiType switches circle
 * posts and course rows between a progress-and-actions style and a plainer one.
 */
package com.telrenix.szwb.education.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.NewsBean;
import com.telrenix.szwb.education.entity.RecommendCoursesBean;
import com.telrenix.szwb.education.entity.SearchRetBean;
import com.telrenix.szwb.education.entity.live.LiveBean;
import com.telrenix.szwb.education.live.activitys.LiveActivity;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.friends.adapter.CircleImageRecyclerAdapter;
import com.telrenix.szwb.education.ui.live.LiveDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsVideoDetailsActivity;
import com.telrenix.szwb.education.ui.message.adapter.MessageHotRecyclerAdapter;
import com.telrenix.szwb.education.ui.message.adapter.MessageNewRecyclerAdapter;
import com.telrenix.szwb.education.ui.study.CourseStageActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads mBeans on every getItemCount, getItemViewType and onBindViewHolder call, so a caller that
 * changes its list must call loadData again for the rows to follow.
 */
public class SearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * Starts empty so getItemCount is 0 before the first loadData. loadData replaces this
     * reference and may set it to null, which getItemCount treats as no rows.
     */
    private List<SearchRetBean> mBeans = new ArrayList<>();
    /**
     * Kept as an Activity rather than a plain Context because rows launch screens with
     * startActivity. Circle and live rows also cast it to BaseActivity to call startUpActivity, so
     * those clicks need a BaseActivity host.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Display mode read at bind time. Value 1 shows the bottom action bar on circle posts and the
     * learned/total progress line on courses. Any other value hides that bar and shows the course
     * description instead.
     */
    private int uiType = 1;
    /**
     * Creates the LayoutInflater once from the Activity, so onCreateViewHolder reuses it for every
     * row.
     */
    public SearchRecyclerAdapter(Activity context) {
        this.mContext = context;
        mInflater=LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks RecyclerView to rebind every
     * row. A null list gives an empty view.
     */
    public void loadData(List<SearchRetBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode and does not notify the adapter. Rows already bound keep their old look
     * until they are rebound, for example by calling loadData after this.
     */
    public void setUiType(int ui){
        this.uiType = ui;
    }

    /**
     * Maps each view type from getItemViewType to a layout and holder: 11 to 16 give the six news
     * layouts, 1 the course row, 2 the live row and 3 the circle post. These numbers come from the
     * ordinals of ITEM1 to ITEM4, which are 0 to 3. Reordering the enum changes them, so this
     * method and getItemViewType must stay in step.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM1's ordinal is 0, so this branch handles view type 11, which getItemViewType gives
        // to news with showType 3.
        if (viewType == ItemType.ITEM1.ordinal() + 11 ) {
            return new Item1NewsViewHolder(mInflater.inflate(R.layout.item_message_type1_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM1.ordinal() + 12){
            return new Item2NewsViewHolder(mInflater.inflate(R.layout.item_message_type2_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM1.ordinal() + 13){
            return new Item3NewsViewHolder(mInflater.inflate(R.layout.item_message_type3_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM1.ordinal() + 14){
            return new Item4NewsViewHolder(mInflater.inflate(R.layout.item_message_type4_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM1.ordinal() + 15){
            return new Item5NewsViewHolder(mInflater.inflate(R.layout.item_message_type5_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM1.ordinal() + 16){
            return new Item6NewsViewHolder(mInflater.inflate(R.layout.item_message_type6_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM2.ordinal()){
            return new ItemStudentViewHolder(mInflater.inflate(R.layout.item_course_list_layout,parent,false));
        } else if(viewType == ItemType.ITEM3.ordinal()){
            return new ItemLiveViewHolder(mInflater.inflate(R.layout.item_live_list_layout,parent,false));
        }else if(viewType == ItemType.ITEM4.ordinal()){
            return new Item4ViewHolder(mInflater.inflate(R.layout.item_circle_content_layout,parent,false));
        }else {
            return null;
        }
    }

    /**
     * Handles circle posts first by their holder class and every other row by dataTypeId. News
     * rows then branch again on holder class, because one dataTypeId covers six layouts. The
     * branches set texts, images and listeners again on each bind because holders are recycled and
     * would otherwise keep the previous row's values.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder goes on showing whatever it held
        // before.
        SearchRetBean itemBean = mBeans.get(position);
        if (itemBean != null) {
            // Only dataTypeId 4 yields an Item4ViewHolder, so this test stands for circle posts.
            // Such results are expected to carry a non-null bbsBean, which is read at once.
            if (holder instanceof Item4ViewHolder) {
                BbsBean bean =itemBean.bbsBean;
                Item4ViewHolder item4ViewHolder = (Item4ViewHolder) holder;
                //加载头像
                ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.userHeadImg, R.mipmap.icon_head, item4ViewHolder.img_head);
                item4ViewHolder.txt_name.setText(bean.userName);
                item4ViewHolder.txt_content.setText(bean.content);
                item4ViewHolder.txt_pl.setText(String.valueOf(bean.replyNum));
                item4ViewHolder.txt_dz.setText(String.valueOf(bean.likeNum));
                item4ViewHolder.txt_time.setText(itemBean.createTime);
                // Both branches set the like icon, so a recycled row cannot keep the pressed state
                // of an earlier post.
                if (bean.isLike){
                    item4ViewHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
                }else {
                    item4ViewHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
                }
                item4ViewHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Mode 1 shows the bottom bar under the post. Other modes use GONE, which removes
                // the bar from the layout instead of leaving an empty gap.
                if (uiType == 1){
                    item4ViewHolder.llyt_dzsc_bottom.setVisibility(View.VISIBLE);
                }else {
                    item4ViewHolder.llyt_dzsc_bottom.setVisibility(View.GONE);
                }
                // With no image list the inner grid is hidden. With any list, even an empty one,
                // the grid is shown and gets a fresh CircleImageRecyclerAdapter built with the
                // post id.
                if (bean.imgList != null){
                    item4ViewHolder.content_rv.setVisibility(View.VISIBLE);
                    // A single image gets one column, so it spans the full width.
                    if (bean.imgList.size() == 1){
                        item4ViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 1));
                        CircleImageRecyclerAdapter imageRecycleViewAdapter = new CircleImageRecyclerAdapter(mContext,bean.id);
                        item4ViewHolder.content_rv.setAdapter(imageRecycleViewAdapter);
                        imageRecycleViewAdapter.loadData(bean.imgList);
                    }else if (bean.imgList.size() == 4){
                        item4ViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                        CircleImageRecyclerAdapter imageRecycleViewAdapter = new CircleImageRecyclerAdapter(mContext,bean.id);
                        item4ViewHolder.content_rv.setAdapter(imageRecycleViewAdapter);
                        imageRecycleViewAdapter.loadData(bean.imgList);
                    }else {
                        item4ViewHolder.content_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        CircleImageRecyclerAdapter imageRecycleViewAdapter = new CircleImageRecyclerAdapter(mContext,bean.id);
                        item4ViewHolder.content_rv.setAdapter(imageRecycleViewAdapter);
                        imageRecycleViewAdapter.loadData(bean.imgList);
                    }
                }else {
                    item4ViewHolder.content_rv.setVisibility(View.GONE);
                }
                item4ViewHolder.img_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Opening a post passes its id under "DATA" to CircleDetailsActivity through
                // startUpActivity, which relies on mContext being a BaseActivity.
                item4ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DATA", bean.id);
                        ((BaseActivity) mContext).startUpActivity(CircleDetailsActivity.class, bundle);
                    }
                });
            } else {
                // The remaining rows are told apart by the same dataTypeId that getItemViewType
                // used, so the holder class here matches the data type.
                if (itemBean.dataTypeId == 1){
                    NewsBean newBean = itemBean.newsBean;
                    // getItemViewType picked the holder class from showType, so the class decides
                    // the news layout here. newsBean must be non-null, because getItemViewType
                    // already read its showType.
                    if (holder instanceof Item1NewsViewHolder) {
                        Item1NewsViewHolder item1NewsViewHolder = (Item1NewsViewHolder) holder;
                        String url = "";
                        // Only the first image becomes the thumbnail. With no images the url stays
                        // empty and the small default background is passed as the placeholder.
                        if (newBean.imageList != null && newBean.imageList.size() > 0) {
                            url = newBean.imageList.get(0).url;
                        }
                        ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, url, R.mipmap.default_main_small_bg, item1NewsViewHolder.img_message);
                        item1NewsViewHolder.txt_title.setText(newBean.title);
                        item1NewsViewHolder.txt_content.setText(newBean.introduce);
                        item1NewsViewHolder.txt_time.setText(newBean.createTime);
                        // Opens NewsDetailsActivity with the news id under the "data" extra. The
                        // showType 1 and 4 rows do the same, while the fallback video layout opens
                        // a different screen.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                                intent.putExtra("data",newBean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if (holder instanceof Item2NewsViewHolder) {
                        Item2NewsViewHolder item2NewsViewHolder = (Item2NewsViewHolder) holder;
                        String url = "";
                        if (newBean.imageList != null && newBean.imageList.size() > 0) {
                            url = newBean.imageList.get(0).url;
                        }
                        ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, url, R.mipmap.default_main_big_bg, item2NewsViewHolder.img_message);
                        item2NewsViewHolder.txt_title.setText(newBean.title);
                        item2NewsViewHolder.txt_time.setText(newBean.createTime);
                        item2NewsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                                intent.putExtra("data",newBean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if (holder instanceof Item3NewsViewHolder) {
                        Item3NewsViewHolder item3NewsViewHolder = (Item3NewsViewHolder) holder;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        item3NewsViewHolder.content_item_rv.setLayoutManager(linearLayoutManager);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        MessageHotRecyclerAdapter messageHotRecyclerAdapter = new MessageHotRecyclerAdapter(mContext);
                        item3NewsViewHolder.content_item_rv.setAdapter(messageHotRecyclerAdapter);
                        messageHotRecyclerAdapter.loadData(newBean.mHotCourseList);
                    } else if (holder instanceof Item4NewsViewHolder) {
                        Item4NewsViewHolder item4NewsViewHolder = (Item4NewsViewHolder) holder;
                        Log.i("uiType","uiType:"+uiType);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                        item4NewsViewHolder.content_item_rv.setLayoutManager(linearLayoutManager);
                        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        MessageNewRecyclerAdapter messageNewRecyclerAdapter = new MessageNewRecyclerAdapter(mContext,newBean);
                        item4NewsViewHolder.content_item_rv.setAdapter(messageNewRecyclerAdapter);
                        // Collects every image url of the news item for the horizontal strip, not
                        // just the first one. The list stays empty when imageList is null.
                        ArrayList<String> urlsList = new ArrayList<>();
                        if (newBean.imageList != null && newBean.imageList.size() > 0) {
                            for (CoverBean cb :newBean.imageList){
                                urlsList.add(cb.url);
                            }
                        }
                        messageNewRecyclerAdapter.loadData(urlsList);
                        item4NewsViewHolder.txt_title.setText(newBean.title);
                        item4NewsViewHolder.txt_time.setText(newBean.createTime);
                    } else if (holder instanceof Item5NewsViewHolder) {
                        Item5NewsViewHolder item5NewsViewHolder = (Item5NewsViewHolder) holder;
                        item5NewsViewHolder.txt_title.setText(newBean.title);
                        item5NewsViewHolder.txt_content.setText(newBean.introduce);
                        item5NewsViewHolder.txt_time.setText(newBean.createTime);
                        item5NewsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                                intent.putExtra("data",newBean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        Item6NewsViewHolder item6NewsViewHolder = (Item6NewsViewHolder) holder;
                        String url = "";
                        if (newBean.imageList != null && newBean.imageList.size() > 0) {
                            url = newBean.imageList.get(0).url;
                        }
                        Log.i("JLLJ", "NAME:" + newBean.title + "   url:" + url);
                        ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, url, R.mipmap.default_main_big_bg, item6NewsViewHolder.img_message);
                        item6NewsViewHolder.txt_title.setText(newBean.title);
                        item6NewsViewHolder.txt_time.setText(newBean.createTime);
                        // Item6NewsViewHolder declares no itemView field of its own, so this uses
                        // the one inherited from RecyclerView.ViewHolder, the same inflated row.
                        // Video news opens NewsVideoDetailsActivity rather than the article
                        // screen.
                        item6NewsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, NewsVideoDetailsActivity.class);
                                intent.putExtra("data", newBean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }else if (itemBean.dataTypeId == 2){
                    RecommendCoursesBean recommendCoursesBean =itemBean.recommendCoursesBean;
                    if (null != recommendCoursesBean) {
                        // The cast holds because dataTypeId 2 maps to view type 1, which
                        // onCreateViewHolder builds as an ItemStudentViewHolder.
                        ItemStudentViewHolder itemNewsViewHolder = (ItemStudentViewHolder) holder;
                        itemNewsViewHolder.txt_content.setText(recommendCoursesBean.name);
                        // Uses the first cover image. Without covers, an empty url is passed
                        // together with the learn icon as placeholder.
                        if (recommendCoursesBean.coverImgList != null && recommendCoursesBean.coverImgList.size() > 0) {
                            Log.i("dddddddddddd", "size:" + recommendCoursesBean.coverImgList.size() + "   " + recommendCoursesBean.coverImgList.get(0));
                            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, recommendCoursesBean.coverImgList.get(0).url, R.mipmap.icon_learn, itemNewsViewHolder.img_message);
                        } else {
                            ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, "", R.mipmap.icon_learn, itemNewsViewHolder.img_message);
                        }
                        // Mode 1 shows progress. For example, 3 learned hours out of 10 at 30
                        // percent gives 已学3节/共10节    学习进度30%. Without courseResults, both the
                        // learned count and the percentage are written as 0.
                        if (uiType==1){
                            if (recommendCoursesBean.courseResults!=null){
                                itemNewsViewHolder.txt_rate.setText("已学" + recommendCoursesBean.courseResults.courseHoursLearnedNum + "节/共" + recommendCoursesBean.courseHoursNum + "节    学习进度" + recommendCoursesBean.courseResults.courseSchedule + "%");
                            }else {
                                itemNewsViewHolder.txt_rate.setText("已学" + "0" + "节/共" + recommendCoursesBean.courseHoursNum + "节    学习进度" + "0" + "%");
                            }
                        }else {
                            // Other modes put the course description into the same text view
                            // instead of progress.
                            itemNewsViewHolder.txt_rate.setText(recommendCoursesBean.description);
                        }
                        // Opens CourseStageActivity with the course id under the "courseId" extra.
                        itemNewsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, CourseStageActivity.class);
                                intent.putExtra("courseId", recommendCoursesBean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }else if (itemBean.dataTypeId == 3){
                    // Handles live results. A null liveBean leaves the row unbound.
                    LiveBean liveBean = itemBean.liveBean;
                    if (null != liveBean) {
                        ItemLiveViewHolder itemLiveViewHolder = (ItemLiveViewHolder) holder;
                        itemLiveViewHolder.txt_title.setText(liveBean.name);
                        itemLiveViewHolder.txt_teacher.setText(liveBean.accountName);
                        itemLiveViewHolder.txt_couse.setText(liveBean.professionalTitle);
                        itemLiveViewHolder.txt_time.setText(liveBean.startTime);
                        itemLiveViewHolder.txt_num.setText(String.valueOf(liveBean.userNum) + "人观看");
                        ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext,liveBean.coverImg,R.mipmap.default_main_small_bg,itemLiveViewHolder.img_message);
                        itemLiveViewHolder.txt_play_status.setText(liveBean.typeName);
                        // Hides the playing indicator first so that only type 2 shows it. Without
                        // this, a recycled row that last showed a live stream would keep it
                        // visible.
                        itemLiveViewHolder.img_playing.setVisibility(View.GONE);
                        // liveBean.type picks the status badge background. Types 1, 3 and 4 stop
                        // any animation left on the indicator by an earlier type 2 bind. Other
                        // values leave the recycled badge background and animation as they were.
                        switch (liveBean.type) {
                            case 1:
                                itemLiveViewHolder.llyt_play_status.setBackgroundResource(R.drawable.item_live_status2);
                                // getBackground is null when the indicator never received the
                                // animation list, hence the null check before stopping.
                                AnimationDrawable a1 = (AnimationDrawable) itemLiveViewHolder.img_playing.getBackground();
                                if (a1 != null) {
                                    a1.stop();
                                }
                                break;
                            case 2:
                                itemLiveViewHolder.llyt_play_status.setBackgroundResource(R.drawable.item_live_status1);
                                itemLiveViewHolder.img_playing.setVisibility(View.VISIBLE);
                                // Sets the animation list as the background just before reading it
                                // back, so the cast and start work on a freshly assigned
                                // AnimationDrawable.
                                itemLiveViewHolder.img_playing.setBackgroundResource(R.drawable.live_playing);
                                AnimationDrawable a2 = (AnimationDrawable) itemLiveViewHolder.img_playing.getBackground();
                                a2.start();
                                break;
                            case 3:
                                itemLiveViewHolder.llyt_play_status.setBackgroundResource(R.drawable.item_live_status3);
                                AnimationDrawable a3 = (AnimationDrawable) itemLiveViewHolder.img_playing.getBackground();
                                if (a3 != null) {
                                    a3.stop();
                                }
                                break;
                            case 4:
                                itemLiveViewHolder.llyt_play_status.setBackgroundResource(R.drawable.item_live_status4);
                                AnimationDrawable a4 = (AnimationDrawable) itemLiveViewHolder.img_playing.getBackground();
                                if (a4 != null) {
                                    a4.stop();
                                }
                                break;
                        }
                        // Passes liveId and accountId in the bundle and launches through
                        // BaseActivity.startUpActivity.
                        itemLiveViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("liveId", liveBean.id);
                                bundle.putInt("accountId", liveBean.accountId);
                                Log.i("ADAPTER", "liveId:" + liveBean.id);
                                // Only type 3 opens LiveDetailsActivity. Every other type,
                                // including unknown ones, opens LiveActivity.
                                if (liveBean.type == 3) {
                                    ((BaseActivity) mContext).startUpActivity(LiveDetailsActivity.class, bundle);
                                }else {
                                    ((BaseActivity) mContext).startUpActivity(LiveActivity.class, bundle);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Reports 0 when loadData was given a null list.
     */
    @Override
    public int getItemCount() {
        return mBeans!=null?mBeans.size():0;
    }

    /**
     * Turns a result into a view type: dataTypeId 1 gives 11 to 16 by showType, 2 gives 1, 3 gives
     * 2, 4 gives 3, and anything else 0. For example, news with showType 6 gives 0 + 13 = 13,
     * which becomes an Item3NewsViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (mBeans.get(position).dataTypeId == 1){
            NewsBean newBean = mBeans.get(position).newsBean;
            // showType 3 gives 11 (image, title, intro), 1 gives 12 (big image), 6 gives 13 (hot
            // list), 2 gives 14 (image strip) and 4 gives 15 (text only). Any other value falls to
            // 16, the video layout.
            if (newBean.showType == 3){
                viewType = ItemType.ITEM1.ordinal() + 11;
            }else if (newBean.showType == 1){
                viewType = ItemType.ITEM1.ordinal() + 12;
            } else if (newBean.showType == 6){
                viewType = ItemType.ITEM1.ordinal() + 13;
            }else if (newBean.showType == 2){
                viewType = ItemType.ITEM1.ordinal() + 14;
            }else if (newBean.showType == 4){
                viewType = ItemType.ITEM1.ordinal() + 15;
            }else {
                viewType = ItemType.ITEM1.ordinal() + 16;
            }
        }else if (mBeans.get(position).dataTypeId == 2) {
            viewType = ItemType.ITEM2.ordinal();
        }else if (mBeans.get(position).dataTypeId == 3) {
            viewType = ItemType.ITEM3.ordinal();
        }else if (mBeans.get(position).dataTypeId == 4) {
            viewType = ItemType.ITEM4.ordinal();
        } else {
            // Unknown dataTypeId values get 0, the bare ordinal of ITEM1.
            viewType = ItemType.ITEM1.ordinal();
        }
        return viewType;
    }

    /**
     * Only the ordinals of this enum are used, as view type numbers. ITEM1's ordinal is also the
     * base for the six news types.
     */
    public enum ItemType {
        ITEM1, ITEM2, ITEM3, ITEM4
    }

    // -----------  Item1 VIEWHOLDER  ------------
    class Item1NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title,txt_content,txt_time;
        /**
         * Shadows RecyclerView.ViewHolder's itemView with the same inflated view, so either name
         * reaches the row root. The other news holders that declare itemView do the same.
         */
        View itemView;
        Item1NewsViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_title = view.findViewById(R.id.txt_title);
            txt_content = view.findViewById(R.id.txt_content);
            txt_time = view.findViewById(R.id.txt_time);
            this.itemView = view;
        }
    }

    /**
     * Holds the big-image news row (showType 1): image, title and time, with no intro text.
     */
    class Item2NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title,txt_time;
        View itemView;
        Item2NewsViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            this.itemView = view;
        }
    }

    /**
     * Holds the hot-list news row (showType 6), which has only the nested horizontal list.
     */
    class Item3NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_item_rv;
        View itemView;
        Item3NewsViewHolder(View view) {
            super(view);
            content_item_rv = view.findViewById(R.id.content_item_rv);
            this.itemView = view;
        }
    }

    /**
     * Holds the image-strip news row (showType 2): a nested horizontal list plus title and time.
     */
    class Item4NewsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_item_rv;
        TextView txt_title,txt_time;
        View itemView;
        Item4NewsViewHolder(View view) {
            super(view);
            content_item_rv = view.findViewById(R.id.content_item_rv);
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
            this.itemView = view;
        }
    }

    /**
     * Holds the text-only news row (showType 4): title, intro and time.
     */
    class Item5NewsViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title,txt_content,txt_time;
        View itemView;
        Item5NewsViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_content = view.findViewById(R.id.txt_content);
            txt_time = view.findViewById(R.id.txt_time);
            this.itemView = view;
        }
    }

    /**
     * Holds the video news row, used for every showType not matched by the other layouts.
     */
    class Item6NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_title,txt_time;
        /**
         * Unlike the other news holders, this one keeps no itemView field of its own; binding uses
         * the inherited one.
         */
        Item6NewsViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_title = view.findViewById(R.id.txt_title);
            txt_time = view.findViewById(R.id.txt_time);
        }
    }

    // ----------- Item2 VIEWHOLDER  ------------
    class ItemStudentViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        /**
         * txt_content receives the course name, and txt_rate gets either the progress line or the
         * description depending on uiType.
         */
        TextView txt_content,txt_rate;
        ItemStudentViewHolder(View view) {
            super(view);
            img_message = view.findViewById(R.id.img_message);
            txt_content = view.findViewById(R.id.txt_content);
            txt_rate = view.findViewById(R.id.txt_rate);
        }
    }

    // ----------- Item3 VIEWHOLDER  ------------
    class ItemLiveViewHolder extends RecyclerView.ViewHolder {
        /**
         * txt_couse shows the host's professionalTitle, and txt_num shows the viewer count
         * followed by 人观看.
         */
        TextView txt_play_status ,txt_title,txt_teacher,txt_couse,txt_time,txt_address,txt_num;
        ImageView img_message,img_playing;
        LinearLayout llyt_play_status;
        ItemLiveViewHolder(View view) {
            super(view);
            txt_play_status = view.findViewById(R.id.txt_play_status);
            txt_title = view.findViewById(R.id.txt_title);
            txt_teacher = view.findViewById(R.id.txt_teacher);
            txt_couse = view.findViewById(R.id.txt_couse);
            txt_time = view.findViewById(R.id.txt_time);
            txt_address = view.findViewById(R.id.txt_address);
            txt_num = view.findViewById(R.id.txt_num);
            img_message = view.findViewById(R.id.img_message);
            // img_playing carries the animated playing indicator, whose background is replaced and
            // started only for type 2 live rows.
            img_playing = view.findViewById(R.id.img_playing);
            llyt_play_status = view.findViewById(R.id.llyt_play_status);
        }
    }

    // -----------  Item4 VIEWHOLDER  ------------
    class Item4ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView content_rv;
        /**
         * img_dz shows the pressed or default like icon according to bean.isLike.
         */
        ImageView img_head,img_dz;
        TextView txt_name,txt_content,txt_share,txt_pl,txt_dz,txt_time;
        /**
         * llyt_dzsc_bottom is the bottom bar that uiType 1 shows and other modes hide.
         */
        LinearLayout llyt_dzsc_bottom;
        Item4ViewHolder(View view) {
            super(view);
            // content_rv is the nested image grid, whose column count is chosen on each bind from
            // the number of images.
            content_rv = view.findViewById(R.id.content_rv);
            img_head = view.findViewById(R.id.img_head);
            txt_name = view.findViewById(R.id.txt_name);
            txt_content = view.findViewById(R.id.txt_content);
            txt_share = view.findViewById(R.id.txt_share);
            txt_pl = view.findViewById(R.id.txt_pl);
            txt_dz = view.findViewById(R.id.txt_dz);
            img_dz = view.findViewById(R.id.img_dz);
            txt_time = view.findViewById(R.id.txt_time);
            llyt_dzsc_bottom = view.findViewById(R.id.llyt_dzsc_bottom);
        }
    }
}
