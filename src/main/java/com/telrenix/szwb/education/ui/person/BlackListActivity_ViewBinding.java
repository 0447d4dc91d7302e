/*
 * Connects BlackListActivity to its layout. The constructor looks up each required view by id in
 * the source view, stores it in the matching activity field, and routes clicks on
 * btn_no_network_operate to onClickView. unbind reverses this: it clears every field and the click
 * listener, and refuses a second call.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    /**
     * Retained so unbind can detach the click listener from this same view.
     */
    private View view7f0a008b;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // absent or the view has a different type, so layout and field types must stay in step.
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ConstraintLayout.class);
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
        target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
        target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
        view7f0a008b =Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
        // The debouncing listener filters rapid repeated taps, so a double tap does not start two
        // reloads.
        view7f0a008b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_layout = null;
        target.content_rv = null;
        target.refreshLayout = null;
        target.rlyt_nodata = null;
        target.txt_pormpt = null;
        target.rlyt_loading_data = null;
        target.rlyt_notword = null;

        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;
    }
}
