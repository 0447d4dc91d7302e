/*
 * Wires CircleDetailsActivity's layout to its fields and click handler with ButterKnife. The
 * constructor finds each required view by id in the root view and stores it in the matching field.
 * For the six clickable views it also attaches a DebouncingOnClickListener that forwards to
 * onClickView, and keeps those six views in private fields. unbind reverses this: it nulls the
 * activity's fields, removes each listener and drops the kept views, and it may run only once per
 * binding.
 */
package com.telrenix.szwb.education.ui.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
    private CircleDetailsActivity target;

    /**
     * The clickable views are held here so unbind can remove their listeners; img_share and
     * btn_no_network_operate have no activity field, so these are the only references to them.
     */
    private View view7f0a018c;
    private View view7f0a03fc;
    private View view7f0a0189;
    private View view7f0a0186;
    private View view7f0a01a9;
    private View view7f0a008b;

    public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
        // Binding an activity uses its window's decor view as the root, so every id must be found
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names both the field and the method in the message.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClickView'");
        target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
        view7f0a018c = view;
        // All six listeners call the same onClickView, which can tell the sources apart only by
        // the view passed in; the debouncing listener ignores a click that arrives while an
        // earlier debounced click is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views without click handling are only found and assigned; none is kept in a private
        // field, since there is no listener to remove later.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.popupCircleCommentEdit = Utils.findRequiredViewAsType(source, R.id.popupCircleCommentEdit, "field 'popupCircleCommentEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.txt_follow, "field 'txt_follow' and method 'onClickView'");
        target.txt_follow = Utils.castView(view, R.id.txt_follow, "field 'txt_follow'", TextView.class);
        view7f0a03fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'onClickView'");
        target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
        view7f0a0189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.txt_comm_num = Utils.findRequiredViewAsType(source, R.id.txt_comm_num, "field 'txt_comm_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_dz, "field 'img_dz' and method 'onClickView'");
        target.img_dz = Utils.castView(view, R.id.img_dz, "field 'img_dz'", ImageView.class);
        view7f0a0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.rlyt_content_layout = Utils.findRequiredViewAsType(source, R.id.rlyt_content_layout, "field 'rlyt_content_layout'", RelativeLayout.class);
        target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
        target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
        // img_share is bound for its click only; the description names no field because the
        // activity has none for it.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClickView'");
        view7f0a01a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // btn_no_network_operate is likewise only a click source and forwards to the same
        // onClickView as the other five.
        view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
        view7f0a008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CircleDetailsActivity target = this.target;
        // target also serves as the bound flag: it is cleared first, so a second unbind throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer refers to views of the layout after
        // unbinding.
        target.img_head = null;
        target.txt_name = null;
        target.txt_time = null;
        target.txt_content = null;
        target.content_rv = null;
        target.rvList = null;
        target.txt_nodata = null;
        target.refreshLayout = null;
        target.popupCircleCommentEdit = null;
        target.txt_follow = null;
        target.img_favorite = null;
        target.txt_comm_num = null;
        target.img_dz = null;
        target.rlyt_content_layout = null;
        target.rlyt_nodata = null;
        target.rlyt_notword = null;
        target.rlyt_loading_data = null;

        // Each listener holds the final target from the constructor, so it is detached before the
        // stored view is dropped; otherwise a late click could still call onClickView.
        view7f0a018c.setOnClickListener(null);
        view7f0a018c = null;
        view7f0a03fc.setOnClickListener(null);
        view7f0a03fc = null;
        view7f0a0189.setOnClickListener(null);
        view7f0a0189 = null;
        view7f0a0186.setOnClickListener(null);
        view7f0a0186 = null;
        view7f0a01a9.setOnClickListener(null);
        view7f0a01a9 = null;
        view7f0a008b.setOnClickListener(null);
        view7f0a008b = null;
    }
}
