/*
 * Connects an EditUserInfoActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. It also sends taps on five views
 * to the activity's single onClickView handler through debouncing listeners, and keeps those five
 * views here so unbind can detach their listeners. unbind runs once, after construction. It nulls
 * the activity's view fields and every listener reference, so the views stop reaching the
 * activity.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * This is kept only so unbind can remove its listener. img_head is held both here and in the
   * activity field.
   */
  private View imgHeadView;

  private View rlytWorkView;

  private View rlytDeptXmView;

  private View btnChangeView;

  private View btnNoNetworkOperateView;

  /**
   * The lookup root is the window's decor view, so each bound id can be anywhere in the activity's
   * window.
   */
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the field if the id is absent or the
    // view has another type. A layout that lacks one of these ids therefore fails here, not later
    // with a null.
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", EditText.class);
    target.maleButtonId = Utils.findRequiredViewAsType(source, R.id.maleButtonId, "field 'maleButtonId'", RadioButton.class);
    target.femalButtonId = Utils.findRequiredViewAsType(source, R.id.femalButtonId, "field 'femalButtonId'", RadioButton.class);
    target.txt_typeOfWorkName = Utils.findRequiredViewAsType(source, R.id.txt_typeOfWorkName, "field 'txt_typeOfWorkName'", TextView.class);
    target.txt_work2 = Utils.findRequiredViewAsType(source, R.id.txt_work2, "field 'txt_work2'", TextView.class);
    target.txt_sign = Utils.findRequiredViewAsType(source, R.id.txt_sign, "field 'txt_sign'", TextView.class);
    // img_head is both a field and a click source. It is found untyped, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClickView'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener drops further taps while one is pending, so a fast double tap
    // reaches onClickView once. The tapped view is passed along so onClickView can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.lbl_work2 = Utils.findRequiredViewAsType(source, R.id.lbl_work2, "field 'lbl_work2'", TextView.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The next four views only take clicks: no activity field receives them, and only this binding
    // keeps them.
    view = Utils.findRequiredView(source, R.id.rlyt_work, "method 'onClickView'");
    rlytWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_dept_xm, "method 'onClickView'");
    rlytDeptXmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChange, "method 'onClickView'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    btnNoNetworkOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_work = null;
    target.txt_name = null;
    target.maleButtonId = null;
    target.femalButtonId = null;
    target.txt_typeOfWorkName = null;
    target.txt_work2 = null;
    target.txt_sign = null;
    target.img_head = null;
    target.lbl_work2 = null;
    target.rlyt_notword = null;
    target.scroll_view = null;

    // Listeners are cleared before the references are dropped. Otherwise each view would keep its
    // anonymous listener, and that listener holds the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rlytWorkView.setOnClickListener(null);
    rlytWorkView = null;
    rlytDeptXmView.setOnClickListener(null);
    rlytDeptXmView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
  }
}
