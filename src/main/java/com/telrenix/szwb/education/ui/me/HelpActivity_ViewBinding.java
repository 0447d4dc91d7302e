/*
 * Connects HelpActivity's bound fields and its click handler to views found under a root view, and
 * undoes this in unbind. The constructor looks up each required view by id and assigns it to the
 * matching activity field. It then puts debounced click listeners on txt_feedback and
 * btn_no_network_operate that forward to onClickView. The two clickable views are kept in fields
 * so unbind can remove their listeners; unbind works once per binding.
 */
package com.telrenix.szwb.education.ui.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HelpActivity of view binding
 */
public class HelpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
     */
    private HelpActivity target;

    private View txtFeedbackView;
    private View btnNoNetworkOperateView;

    public HelpActivity_ViewBinding(HelpActivity target) {
        // Uses the window's decor view as root, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HelpActivity_ViewBinding(HelpActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted text names the field in that error.
        activity.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
        activity.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        activity.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
        activity.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
        activity.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.txt_feedback, "method 'onClickView'");
        // Kept so unbind can remove the listener later.
        txtFeedbackView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // fast double tap opens one feedback popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
        btnNoNetworkOperateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        HelpActivity activity = target;
        // A second unbind throws, because the first one already set target to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the activity's references to views of the old layout.
        activity.content_rv = null;
        activity.refreshLayout = null;
        activity.no_data_tv = null;
        activity.rlyt_nodata = null;
        activity.txt_pormpt = null;
        activity.rlyt_loading_data = null;
        activity.rlyt_notword = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        txtFeedbackView.setOnClickListener(null);
        txtFeedbackView = null;
        btnNoNetworkOperateView.setOnClickListener(null);
        btnNoNetworkOperateView = null;
    }
}
