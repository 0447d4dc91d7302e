/*
 * Binds AccountSecurityActivity's phone text and WeChat switch image, and sends taps on the switch
 * and the phone row to onClickView. img_wxband is both a field and a click target, so it is found
 * once and then cast with castView. unbind clears both fields and both listeners, and throws if
 * called a second time.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view7f090059;

  private View view7f09011a;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    // The description names both the field and the method, so the error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.img_wxband, "field 'img_wxband' and method 'onClickView'");
    target.img_wxband = Utils.castView(view, R.id.img_wxband, "field 'img_wxband'", ImageView.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_phone, "method 'onClickView'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_phone = null;
    target.img_wxband = null;

    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
