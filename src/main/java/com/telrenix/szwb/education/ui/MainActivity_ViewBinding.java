/*
 * Looks up the bottom navigation bar and the ad image by id in the given root view, which defaults
 * to the activity window's decor view, and stores them in MainActivity's fields.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.telrenix.szwb.education.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenix.szwb.education.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", BottomNavigationView.class);
    target.img_ad = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'img_ad'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Bindings can be cleared only once. A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nav_view = null;
    target.img_ad = null;
  }
}
