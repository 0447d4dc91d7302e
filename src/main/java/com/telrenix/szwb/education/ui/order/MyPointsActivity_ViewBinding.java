/*
 * Fills the view fields of a MyPointsActivity from its layout and routes clicks on four views
 * (img_back, txt_right_title, llyt_num and llyt_jfmx) to the activity's onClickView. The
 * constructor does every lookup in order and throws if any id is missing or has the wrong type.
 * unbind later nulls the same fields and detaches the four listeners, and it may run only once per
 * binding.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyPointsActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the binding as already cleared.
     */
    private MyPointsActivity target;

    public MyPointsActivity_ViewBinding(MyPointsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public MyPointsActivity_ViewBinding(MyPointsActivity target, View source) {
        this.target = target;

        // The description string only feeds the exception message raised when the id is absent or
        // the view is not a RecyclerView.
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.rlyt_top = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlyt_top'", RelativeLayout.class);
        // Reused temporary for each clickable view; each one is also copied into a private field
        // so unbind can remove its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one it has
        // handled, so a quick double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
        target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_right_title, "field 'txt_right_title' and method 'onClickView'");
        target.txt_right_title = Utils.castView(view, R.id.txt_right_title, "field 'txt_right_title'", TextView.class);
        txtRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
        target.txt_integralBalance = Utils.findRequiredViewAsType(source, R.id.txt_integralBalance, "field 'txt_integralBalance'", TextView.class);
        target.txt_weekIntegral = Utils.findRequiredViewAsType(source, R.id.txt_weekIntegral, "field 'txt_weekIntegral'", TextView.class);
        target.txt_dayIntegral = Utils.findRequiredViewAsType(source, R.id.txt_dayIntegral, "field 'txt_dayIntegral'", TextView.class);
        target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
        // llyt_num and llyt_jfmx have no activity field; they are looked up only to attach the
        // click handler.
        view = Utils.findRequiredView(source, R.id.llyt_num, "method 'onClickView'");
        llytNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_jfmx, "method 'onClickView'");
        llytJfmxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyPointsActivity target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.mAppbarLayout = null;
        target.mIvHeader = null;
        target.rlyt_top = null;
        target.img_back = null;
        target.mToolbar1 = null;
        target.mToolbarUsername = null;
        target.txt_right_title = null;
        target.refreshLayout = null;
        target.no_data_tv = null;
        target.txt_integralBalance = null;
        target.txt_weekIntegral = null;
        target.txt_dayIntegral = null;
        target.txt_integral = null;

        // Each listener captures the activity, so it is removed to stop these views from keeping
        // the activity reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        txtRightTitleView.setOnClickListener(null);
        txtRightTitleView = null;
        llytNumView.setOnClickListener(null);
        llytNumView = null;
        llytJfmxView.setOnClickListener(null);
        llytJfmxView = null;
    }

    /**
     * Set in the constructor and cleared in unbind; these hold the clickable views whose listeners
     * must be removed.
     */
    private View imgBackView;

    private View txtRightTitleView;

    private View llytNumView;

    private View llytJfmxView;
}
