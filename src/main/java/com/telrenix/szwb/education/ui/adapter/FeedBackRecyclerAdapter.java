/*
 * Recycler adapter that shows a list of strings as single-choice rows, each with its text and a
 * check image. Tapping a row makes it the one selection, which is held in sleectIndex and starts
 * at -1 for none. loadData swaps in a new list and redraws, and getSelectString reads back the
 * chosen string.
 */
package com.telrenix.szwb.education.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;

import java.util.ArrayList;
import java.util.List;

public class FeedBackRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private List<String> mBeans = new ArrayList<>();
   private Activity mContext;
   private LayoutInflater mInflater;
   /**
    * Position of the last tapped row, or -1 while nothing is picked. loadData does not reset it
    * when it replaces the list.
    */
   private int sleectIndex = -1;

   public FeedBackRecyclerAdapter(Activity context) {
      super();
      this.mContext = context;
      mInflater = LayoutInflater.from(mContext);
   }

   public void loadData(List<String> mBeans) {
      this.mBeans = mBeans;
      notifyDataSetChanged();
   }

   public String getSelectString(){
      // The bounds check covers -1 and an index left over from a longer list. For example, index 3
      // with a two-item list returns the empty string.
      if(sleectIndex>=0&&sleectIndex<mBeans.size()){
         return mBeans.get(sleectIndex);
      }
      return "";
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      View itemView = null;

      itemView = mInflater.inflate(R.layout.item_feedback_layout, parent, false);
      viewHolder = new Item1ViewHolder(itemView);

      return viewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      String bean = mBeans.get(position);
      if (bean != null) {
         ((Item1ViewHolder) holder).txt_title.setText(bean);

         if(position==sleectIndex){
            ((Item1ViewHolder) holder).txt_select.setBackgroundResource(R.mipmap.icon_select_check);
         }else {
            ((Item1ViewHolder) holder).txt_select.setBackgroundResource(R.mipmap.icon_select_default);
         }
         ((Item1ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Stores the position this row had when it was bound, then redraws every row. The
               // previously checked row goes back to the default image and this row shows the
               // checked one.
               sleectIndex = position;
               notifyDataSetChanged();
            }
         });
      }
   }


   @Override
   public int getItemCount() {
      // A null list passed to loadData counts as empty.
      return mBeans != null ? mBeans.size() : 0;
   }

   class Item1ViewHolder extends RecyclerView.ViewHolder {
      TextView txt_title;
      ImageView txt_select;

      Item1ViewHolder(View view) {
         super(view);
         txt_select = view.findViewById(R.id.txt_select);
         txt_title = view.findViewById(R.id.txt_title);
      }
   }
}
