/*
 * Binds AdActivity's ad image and skip label to its fields and routes clicks on both to
 * onClickView. The clicks pass through ButterKnife debouncing listeners, which drop rapid repeated
 * clicks. The one-argument constructor binds against the window's decor view. unbind clears the
 * fields and listeners, and it throws if called twice.
 */
package com.telrenix.szwb.education.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View imgAdViewRef;
  private View txtTimeViewRef;

  public AdActivity_ViewBinding(AdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the bound hierarchy,
    // so both views must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'img_ad' and method 'onClickView'");
    target.img_ad = Utils.castView(view, R.id.img_ad, "field 'img_ad'", ImageView.class);
    imgAdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_time, "field 'txt_time' and method 'onClickView'");
    target.txt_time = Utils.castView(view, R.id.txt_time, "field 'txt_time'", TextView.class);
    txtTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    target.img_ad = null;
    target.txt_time = null;

    imgAdViewRef.setOnClickListener(null);
    imgAdViewRef = null;
    txtTimeViewRef.setOnClickListener(null);
    txtTimeViewRef = null;
  }
}
