/*
 * Binds and releases the view fields of PersonalHomeSignFragment for ButterKnife. The constructor
 * looks up each view by id in the given layout and assigns it into the fragment. unbind nulls the
 * same fields once, so the fragment holds no views after release.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalHomeSignFragment_ViewBinding implements Unbinder {
  private PersonalHomeSignFragment target;

  public PersonalHomeSignFragment_ViewBinding(PersonalHomeSignFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted field
    // name goes into the error message.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeSignFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
  }
}
