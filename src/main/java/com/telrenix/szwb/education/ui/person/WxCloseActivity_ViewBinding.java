/*
 * Binds WxCloseActivity's annotated fields to views in a layout and routes clicks on four of them
 * to onClickView. The constructor must run after the layout is inflated, because each lookup is
 * required. unbind reverses this: it nulls the activity's view fields and removes the listeners,
 * and it can succeed only once per binding.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class WxCloseActivity_ViewBinding implements Unbinder {
  private WxCloseActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners it set.
   */
  private View sms1View;
  private View newSmsView;
  private View phone1View;
  private View submitView;

  public WxCloseActivity_ViewBinding(WxCloseActivity target) {
    // With no explicit source, the activity's decor view is searched, so every id must be inside
    // the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  public WxCloseActivity_ViewBinding(final WxCloseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type, rather than leaving a null field.
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_sms1, "field 'txt_sms1' and method 'onClickView'");
    target.txt_sms1 = Utils.castView(view, R.id.txt_sms1, "field 'txt_sms1'", TextView.class);
    sms1View = view;
    // The debouncing listener ignores a second click that follows too closely, which limits
    // duplicate SMS or unbind requests from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llyt_phone1 = Utils.findRequiredViewAsType(source, R.id.llyt_phone1, "field 'llyt_phone1'", LinearLayout.class);
    target.llyt_phone2 = Utils.findRequiredViewAsType(source, R.id.llyt_phone2, "field 'llyt_phone2'", LinearLayout.class);
    target.edt_new_sms = Utils.findRequiredViewAsType(source, R.id.edt_new_sms, "field 'edt_new_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_new_sms, "field 'txt_new_sms' and method 'onClickView'");
    target.txt_new_sms = Utils.castView(view, R.id.txt_new_sms, "field 'txt_new_sms'", TextView.class);
    newSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edt_new_phone = Utils.findRequiredViewAsType(source, R.id.edt_new_phone, "field 'edt_new_phone'", EditText.class);
    target.edt_smscode = Utils.findRequiredViewAsType(source, R.id.edt_smscode, "field 'edt_smscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_phone1, "field 'btn_phone1' and method 'onClickView'");
    target.btn_phone1 = Utils.castView(view, R.id.btn_phone1, "field 'btn_phone1'", Button.class);
    phone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // btn_submit has a click binding but no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxCloseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_phone = null;
    target.txt_sms1 = null;
    target.llyt_phone1 = null;
    target.llyt_phone2 = null;
    target.edt_new_sms = null;
    target.txt_new_sms = null;
    target.edt_new_phone = null;
    target.edt_smscode = null;
    target.btn_phone1 = null;

    // Removing each listener breaks the listener's reference to the activity before the view
    // references are dropped.
    sms1View.setOnClickListener(null);
    sms1View = null;
    newSmsView.setOnClickListener(null);
    newSmsView = null;
    phone1View.setOnClickListener(null);
    phone1View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
