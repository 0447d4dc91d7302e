/*
 * Binds PhotoFragment's PhotoView and spinner fields to the views in its layout by id. A lookup
 * fails with the field's name if its view is missing or has another type. unbind sets both fields
 * to null and throws if it runs a second time, since the cleared target marks that it already ran.
 */
package com.telrenix.szwb.education.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrenix.szwb.education.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.mContentPv = Utils.findRequiredViewAsType(source, R.id.content_pv, "field 'mContentPv'", PhotoView.class);
    target.spinnerImageView = Utils.findRequiredViewAsType(source, R.id.spinnerImageView, "field 'spinnerImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentPv = null;
    target.spinnerImageView = null;
  }
}
