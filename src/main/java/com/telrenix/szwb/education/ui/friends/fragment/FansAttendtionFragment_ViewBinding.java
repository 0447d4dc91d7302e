/*
 * Connects FansAttendtionFragment's view fields and its retry click handler to the inflated
 * layout, then removes them in unbind. Each field is filled by a required lookup that throws if
 * the id is missing or has another view type. The retry button gets a DebouncingOnClickListener,
 * which forwards clicks to onClickView and drops repeats fired in quick succession. The button is
 * kept in btnNoNetworkOperateView so unbind can detach its listener; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansAttendtionFragment_ViewBinding implements Unbinder {
    private FansAttendtionFragment target;

    private View btnNoNetworkOperateView;

    public FansAttendtionFragment_ViewBinding(FansAttendtionFragment target, View source) {
        this.target = target;

        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
        target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
        target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
        View view;
        // The button is looked up without a cast because only its click listener is needed; the
        // description text names the handler method in the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
        btnNoNetworkOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        FansAttendtionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.refreshLayout = null;
        target.rlyt_nodata = null;
        target.txt_pormpt = null;
        target.rlyt_loading_data = null;
        target.rlyt_notword = null;

        // Detaching the listener stops later clicks from reaching a fragment whose view fields are
        // now null.
        btnNoNetworkOperateView.setOnClickListener(null);
        btnNoNetworkOperateView = null;
    }
}
