/*
 * Connects PersonalHomeCircleFragment to its layout. The constructor finds the list, refresh
 * layout, empty view and prompt text by id and stores them in the fragment's fields. unbind clears
 * those fields and throws if it is called a second time.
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

public class PersonalHomeCircleFragment_ViewBinding implements Unbinder {
  private PersonalHomeCircleFragment target;

  public PersonalHomeCircleFragment_ViewBinding(PersonalHomeCircleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout mismatch fails at bind time.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
  }
}
