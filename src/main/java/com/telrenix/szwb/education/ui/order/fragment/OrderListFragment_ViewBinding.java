/*
 * Connects OrderListFragment's annotated fields, including the content_all container, to views
 * found under the given root view, and routes taps on the retry button to onClickView. unbind
 * nulls those fields and removes the button's listener. It must be called only once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.telrenix.szwb.education.ui.order.fragment;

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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Kept so that unbind can remove the listener installed in the constructor.
   */
  private View viewBtnNoNetworkOperate;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout or holds a different view
    // type, naming the field in the message.
    target.content_all = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'content_all'", ConstraintLayout.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    viewBtnNoNetworkOperate = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps triggers only
    // one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails instead of clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_all = null;
    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_notword = null;
    target.rlyt_loading_data = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;

    // Detaching the listener stops further taps from reaching the fragment after the bindings are
    // cleared.
    viewBtnNoNetworkOperate.setOnClickListener(null);
    viewBtnNoNetworkOperate = null;
  }
}
