/*
 * Renders a list of comments whose look depends on the level passed in. At level 2 the first row
 * becomes a header with a like count and up to three liker avatars, and the reply action is
 * hidden. Each CommentBean supplies its own view type. Type 1 inflates a title row, which is never
 * filled in, and type 2 a comment row, which is the only type onBindViewHolder binds. Tapping
 * reply on a top-level comment posts a NOTIFY_COMMENT_NOTIFY event on the default EventBus.
 * Tapping the like icon calls NewsModelImpl.createLike with the stored user token and an event
 * type chosen by level.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class RvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommentBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read on every bind and click. Level 2 turns row 0 into the header and hides reply, and level
     * 0 picks the first-level like event type.
     */
    private int mLevel;//评论级别

    public RvAdapter(Context context, List<CommentBean> data, int level) {
        mData = data;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mLevel = level;
    }

    public void loadData(List<CommentBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Takes the view type straight from the bean's type field. This indexes mData directly, so the
     * list must be non-null whenever rows exist.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 1 maps to the title layout and holder, and viewType 2 to the comment layout and
        // ContentHolder.
        switch (viewType) {
            case 1:
                holder = new ContentTitleHolder(mInflater.inflate(R.layout.layout_title_layout, parent, false));
               break;
            case 2:
                holder = new ContentHolder(mInflater.inflate(R.layout.layout_content_layout, parent, false));
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentBean infoBean = mData.get(position);
        // Only case 2 binds data. Title rows keep whatever their inflated layout holds.
        switch (getItemViewType(position)) {
            case 2:
                ContentHolder contentHolder = (ContentHolder) holder;
                // Header mode applies only to position 0 at level 2. It swaps the time block for
                // the title block and writes the like count plus the suffix "人赞过", so a likeNum of
                // 12 shows "12人赞过".
                if(mLevel == 2 && position == 0) {
                    contentHolder.llyt_comment_time.setVisibility(View.GONE);
                    contentHolder.llyt_comment_title.setVisibility(View.VISIBLE);
                    contentHolder.txt_dz_num.setText(infoBean.likeNum + "人赞过");
                    // All three avatars are hidden first so that only the ones the loop fills
                    // become visible. A list with one URL shows img_head1 alone, and a recycled
                    // header drops earlier avatars.
                    contentHolder.img_head1.setVisibility(View.GONE);
                    contentHolder.img_head2.setVisibility(View.GONE);
                    contentHolder.img_head3.setVisibility(View.GONE);
                    // Entries after the third are skipped because only indices 0, 1 and 2 have a
                    // view. likeTopImgList must not be null in header mode.
                    for(int i = 0; i < infoBean.likeTopImgList.size(); i++) {
                        String imgUrl = infoBean.likeTopImgList.get(i);
                        if(i == 0) {
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, imgUrl, contentHolder.img_head1);
                            contentHolder.img_head1.setVisibility(View.VISIBLE);
                        }else if(i == 1) {
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, imgUrl, contentHolder.img_head2);
                            contentHolder.img_head2.setVisibility(View.VISIBLE);
                        }else if(i == 2) {
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, imgUrl, contentHolder.img_head3);
                            contentHolder.img_head3.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    // Every non-header row shows its time block and hides the header block.
                    // Setting both states keeps recycled rows correct.
                    contentHolder.llyt_comment_time.setVisibility(View.VISIBLE);
                    contentHolder.llyt_comment_title.setVisibility(View.GONE);
                }

                // Reply is hidden for all rows at level 2 and shown at every other level.
                if(mLevel == 2) {
                    contentHolder.txt_reply.setVisibility(View.GONE);
                }else {
                    contentHolder.txt_reply.setVisibility(View.VISIBLE);
                }
                // The like icon is chosen from isLike on each bind, so a recycled row never shows
                // the previous comment's pressed state.
                if(infoBean.isLike) {
                    contentHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
                }else {
                    contentHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
                }

                // The avatar, text, name, like count and time all come directly from the bean.
                // likeNum is converted with String.valueOf because setText with an int would be
                // read as a resource id.
                ImageLoadHelper.glideShowCircleImageWithUrl(mContext, infoBean.userHeadImg, contentHolder.img_head);
                contentHolder.txt_content.setText(infoBean.content);
                contentHolder.txt_name.setText(infoBean.userName);
                contentHolder.txt_num.setText(String.valueOf(infoBean.likeNum));
                contentHolder.txt_time.setText(infoBean.createTime);

                // Listeners are replaced on each bind and capture this row's final infoBean.
                contentHolder.txt_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only comments with parentReplyId 0 post the event. For replies the tap
                        // does nothing.
                        if(infoBean.parentReplyId == 0) {
                            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COMMENT_NOTIFY, infoBean));
                        }
                    }
                });

                contentHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Level 0 sends the result under NETWORK_CREATE_LIKE_ZX and any other
                        // level under NETWORK_CREATE_LIKE_ZX_SECOND. The id and the argument 2 are
                        // the same in both branches.
                        if(mLevel == 0) {
                            NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext),
                                    infoBean.id, 2, EventType.NETWORK_CREATE_LIKE_ZX);
                        }else {
                            NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext),
                                    infoBean.id, 2, EventType.NETWORK_CREATE_LIKE_ZX_SECOND);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, unlike getItemViewType, which would fail on one.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds a single tvTitle view that this adapter never writes to.
     */
    public static class ContentTitleHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ContentTitleHolder(View view) {
            super(view);
            tvTitle =  view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Fields are package-visible, and each is looked up once per holder. The three img_headN views
     * and txt_dz_num are used only by the level-2 header row.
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

        ContentHolder(View view) {
            super(view);
            llyt_comment_time = view.findViewById(R.id.llyt_comment_time);
            llyt_comment_title = view.findViewById(R.id.llyt_comment_title);
            img_head = view.findViewById(R.id.img_head);
            txt_name = view.findViewById(R.id.txt_name);
            txt_num = view.findViewById(R.id.txt_num);
            txt_content = view.findViewById(R.id.txt_content);
            txt_time = view.findViewById(R.id.txt_time);
            txt_reply = view.findViewById(R.id.txt_reply);
            img_dz = view.findViewById(R.id.img_dz);
            txt_dz_num = view.findViewById(R.id.txt_dz_num);
            img_head1 = view.findViewById(R.id.img_head1);
            img_head2 = view.findViewById(R.id.img_head2);
            img_head3 = view.findViewById(R.id.img_head3);
        }
    }
}
