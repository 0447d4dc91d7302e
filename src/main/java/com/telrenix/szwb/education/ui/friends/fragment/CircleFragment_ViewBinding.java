/*
 * Connects CircleFragment's five view fields to the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type; Butter Knife's Utils
 * throws if a view is missing or has another type. unbind sets the same fields to null and
 * releases the fragment.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
    private CircleFragment target;

    public CircleFragment_ViewBinding(CircleFragment target, View source) {
        this.target = target;

        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
        target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CircleFragment target = this.target;
        // target is read and cleared first, so a second unbind fails at once instead of touching a
        // fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.refreshLayout = null;
        target.rlyt_nodata = null;
        target.txt_pormpt = null;
        target.rlyt_loading_data = null;
    }
}
