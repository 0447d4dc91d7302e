/*
 * Shows chat rows for the live room from a list the caller owns and keeps mutating. Text messages
 * and system messages get different name formats and colours. When the adapter is built with a
 * dialog, a tap on any row closes that dialog.
 */
package com.telrenix.szwb.education.live.activitys;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.live.ChatMessageBean;

import java.util.ArrayList;

public class MessageListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<ChatMessageBean> mBeans = new ArrayList<>();
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Null when the one-argument constructor is used, so taps on rows then do nothing.
     */
    private AppCompatDialog mAppCompatDialog;

    public MessageListRecyclerAdapter(Activity context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    public MessageListRecyclerAdapter(Activity context,AppCompatDialog appCompatDialog)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mAppCompatDialog=appCompatDialog;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later additions show up after any notify
     * call.
     */
    public void loadData(ArrayList<ChatMessageBean> beans)
    {
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_message_list_layout, parent, false));
    }

    /**
     * Type 0 shows "name:" in white text. Type 1 shows an optional name followed by a space, or a
     * blank name, in cyan. Other types and null beans leave the recycled row's earlier text in
     * place.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ChatMessageBean bean = mBeans.get(position);
        if (bean != null)
        {
            ItemViewHolder itemHolder=(ItemViewHolder)holder;
            // Type 0 reads textMessageBean and type 1 reads systemMessageBean, so each message
            // type must carry its matching sub-object.
            if (bean.type==0){
                itemHolder.txt_name.setText(bean.textMessageBean.fromAccountName + ":");
                itemHolder.txt_content.setText(bean.textMessageBean.message);
                itemHolder.txt_content.setTextColor(Color.parseColor("#ffffff"));
            }else if (bean.type==1){
                if(!TextUtils.isEmpty( bean.systemMessageBean.fromAccountName)){
                    itemHolder.txt_name.setText(bean.systemMessageBean.fromAccountName + " ");
                }else{
                    itemHolder.txt_name.setText("");
                }
                itemHolder.txt_content.setText(bean.systemMessageBean.message);
                itemHolder.txt_content.setTextColor(Color.parseColor("#00FFFF"));
            }
            // A new listener is set on every bind, replacing the one from the row's earlier use.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mAppCompatDialog!=null){
                        mAppCompatDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list, for example from loadData(null), counts as zero rows instead of throwing.
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * 列表项布局
     */
    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        TextView txt_content;
        TextView txt_name;
        ItemViewHolder(View itemView)
        {
            super(itemView);
            txt_content=itemView.findViewById(R.id.txt_content);
            txt_name=itemView.findViewById(R.id.txt_name);
        }
    }
}
