/*
 * Shows the user's saved addresses as rows and turns taps into actions. The edit area opens
 * ModifyAddressActivity, the select icon asks OrderModelImpl to make that address the default, and
 * a long press offers deletion through DeletePopWin. In selection mode, a row tap posts the chosen
 * address on EventBus and closes the screen. The adapter keeps no result of those requests, so
 * rows change only when loadData hands it a new list. The host Activity must be a BaseActivity,
 * because several handlers cast to it to show the loading dialog.
 */
package com.telrenix.szwb.education.ui.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.AddressBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.order.ModifyAddressActivity;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.DeletePopWin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Mode flag read only by the row click handler; the value 1 means the screen was opened to
     * pick an address.
     */
    private int mType;

    private List<AddressBean> mBeans = new ArrayList<>();

    public AddressRecyclerAdapter(Activity context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mType = type;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row; a null list is allowed
     * and yields zero rows.
     */
    public void loadData(List<AddressBean> data) {
        this.mBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is ignored.
        return new Item1ViewHolder(mInflater.inflate(R.layout.item_list_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressBean bean = mBeans.get(position);
        if (bean != null) {
            if (holder instanceof Item1ViewHolder) {
                Item1ViewHolder item1ViewHolder = (Item1ViewHolder) holder;
                // Only isDefault == 1 counts as default; any other value, such as 0 or 2, hides
                // the label and shows the plain icon.
                if (bean.isDefault == 1) {
                    item1ViewHolder.txt_default.setVisibility(View.VISIBLE);
                    item1ViewHolder.img_select.setImageResource(R.mipmap.icon_round_select_press);
                } else {
                    item1ViewHolder.txt_default.setVisibility(View.GONE);
                    item1ViewHolder.img_select.setImageResource(R.mipmap.icon_select_default);
                }
                item1ViewHolder.txt_name.setText(bean.name);
                item1ViewHolder.txt_mobile.setText(bean.mobile);
                // The three parts are joined with no separator, so "CityA", "AreaB" and "No. 5"
                // show as "CityAAreaBNo. 5".
                item1ViewHolder.txt_address.setText(bean.cityName + bean.areaName + bean.address);
                // Listeners are set again on every bind because holders are recycled; each closure
                // captures the bean bound at this position.
                item1ViewHolder.frame_edt_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                        // The edit screen receives only the address id under the "data" key.
                        intent.putExtra("data", bean.id);
                        mContext.startActivity(intent);
                    }
                });
                item1ViewHolder.img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) mContext).showLoadingDialog(R.string.save_title);
                        // The loading dialog is shown before the request and is not dismissed
                        // here; the request carries the stored user token and this address id.
                        OrderModelImpl.getInstance().uplsDefaultAddress(SharedPreferenceHelper.getUserToken(mContext), bean.id);
                    }
                });

                // Returning true consumes the long press, so the plain click handler below does
                // not also fire for the same gesture.
                item1ViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DeletePopWin deletePopWin = new DeletePopWin(mContext);
                        deletePopWin.setDeleteInterface(new DeletePopWin.IDeleteInterface() {
                            @Override
                            public void delete() {
                                ((BaseActivity) mContext).showLoadingDialog(R.string.submit_title);
                                // The request is sent only if the popup calls delete(); the row
                                // itself stays until new data is loaded.
                                OrderModelImpl.getInstance().removeAddress(SharedPreferenceHelper.getUserToken(mContext), bean.id);
                            }
                        });
                        deletePopWin.show();
                        return  true;
                    }
                });
                item1ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // in selection mode, hand the chosen address back and close
                        if (mType == 1) {
                            // The event carries the whole AddressBean, and finish() runs right
                            // after posting; for any mode other than 1 a row tap has no effect.
                            EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_SELECT_ADDRESS, bean));
                            mContext.finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mBeans != null ? mBeans.size() : 0;
    }

    /**
     * Looks up every child view once per holder, so each bind only sets values.
     */
    class Item1ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_default, txt_name, txt_mobile, txt_address;
        FrameLayout frame_edt_address;
        ImageView img_edt,img_select;

        Item1ViewHolder(View itemView) {
            super(itemView);
            txt_default = itemView.findViewById(R.id.txt_default);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_mobile = itemView.findViewById(R.id.txt_mobile);
            txt_address = itemView.findViewById(R.id.txt_address);
            img_edt = itemView.findViewById(R.id.img_edt);
            img_select = itemView.findViewById(R.id.img_select);
            frame_edt_address = itemView.findViewById(R.id.frame_edt_address);
        }
    }
}
