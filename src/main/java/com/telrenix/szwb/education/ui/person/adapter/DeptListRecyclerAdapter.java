/*
 * Lists plain strings as rows. Tapping a row posts that string on the default EventBus under
 * EventType.NOTIFY_CLICK_DEPT_SELECT and closes the host Activity, so the choice reaches whatever
 * subscribes to that event type instead of coming back as an Activity result.
 */
package com.telrenix.szwb.education.ui.person.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import org.greenrobot.eventbus.EventBus;

public class DeptListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int colorType;
    private String[] mBeans = new String[0];
    private LayoutInflater mInflater;
    private Activity mContext;

    public DeptListRecyclerAdapter(Activity mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Holds the caller's array as given; null is allowed and gives zero rows.
     */
    public void loadData(String[] mBeans) {
        this.mBeans = mBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_dept_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is always below mBeans.length here, because getItemCount reports that length.
        String bean = mBeans[position];
        if (bean != null) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.txt_content.setText(bean);

            // The bus post comes before finish, so the selection is sent even though the Activity
            // ends on the same tap; a row showing "A" posts an event carrying "A".
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CLICK_DEPT_SELECT, bean));
                    mContext.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.length : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txt_content;
        ItemViewHolder(View view) {
            super(view);
            txt_content = view.findViewById(R.id.txt_content);
        }
    }
}
