/*
 * Connects a LiveListFragment to the views inside its inflated layout and sends clicks on the
 * retry button to the fragment's onClickView. There is no single-argument constructor, so the
 * caller must pass the fragment's root view as the source. unbind sets the six fields to null and
 * removes the button's listener; a second call throws, because the target has already been
 * cleared.
 */
package com.telrenix.szwb.education.ui.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  /**
   * The button has no field in the fragment, so it is held here only so that unbind can remove its
   * listener.
   */
  private View btnNoNetworkOperateView;

  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    View view;
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    // The button is bound only for its click, which onClickView handles by calling refresh to
    // retry after a network failure.
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    btnNoNetworkOperateView = view;
    // The debouncing listener merges rapid repeated taps, so a quick double tap sends one retry
    // request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind reaches the throw above.
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
    target.rlyt_loading_data = null;
    target.rlyt_notword = null;

    // The listener captures the fragment, so it is removed to keep the button from holding the
    // fragment after unbind.
    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
  }
}
