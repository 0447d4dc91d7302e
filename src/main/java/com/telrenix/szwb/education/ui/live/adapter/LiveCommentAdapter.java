/*
 * Shows comments in a RecyclerView, choosing each row's layout from the bean's own type field: 1
 * for a title row, 2 for a comment row. The level given to the constructor changes how comment
 * rows behave. At level 2 the first row becomes a like summary with up to three liker avatars, and
 * every reply link is hidden. Reply taps on top-level comments post the bean on the default
 * EventBus. Like taps call createLike with the event type chosen by level. loadData swaps the list
 * and redraws every row.
 */
package com.telrenix.szwb.education.ui.live.adapter;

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

public class LiveCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    //标题和内容的视图类型
    private static final int TITLE_COLOR = 1;
    /**
     * These values must match CommentBean.type, because getItemViewType returns that field
     * unchanged.
     */
    private static final int COLOR = 2;

    private List<CommentBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Level 0 tags like requests with the first-level event type and any other level with the
     * second. Level 2 also adds the header row and hides reply links.
     */
    private int mLevel;//0 1:一级评论 2二级评论

    public LiveCommentAdapter(Context context, List<CommentBean> data, int level) {
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mLevel = level;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then rebinds every visible row.
     */
    public void loadData(List<CommentBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_COLOR:
                return new ContentTitleHolder(mInflater.inflate(R.layout.layout_title_layout, parent, false));
            case COLOR:
                return new ContentHolder(mInflater.inflate(R.layout.layout_content_layout, parent, false));
            // Any type other than 1 or 2 falls through, and no holder is created for it.
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CommentBean infoBean = mData.get(position);
        if (getItemViewType(position) == COLOR) {//具体内容
            ContentHolder colorHolder = (ContentHolder) holder;
            // Only row 0 of a level-2 list swaps the time bar for the like summary bar. Every
            // other row gets the time bar back in the else branch, because a recycled holder may
            // have been the header.
            if (mLevel == 2 && position == 0) {
                colorHolder.llyt_comment_time.setVisibility(View.GONE);
                colorHolder.llyt_comment_title.setVisibility(View.VISIBLE);
                colorHolder.txt_dz_num.setText(infoBean.likeNum + "人赞过");
                // All three avatars are hidden first so that a recycled header never keeps old
                // faces. The loop then shows one per URL. For example, two URLs show head1 and
                // head2 and leave head3 gone. URLs after the third are skipped.
                colorHolder.img_head1.setVisibility(View.GONE);
                colorHolder.img_head2.setVisibility(View.GONE);
                colorHolder.img_head3.setVisibility(View.GONE);
                //显示三个头像
                for (int i = 0; i < infoBean.likeTopImgList.size(); i++) {
                    String url = infoBean.likeTopImgList.get(i);
                    if (i == 0) {
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, url, colorHolder.img_head1);
                        colorHolder.img_head1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, url, colorHolder.img_head2);
                        colorHolder.img_head2.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        ImageLoadHelper.glideShowCircleImageWithUrl(mContext, url, colorHolder.img_head3);
                        colorHolder.img_head3.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                colorHolder.llyt_comment_time.setVisibility(View.VISIBLE);
                colorHolder.llyt_comment_title.setVisibility(View.GONE);
            }

            // Reply is hidden on every level-2 row, not just the header.
            if (mLevel == 2) {
                colorHolder.txt_reply.setVisibility(View.GONE);
            } else {
                colorHolder.txt_reply.setVisibility(View.VISIBLE);
            }
            // The icon is set on every bind in both branches, so a recycled row never keeps
            // another comment's liked state.
            if (infoBean.isLike) {
                colorHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
            } else {
                colorHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
            }
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, infoBean.userHeadImg, colorHolder.img_head);
            colorHolder.txt_content.setText(infoBean.content);
            colorHolder.txt_name.setText(infoBean.userName);
            // This shows the bare count, while the header text above adds the 人赞过 suffix.
            colorHolder.txt_num.setText(String.valueOf(infoBean.likeNum));
            colorHolder.txt_time.setText(infoBean.createTime);

            // Listeners are replaced on every bind and capture this row's final bean, so a click
            // always acts on the comment currently shown.
            colorHolder.txt_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only comments whose parentReplyId is 0 post the event; a tap on any other
                    // comment does nothing.
                    if (infoBean.parentReplyId == 0) {
                        EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COMMENT_NOTIFY, infoBean));
                    }
                }
            });

            colorHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both calls send the same token, id and 8. Only the event type differs, which
                    // separates level-0 results from those of every other level.
                    if (mLevel == 0) {
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), infoBean.id, 8, EventType.NETWORK_CREATE_LIKE_ZX_COURSE_LIVE);
                    } else {
                        NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext), infoBean.id, 8, EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE_LIVE);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so neither binding nor getItemViewType reads it.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    //标题的ViewHolder
    public static class ContentTitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ContentTitleHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    public static class ContentHolder extends RecyclerView.ViewHolder {
        LinearLayout llyt_comment_time;
        LinearLayout llyt_comment_title;
        ImageView img_head;
        TextView txt_name;
        TextView txt_num;
        TextView txt_content;
        TextView txt_time;
        TextView txt_reply;
        ImageView img_dz;
        TextView txt_dz_num;
        ImageView img_head1;
        ImageView img_head2;
        ImageView img_head3;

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
            img_head3 = itemView.findViewById(R.id.img_head3);
        }
    }


}
