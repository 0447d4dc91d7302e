/*
 * Binds MessageTabFragment's list and refresh layout to its fields and clears them in unbind. Each
 * lookup throws IllegalStateException if the id is missing or the view has another type, and a
 * second unbind fails the same way.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageTabFragment_ViewBinding implements Unbinder {
  private MessageTabFragment target;

  @UiThread
  public MessageTabFragment_ViewBinding(MessageTabFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    // Typed as the concrete SmartRefreshLayout, unlike MessageFragment's binding, which uses the
    // RefreshLayout interface.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshLayout = null;
  }
}
