/*
 * Renders a list of comments, where each bean's own type field picks the row layout: 1 for a title
 * row, 2 for a comment row. The level given at construction changes behaviour. At level 2 the
 * first comment row becomes a summary with a like count and up to three liker avatars, and reply
 * buttons are hidden. Level 0 and other levels send likes with different result event types. Taps
 * do not change the list itself; replies go out on EventBus and likes are sent through
 * NewsModelImpl.
 */
package com.telrenix.szwb.education.ui.study.adapter;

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

public class StudyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CommentBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Compared with 2 for the summary row and the hidden reply buttons, and with 0 to choose the
     * like result event; any other value takes the remaining branches.
     */
    private int mLevel;
    public StudyCommentAdapter(Context context, List<CommentBean> mData, int level) {
        this.mData = mData;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mLevel = level;
    }

    /**
     * Replaces the list reference and redraws every row; passing null makes the adapter empty.
     */
    public void loadData(List<CommentBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Types other than 1 or 2 fall through to return null, so the data is expected to carry
        // only those two types.
        switch(i){
            case 1:
                return new ContentTitleHolder(mInflater.inflate(R.layout.layout_title_layout,viewGroup,false));
            case 2:
                return new ContentHolder(mInflater.inflate(R.layout.layout_content_layout,viewGroup,false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The bean is fetched before the switch, so the position must be valid even for title
        // rows, which bind nothing.
        final CommentBean infoBean = mData.get(i);
        switch(getItemViewType(i)){
            case 1:

                break;
            case 2:
                final ContentHolder personHolder = (ContentHolder) viewHolder;
                // At level 2 the first row, when it is a comment, swaps the time bar for a like
                // summary. For example, likeNum 5 with two avatar URLs shows 5人赞过 and makes
                // img_head1 and img_head2 visible.
                if(mLevel == 2 && i == 0){
                    personHolder.llyt_comment_time.setVisibility(View.GONE);
                    personHolder.llyt_comment_title.setVisibility(View.VISIBLE);
                    personHolder.txt_dz_num.setText(infoBean.likeNum+"人赞过");
                    // Only the first three URLs reach a view, and later entries are ignored. The
                    // loop only turns avatars on, so any slot past the list's length keeps its
                    // earlier visibility.
                    for(int j = 0; j < infoBean.likeTopImgList.size(); j++){
                        String headImgUrl = infoBean.likeTopImgList.get(j);
                        if(j == 0){
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext,headImgUrl,personHolder.img_head1);
                            personHolder.img_head1.setVisibility(View.VISIBLE);
                        }else if(j == 1){
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext,headImgUrl,personHolder.img_head2);
                            personHolder.img_head2.setVisibility(View.VISIBLE);
                        }else if(j == 2){
                            ImageLoadHelper.glideShowCircleImageWithUrl(mContext,headImgUrl,personHolder.img_head3);
                            personHolder.img_head3.setVisibility(View.VISIBLE);
                        }

                    }
                }else {
                    // Set both ways because rows are recycled between the summary row and ordinary
                    // comments.
                    personHolder.llyt_comment_time.setVisibility(View.VISIBLE);
                    personHolder.llyt_comment_title.setVisibility(View.GONE);
                }
                // Level 2 lists never show a reply button.
                if(mLevel == 2){
                    personHolder.txt_reply.setVisibility(View.GONE);
                }else {
                    personHolder.txt_reply.setVisibility(View.VISIBLE);
                }
                // The like icon follows isLike; the number beside it is likeNum as plain text.
                if(infoBean.isLike){
                    personHolder.img_dz.setImageResource(R.mipmap.icon_dz_press);
                }else {
                    personHolder.img_dz.setImageResource(R.mipmap.icon_dz_default);
                }
                ImageLoadHelper.glideShowCircleImageWithUrl(mContext,infoBean.userHeadImg,personHolder.img_head);
                personHolder.txt_content.setText(infoBean.content);
                personHolder.txt_name.setText(infoBean.userName);
                personHolder.txt_num.setText(String.valueOf(infoBean.likeNum));
                personHolder.txt_time.setText(infoBean.createTime);
                personHolder.txt_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only top-level comments, those with parentReplyId 0, post the reply
                        // event; tapping reply on a nested reply does nothing.
                        if(infoBean.parentReplyId == 0){
                            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_COMMENT_NOTIFY,infoBean));
                        }
                    }
                });
                personHolder.img_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is the same either way; only the event type that carries the
                        // result differs, so the level decides which listener sees it. The token
                        // comes from saved preferences and the constant 4 is passed as is.
                        if(mLevel == 0){
                            NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext),infoBean.id,4,EventType.NETWORK_CREATE_LIKE_ZX_COURSE);
                        }else {
                            NewsModelImpl.getInstance().createLike(SharedPreferenceHelper.getUserToken(mContext),infoBean.id,4,EventType.NETWORK_CREATE_LIKE_ZX_SECOND_COURSE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ?  0: mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the bean's own type field, which onCreateViewHolder maps to a layout.
        return mData.get(position).type;
    }
    /**
     * Created for type 1 rows; its title view is looked up, but onBindViewHolder sets no text on
     * it.
     */
    public static class ContentTitleHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        ContentTitleHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds every view a comment row needs, including the level-2 summary bar with its three
     * avatar slots.
     */
    public static class ContentHolder extends RecyclerView.ViewHolder{
        ImageView img_head,img_dz,img_head1,img_head2,img_head3;
        TextView txt_name,txt_num,txt_content,txt_time,txt_reply,txt_dz_num;
        LinearLayout llyt_comment_time,llyt_comment_title;
        ContentHolder(View itemView) {
            super(itemView);
            this.llyt_comment_time = itemView.findViewById(R.id.llyt_comment_time);
            this.llyt_comment_title = itemView.findViewById(R.id.llyt_comment_title);
            this.img_head = itemView.findViewById(R.id.img_head);
            this.txt_name = itemView.findViewById(R.id.txt_name);
            this.txt_num = itemView.findViewById(R.id.txt_num);
            this.txt_content = itemView.findViewById(R.id.txt_content);
            this.txt_time = itemView.findViewById(R.id.txt_time);
            this.txt_reply = itemView.findViewById(R.id.txt_reply);
            this.img_dz = itemView.findViewById(R.id.img_dz);
            this.txt_dz_num = itemView.findViewById(R.id.txt_dz_num);
            this.img_head1 = itemView.findViewById(R.id.img_head1);
            this.img_head2 = itemView.findViewById(R.id.img_head2);
            this.img_head3 = itemView.findViewById(R.id.img_head3);

        }
    }
}
