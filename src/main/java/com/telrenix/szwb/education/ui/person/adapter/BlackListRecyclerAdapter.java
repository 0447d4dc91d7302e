/*
 * Shows a list of blocked entries, each row with a circular avatar, a name and a delete icon.
 * loadData swaps in the caller's list and redraws. onBindViewHolder fills a row and wires its
 * delete icon to a confirm dialog. Confirming shows a loading dialog on the host and asks
 * AccountModelImpl to remove that entry, using the stored user token.
 */
package com.telrenix.szwb.education.ui.person.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BlackBean;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.views.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class BlackListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int colorType;
    /**
     * Starts empty, so getItemCount is 0 before loadData runs; loadData may later set it to null,
     * which getItemCount also reads as 0.
     */
    private List<BlackBean> mBeans = new ArrayList<>();
    private LayoutInflater mInflater;
    private Activity mContext;

    public BlackListRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list only
     * show after another notify call.
     */
    public void loadData(List<BlackBean> mBeans) {
        this.mBeans = mBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_black_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlackBean bean = mBeans.get(position);
        // A null entry is skipped, leaving the row's views and listener as they were last bound.
        if (bean != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ImageLoadHelper.glideShowCircleImageWithUrl(mContext, bean.avatar, R.mipmap.icon_head, itemHolder.img_head);
            itemHolder.txt_content.setText(bean.name);

            // The listener is set again on every bind, so it captures this row's bean and not the
            // one a recycled holder showed before.
            itemHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialog dialog = new PromptDialog(mContext, "是否移除此记录", "确定");
                    dialog.setPromptInterface(new PromptDialog.IPromptInterface() {
                        @Override
                        public void onComplete() {
                            ((BaseActivity) mContext).showLoadingDialog(R.string.submit_title);
                            AccountModelImpl.getInstance().createRemoveBlakcList(SharedPreferenceHelper.getUserToken(mContext), bean);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView img_delete;
        ImageView img_head;
        TextView txt_content;

        ItemViewHolder(View view) {
            super(view);
            img_delete = view.findViewById(R.id.img_delete);
            img_head = view.findViewById(R.id.img_head);
            txt_content = view.findViewById(R.id.txt_content);
        }
    }
}
