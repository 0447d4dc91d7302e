/*
 * Butter Knife binder for NotifyDetailsActivity. It fills five view fields from the source tree
 * and forwards clicks on left_back to onClickView. unbind clears those fields and the one
 * listener, and it may be called only once.
 */
package com.telrenix.szwb.education.ui.message.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotifyDetailsActivity_ViewBinding implements Unbinder {
  private NotifyDetailsActivity target;

  /**
   * This is the single clickable view, kept so unbind can remove its listener.
   */
  private View view7f09013a;

  public NotifyDetailsActivity_ViewBinding(NotifyDetailsActivity target) {
    // The lookup root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailsActivity_ViewBinding(final NotifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if its id is missing or has the
    // wrong type.
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClickView'");
    view7f09013a = view;
    // The listener captures the final target and passes the clicked view to onClickView, which
    // finishes the activity for left_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDetailsActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_tv = null;
    target.refreshLayout = null;
    target.content_rv = null;
    target.txt_title = null;
    target.rlyt_nodata = null;

    // Clearing the listener drops the view's path back to the activity through the captured
    // target.
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
