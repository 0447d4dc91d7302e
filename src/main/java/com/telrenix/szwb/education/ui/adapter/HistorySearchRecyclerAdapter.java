/*
 * Recycler adapter for saved search keywords, with one row per SearchBean showing its keyWord. In
 * delete mode, set through setIsDelete, each row shows a delete icon. The icon removes that entry
 * and passes the remaining list, as JSON, to saveSearch. Tapping a row opens SearchResultsActivity
 * with the adapter's dataTypeId and the tapped bean.
 */
package com.telrenix.szwb.education.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.SearchBean;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.SearchResultsActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<SearchBean> mBeans = new ArrayList<>();
   private Activity mContext;
   private LayoutInflater mInflater;
   /**
    * Controls the delete icon's visibility on every row. Changing it through setIsDelete redraws
    * all rows.
    */
   private boolean isDelete = false;
   /**
    * Passed on unchanged under the key DATA to the results screen.
    */
   private int dataTypeId;

   public HistorySearchRecyclerAdapter(Activity context,int dataTypeId) {
      super();
      this.mContext = context;
      this.dataTypeId = dataTypeId;
      mInflater = LayoutInflater.from(mContext);
   }

   public void loadData(List<SearchBean> mBeans) {
      this.mBeans = mBeans;
      notifyDataSetChanged();
   }

   public void setIsDelete(boolean isDelete) {
      this.isDelete = isDelete;
      notifyDataSetChanged();
   }


   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      View itemView = null;

      itemView = mInflater.inflate(R.layout.item_textview, parent, false);
      viewHolder = new ItemViewHolder(itemView);

      return viewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      final SearchBean bean = mBeans.get(position);
      if (bean != null) {
         ((ItemViewHolder) holder).txt_data.setText(bean.keyWord);
         if (isDelete) {
            ((ItemViewHolder) holder).img_delete.setVisibility(View.VISIBLE);
         } else {
            ((ItemViewHolder) holder).img_delete.setVisibility(View.GONE);
         }
         ((ItemViewHolder) holder).img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Removes the entry by object rather than by position, so the right entry goes even
               // if rows have shifted since binding. The list handed to loadData is changed in
               // place.
               mBeans.remove(bean);
               notifyDataSetChanged();
               // The whole remaining list, not just the removed item, is serialised with fastjson
               // and passed to saveSearch.
               String string = JSON.toJSONString(mBeans);
               SharedPreferenceHelper.saveSearch(mContext, string);
            }
         });
         ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // DATA carries the type id and DATA2 carries the tapped bean as a Serializable.
               // mContext is cast to BaseActivity below, so the adapter must be built with a
               // BaseActivity or a tap throws ClassCastException.
               Bundle bundle = new Bundle();
               bundle.putInt("DATA",dataTypeId);
               bundle.putSerializable("DATA2",bean);
               ((BaseActivity)mContext).startUpActivity(SearchResultsActivity.class,bundle);
            }
         });
      }
   }

   @Override
   public int getItemCount() {
      return mBeans != null ? mBeans.size() : 0;
   }

   class ItemViewHolder extends RecyclerView.ViewHolder {
      TextView txt_data;
      ImageView img_delete;

      ItemViewHolder(View view) {
         super(view);
         txt_data = view.findViewById(R.id.txt_data);
         img_delete = view.findViewById(R.id.img_delete);
      }
   }
}
