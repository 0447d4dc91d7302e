/*
 * Binds AboutActivity's four text views and its three clickable rows, and sends each row's click
 * to onClickView. The one-argument constructor uses the activity window's decor view as the root
 * for the lookups. unbind nulls the fields, detaches all three listeners and can run only once.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Each of the three View fields holds one clickable row, so unbind can detach its listener.
   */
  private View view7f0900df;

  private View view7f0900e0;

  private View view7f0900e2;

  public AboutActivity_ViewBinding(AboutActivity activity) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.txt_version = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txt_version'", TextView.class);
    target.lbl_version = Utils.findRequiredViewAsType(source, R.id.lbl_version, "field 'lbl_version'", TextView.class);
    target.txt_jb = Utils.findRequiredViewAsType(source, R.id.txt_jb, "field 'txt_jb'", TextView.class);
    target.txt_kf = Utils.findRequiredViewAsType(source, R.id.txt_kf, "field 'txt_kf'", TextView.class);
    // All three rows share onClickView, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlyt_upgrade, "method 'onClickView'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_jb, "method 'onClickView'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_kf, "method 'onClickView'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A cleared target marks the bindings as released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_version = null;
    target.lbl_version = null;
    target.txt_jb = null;
    target.txt_kf = null;

    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}
