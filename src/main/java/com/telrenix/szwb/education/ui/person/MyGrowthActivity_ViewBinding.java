/*
 * Binds the growth screen's views to MyGrowthActivity fields by id and sends clicks on the back
 * image to onClickView, then undoes both in unbind. The back image is the only view with a
 * listener, so it is the only one kept in a private field, for removing that listener later. Each
 * lookup throws with the field's name if the id is missing or the view has the wrong type.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyGrowthActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; a second unbind finds it null and throws.
   */
  private MyGrowthActivity target;

  private View imgBackView;

  @UiThread
  public MyGrowthActivity_ViewBinding(MyGrowthActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGrowthActivity_ViewBinding(final MyGrowthActivity target, View source) {
    this.target = target;

    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.rlyt_top = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlyt_top'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
    // RefreshLayout is an interface, so the lookup checks that the view found implements it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.no_data_tv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'no_data_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGrowthActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.content_rv = null;
    target.mAppbarLayout = null;
    target.mIvHeader = null;
    target.rlyt_top = null;
    target.img_back = null;
    target.mToolbar1 = null;
    target.mToolbarUsername = null;
    target.refreshLayout = null;
    target.no_data_tv = null;

    // Removing the listener drops its captured reference to the activity before the view reference
    // is released.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
