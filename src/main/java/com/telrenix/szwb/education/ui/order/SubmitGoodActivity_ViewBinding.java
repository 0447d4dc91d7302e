/*
 * Connects SubmitGoodActivity's view fields to views found by id under a root view, and routes
 * clicks on six views to its onClickView. Each clickable view is also kept in a field of its own
 * so that unbind can later remove its listener. unbind may be called only once; afterwards the
 * activity's view fields are null and the listeners are detached.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class SubmitGoodActivity_ViewBinding implements Unbinder {
  private SubmitGoodActivity target;

  /**
   * Each of these fields holds one clickable view only so that unbind can detach its listener.
   */
  private View view2131362427;
  private View view2131362530;
  private View view2131362276;
  private View view2131362264;
  private View view2131362265;
  private View view2131361926;

  public SubmitGoodActivity_ViewBinding(SubmitGoodActivity target) {
    // With only the activity given, its window's decor view is the root that every id is searched
    // in.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitGoodActivity_ViewBinding(final SubmitGoodActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong type, so a layout lacking any of
    // these views fails here instead of later.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // no_address is both a field and a click target, so it is found as a plain View, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.no_address, "field 'no_address' and method 'onClickView'");
    target.no_address = Utils.castView(view, R.id.no_address, "field 'no_address'", RelativeLayout.class);
    view2131362427 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClickView.
    // Every listener passes the clicked view, and onClickView switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_address, "field 'rlyt_address' and method 'onClickView'");
    target.rlyt_address = Utils.castView(view, R.id.rlyt_address, "field 'rlyt_address'", RelativeLayout.class);
    view2131362530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_address_username = Utils.findRequiredViewAsType(source, R.id.txt_address_username, "field 'txt_address_username'", TextView.class);
    target.txt_address_usermobile = Utils.findRequiredViewAsType(source, R.id.txt_address_usermobile, "field 'txt_address_usermobile'", TextView.class);
    target.txt_address_info = Utils.findRequiredViewAsType(source, R.id.txt_address_info, "field 'txt_address_info'", TextView.class);
    target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
    target.txt_good_name = Utils.findRequiredViewAsType(source, R.id.txt_good_name, "field 'txt_good_name'", TextView.class);
    target.txt_jf = Utils.findRequiredViewAsType(source, R.id.txt_jf, "field 'txt_jf'", TextView.class);
    target.txt_good_num = Utils.findRequiredViewAsType(source, R.id.txt_good_num, "field 'txt_good_num'", TextView.class);
    target.txt_total_jf = Utils.findRequiredViewAsType(source, R.id.txt_total_jf, "field 'txt_total_jf'", TextView.class);
    target.txt_order_total = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txt_order_total'", TextView.class);
    target.frame_address = Utils.findRequiredViewAsType(source, R.id.frame_address, "field 'frame_address'", FrameLayout.class);
    // left_back has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClickView'");
    view2131362276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_num1, "method 'onClickView'");
    view2131362264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_num2, "method 'onClickView'");
    view2131362265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_order, "method 'onClickView'");
    view2131361926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitGoodActivity target = this.target;
    // target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from keeping references to its views after
    // unbinding.
    target.txt_title = null;
    target.no_address = null;
    target.rlyt_address = null;
    target.txt_address_username = null;
    target.txt_address_usermobile = null;
    target.txt_address_info = null;
    target.img_order = null;
    target.txt_good_name = null;
    target.txt_jf = null;
    target.txt_good_num = null;
    target.txt_total_jf = null;
    target.txt_order_total = null;
    target.frame_address = null;

    // Each anonymous listener refers to the activity through target, so the listeners are removed
    // along with the stored views.
    view2131362427.setOnClickListener(null);
    view2131362427 = null;
    view2131362530.setOnClickListener(null);
    view2131362530 = null;
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131362264.setOnClickListener(null);
    view2131362264 = null;
    view2131362265.setOnClickListener(null);
    view2131362265 = null;
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
  }
}
