/*
 * Wires CreateAddressActivity's annotated fields and click handlers to views found under a root
 * view. The constructor stores the title, address label, default toggle and three edit fields into
 * the activity. It gives the default toggle, the back button, the address row and the right-hand
 * title action debounced listeners that all call onClickView. unbind nulls every field, detaches
 * all four listeners, and throws if the bindings were already cleared.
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

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  /**
   * The default-toggle view, kept so unbind can detach its listener.
   */
  private View view7f0a0184;

  /**
   * The back button, kept for unbind.
   */
  private View view7f0a01e4;

  /**
   * The address-selection row, kept for unbind.
   */
  private View view7f0a022b;

  /**
   * The right-hand title text that triggers saving, kept for unbind.
   */
  private View view7f0a0442;

  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    // img_default is both a bound field and a click source, so it is found once, cast to ImageView
    // and given a listener.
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
    CreateAddressActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_address = null;
    target.img_default = null;
    target.edt_name = null;
    target.edt_mobile = null;
    target.edt_address_details = null;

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
