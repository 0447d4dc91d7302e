/*
 * Binds NotifyFragment's views to its fields and wires the right icon to onClickView. The icon is
 * looked up once and serves both as the right_image field and as the click source. The view is
 * kept in rightImageView so that unbind can remove the listener. Lookups throw
 * IllegalStateException when an id is missing or the view has another type.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  private View rightImageView;

  @UiThread
  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.middle_title = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middle_title'", TextView.class);
    target.left_image = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'left_image'", ImageView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // mHeadLayout is a plain View, so no cast is made.
    target.mHeadLayout = Utils.findRequiredView(source, R.id.head, "field 'mHeadLayout'");
    View view = Utils.findRequiredView(source, R.id.right_image, "field 'right_image' and method 'onClickView'");
    target.right_image = Utils.castView(view, R.id.right_image, "field 'right_image'", ImageView.class);
    rightImageView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // step that it posted after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.middle_title = null;
    target.left_image = null;
    target.content_rv = null;
    target.refreshLayout = null;
    target.mHeadLayout = null;
    target.right_image = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
