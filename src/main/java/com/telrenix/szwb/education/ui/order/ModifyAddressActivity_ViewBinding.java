/*
 * Wires ModifyAddressActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each view by id, which throws if one is missing, and assigns the typed
 * fields. It routes clicks on img_default, left_back, llyt_select_address and txt_right to
 * onClickView through debouncing listeners, and keeps those four views so unbind can detach them.
 * unbind clears every field and listener and may run only once per instance.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ModifyAddressActivity target;

  private View view7f0a0184;

  private View view7f0a01e4;

  private View view7f0a022b;

  private View view7f0a0442;

  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAddressActivity_ViewBinding(final ModifyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // img_default is both a field and a click target, so it is found once, cast to ImageView,
    // stored and then given the listener.
    view = Utils.findRequiredView(source, R.id.img_default, "field 'img_default' and method 'onClickView'");
    target.img_default = Utils.castView(view, R.id.img_default, "field 'img_default'", ImageView.class);
    view7f0a0184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    target.edt_address_details = Utils.findRequiredViewAsType(source, R.id.edt_address_details, "field 'edt_address_details'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClickView'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_select_address, "method 'onClickView'");
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClickView'");
    view7f0a0442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAddressActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_address = null;
    target.img_default = null;
    target.edt_name = null;
    target.edt_mobile = null;
    target.edt_address_details = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listener classes.
    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
    view7f0a0442.setOnClickListener(null);
    view7f0a0442 = null;
  }
}
