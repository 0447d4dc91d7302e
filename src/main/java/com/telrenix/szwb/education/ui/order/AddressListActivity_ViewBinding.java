/*
 * Wires AddressListActivity's annotated fields and click handlers to views found under a root
 * view. The constructor looks up each required view, stores it into the activity's fields, and
 * gives the back and create buttons debounced listeners that forward to onClickView. unbind nulls
 * those fields, detaches both listeners, and throws if it is called a second time.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Holds the create-address button so unbind can detach its listener.
   */
  private View view7f0a0085;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f0a01e4;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_address, "method 'onClickView'");
    view7f0a0085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClickView'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;

    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
  }
}
