/*
 * Binds FavoritesListFragment's four view fields to the views in its inflated layout and clears
 * them on unbind. The constructor looks up each view by id and casts it. If a view is missing or
 * has another type, the lookup fails with a message naming the field. unbind sets the fields to
 * null and throws if it is called a second time.
 */
package com.telrenix.szwb.education.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoritesListFragment_ViewBinding implements Unbinder {
  private FavoritesListFragment target;

  public FavoritesListFragment_ViewBinding(FavoritesListFragment target, View source) {
    this.target = target;

    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoritesListFragment target = this.target;
    // target also marks whether binding has been cleared: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
  }
}
