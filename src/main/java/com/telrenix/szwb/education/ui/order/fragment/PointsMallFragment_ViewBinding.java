/*
 * Connects PointsMallFragment's annotated view fields and its retry-button click to the inflated
 * layout, and releases them again in unbind. The constructor looks up each required view by id and
 * casts it, and throws if one is missing. The button's listener forwards clicks to onClickView.
 * unbind clears the fragment's fields and the listener, and it can run only once for each binding.
 */
package com.telrenix.szwb.education.ui.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsMallFragment_ViewBinding implements Unbinder {
  private PointsMallFragment target;

  /**
   * Kept so unbind can remove the listener that the constructor set.
   */
  private View btnNoNetworkOperateView;

  public PointsMallFragment_ViewBinding(PointsMallFragment target, View source) {
    this.target = target;

    View view;
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    btnNoNetworkOperateView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been processed, so a double tap triggers only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsMallFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
    target.rlyt_loading_data = null;
    target.rlyt_notword = null;

    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
  }
}
