/*
 * Looks up DeptListActivity's list, search box, no-data panel and prompt text by id into its
 * fields, and sends clicks on the back image to onClickView. The back image has no field on the
 * activity and is held only by this binding, so unbind can remove its listener. unbind also nulls
 * the four fields, and a second call throws.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class DeptListActivity_ViewBinding implements Unbinder {
  private DeptListActivity target;

  private View imgBackView;

  /**
   * Searches from the window's decor view, which requires the activity's layout to be set already.
   */
  public DeptListActivity_ViewBinding(DeptListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeptListActivity_ViewBinding(final DeptListActivity target, View source) {
    this.target = target;

    View view;
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.edt_earch = Utils.findRequiredViewAsType(source, R.id.edt_earch, "field 'edt_earch'", EditText.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    // The back image is looked up only for its click handler and is never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeptListActivity target = this.target;
    // A null target means unbind already ran; repeating it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.edt_earch = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
