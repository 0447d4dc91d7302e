/*
 * Finds the comment fragment's refresh layout, list and empty-state text in the inflated view and
 * clears them again in unbind. A missing id or a wrong view type makes the constructor fail with
 * the quoted field description.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'rvList'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'txt_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // Because target is nulled first, a repeated unbind throws here instead of quietly resetting
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.txt_nodata = null;
  }
}
