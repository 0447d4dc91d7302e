/*
 * Binds a list of CommentBean rows whose own type field picks the row layout: 1 for a title row, 2
 * for a comment row. The level given at construction changes how comment rows look and act. At
 * level 2 the reply button is hidden, and the first row also shows a like summary with up to three
 * liker avatars. Tapping reply on a top-level comment posts its bean on the default EventBus.
 * Tapping the like icon calls NewsModelImpl.createLike with target type 6 and an event type chosen
 * by level.
 */
package com.telrenix.szwb.education.ui.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CommentBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CommentBean> mData;
    private Context mContext;
    /**
     * Two tests read it: only 2 hides the reply button and adds the like summary, and only 0 picks
     * the first-level like event; any other value takes the other branch of each.
     */
    private int mLevel;

    public FriendsCommentAdapter(Context context, List<CommentBean> data, int level) {
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mLevel = level;
    }

    /**
     * 刷新UI
     *
     * @param data
     */
    public void loadData(List<CommentBean> data) {
        // Keeps the list reference, not a copy, and redraws all rows; null gives an empty list.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only view types 1 and 2 produce a holder, so every bean's type must be one of them.
        switch (viewType) {
            case 1: // title
                viewHolder = new ContentTitleHolder(mInflater.inflate(R.layout.layout_title_layout, parent, false));
                break;
            case 2: // content
                viewHolder = new ContentHolder(mInflater.inflate(R.layout.layout_content_layout, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CommentBean infoBean = mData.get(position);
        // Only comment rows are bound; title holders are created but get no data here.
        if (getItemViewType(position) == 2) {
            ContentHolder contentHolder = (ContentHolder) holder;
            // The like summary replaces the time line only on the first row at level 2; for
            // likeNum 12 its label reads "12人赞过".
            if (mLevel == 2 && position == 0) {
                contentHolder.llyt_comment_time.setVisibility(View.GONE);
                contentHolder.llyt_comment_title.setVisibility(View.VISIBLE);

                contentHolder.txt_dz_num.setText(infoBean.likeNum + "人赞过");
                // All three avatars are hidden first because the holder may be reused. The loop
                // then shows one per URL, so a list of 5 URLs fills the three slots with the first
                // three, and a list of 1 shows only img_head1. likeTopImgList must not be null on
                // this row.
                contentHolder.img_head1.setVisibility(View.GONE);
                contentHolder.img_head2.setVisibility(View.GONE);
                contentHolder.img_head3.setVisibility(View.GONE);
                for (int i = 0; i < infoBean.likeTopImgList.size(); i++) {
                    String headUrl = infoBean.likeTopImgList.get(i);
                    if(i == 0){
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, headUrl, contentHolder.img_head1);
                        contentHolder.img_head1.setVisibility(View.VISIBLE);
                    }else if(i == 1){
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, headUrl, contentHolder.img_head2);
                        contentHolder.img_head2.setVisibility(View.VISIBLE);
                    }else if(i == 2){
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, headUrl, contentHolder.img_head3);
                        contentHolder.img_head3.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Every other row shows the time line and hides the summary, undoing what a reused
                // first-row holder set.
                contentHolder.llyt_comment_time.setVisibility(View.VISIBLE);
                contentHolder.llyt_comment_title.setVisibility(View.GONE);
            }
            // Replies are hidden on every row at level 2, not just the first.
            if (mLevel == 2) {
                contentHolder.txt_reply.setVisibility(View.GONE);
            } else {
                contentHolder.txt_reply.setVisibility(View.VISIBLE);
            }

            if (infoBean.isLike) {
                contentHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
            } else {
                contentHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
            }
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, infoBean.userHeadImg, contentHolder.img_head);
            contentHolder.txt_content.setText(infoBean.content);
            contentHolder.txt_name.setText(infoBean.userName);
            contentHolder.txt_num.setText(String.valueOf(infoBean.likeNum));
            contentHolder.txt_time.setText(infoBean.createTime);
            contentHolder.txt_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a top-level comment (parentReplyId 0) posts NOTIFY_COMMENT_NOTIFY with
                    // its bean; a tap on any other row does nothing.
                    if (infoBean.parentReplyId == 0) {
                        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COMMENT_NOTIFY, infoBean));
                    }
                }
            });

            contentHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches send the comment id with target type 6 and differ only in the
                    // event type, so the result is routed by level. Nothing here changes isLike or
                    // the count.
                    if (mLevel == 0) {//评论
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), infoBean.id, 6, EventType.NETWORK_CREATE_LIKE_ZX_CIRCLE);
                    } else {//回复
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), infoBean.id, 6, EventType.NETWORK_CREATE_LIKE_ZX_SECOND_CIRCLE);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the bean at that position, so every entry must be non-null; the value is the
        // viewType handed to onCreateViewHolder.
        return mData.get(position).type;
    }


    /**
     * Holds the comment row's views, including the like summary block and its three avatar slots,
     * looked up once per inflated row.
     */
    public static class ContentHolder extends RecyclerView.ViewHolder {

        LinearLayout llyt_comment_time, llyt_comment_title;
        ImageView img_head, img_dz;
        ImageView img_head1, img_head2, img_head3;

        TextView txt_name, txt_num;
        TextView txt_content, txt_time, txt_reply, txt_dz_num;

        ContentHolder(View itemView) {
            super(itemView);
            llyt_comment_time = itemView.findViewById(R.id.llyt_comment_time);
            llyt_comment_title = itemView.findViewById(R.id.llyt_comment_title);
            img_head = itemView.findViewById(R.id.img_head);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_num = itemView.findViewById(R.id.txt_num);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_reply = itemView.findViewById(R.id.txt_reply);
            img_dz = itemView.findViewById(R.id.img_dz);
            txt_dz_num = itemView.findViewById(R.id.txt_dz_num);
            img_head1 = itemView.findViewById(R.id.img_head1);
            img_head2 = itemView.findViewById(R.id.img_head2);
            img_head3= itemView.findViewById(R.id.img_head3);
        }
    }

    /**
     * Holds only the title text view, which onBindViewHolder never writes to.
     */
    public static class ContentTitleHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        ContentTitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

}
