/*
 * Adapter for the list of stored push notifications. Each row shows the title, the content, the
 * formatted creation time and an optional image. A long press opens a DeletePopWin; its delete
 * callback removes the record through PushDaoImpl and posts NOTIFY_REFRESH_LIST on EventBus, but
 * leaves this adapter's list unchanged until loadData is called again. A tap reports the message
 * as read through NewsModelImpl and then hands the message's link head and content to
 * ActivityFactoryImpl.
 */
package com.telrenix.szwb.education.ui.message.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.db.model.PushDataModel;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.ui.factory.ActivityFactoryImpl;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.DeletePopWin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description :消息推送详情列表adpater
 */
public class NotifyDetailsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so there are no rows before loadData. A null list is counted as zero rows.
     */
    private List<PushDataModel> mBeans = new ArrayList<>();

    public NotifyDetailsRecyclerAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the stored list reference and rebinds all rows. This is the only path that drops a
     * deleted item from the screen.
     */
    public void loadData(List<PushDataModel> beans) {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_notify_details_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so that both listeners can capture the model bound to this row.
        final PushDataModel bean = mBeans.get(position);
        if (bean != null) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // A non-empty image url shows the image container and hides the spacer, and an empty
            // or null url does the reverse. Both visibilities are set in each branch because a
            // holder may be reused between rows with and without images.
            if (!TextUtils.isEmpty(bean.getMessageBodyImgUrl())) {
                viewHolder.rlyt_img.setVisibility(View.VISIBLE);
                viewHolder.view_space.setVisibility(View.GONE);
                ImageLoadHelper.glideShowCornerBigImageWithUrl(mContext, bean.getMessageBodyImgUrl(), R.mipmap.friends_default_bigbg, viewHolder.img_message);
            }else{
                viewHolder.rlyt_img.setVisibility(View.GONE);
                viewHolder.view_space.setVisibility(View.VISIBLE);
            }
            // The stored creation time is formatted for display through TimeUtils.getDateStr.
            viewHolder.txt_time.setText(TimeUtils.getDateStr(bean.getCrateTime()));
            viewHolder.txt_content.setText(bean.getMessageBodyContent());
            viewHolder.txt_title.setText(bean.getMessageBodyTitle());
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeletePopWin deletePopWin = new DeletePopWin(mContext);
                    deletePopWin.setDeleteInterface(new DeletePopWin.IDeleteInterface() {
                        @Override
                        public void delete() {
                            // Deletes the model captured at bind time, not the one at the holder's
                            // current position.
                            PushDaoImpl.getInstance(mContext).deletePushDataModel(bean);
                            // The event is the only refresh signal sent; mBeans still holds the
                            // deleted model at this point.
                            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_REFRESH_LIST));
                        }
                    });
                    deletePopWin.show();
                    // Returning true consumes the long press, so the click listener does not also
                    // run for the same gesture.
                    return true;
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the read report with the stored user token and the push id. Its result
                    // is not used before navigation starts.
                    NewsModelImpl.getInstance().messageRead(SharedPreferenceHelper.getUserToken(mContext),bean.getPushId());
                    // The link head and the text form of the link content are passed to the
                    // activity factory along with the current activity.
                    ActivityFactoryImpl.getInstance().createActivity(mContext,bean.getMessageBodyLinkHead(),String.valueOf(bean.getMessageBodyLinkContent()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Caches the row's views once. rlyt_img and view_space are toggled together in
     * onBindViewHolder.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_message;
        TextView txt_time;
        TextView txt_content;
        TextView txt_title;
        RelativeLayout rlyt_img;
        View view_space;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img_message = itemView.findViewById(R.id.img_message);
            txt_time = itemView.findViewById(R.id.txt_time);
            txt_content = itemView.findViewById(R.id.txt_content);
            txt_title = itemView.findViewById(R.id.txt_title);
            rlyt_img = itemView.findViewById(R.id.rlyt_img);
            view_space = itemView.findViewById(R.id.view_space);
        }
    }
}
