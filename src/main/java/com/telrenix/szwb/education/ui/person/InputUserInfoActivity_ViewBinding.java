/*
 * Connects an InputUserInfoActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. It also sends taps on six views to
 * the activity's onClickView through debouncing listeners, and keeps those six views here for
 * later detaching. unbind runs once, after construction. It nulls every activity view field and
 * detaches and drops every listener, so the views no longer hold the activity.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class InputUserInfoActivity_ViewBinding implements Unbinder {
  private InputUserInfoActivity target;

  /**
   * This is kept only so unbind can remove its listener. The activity has its own reference in
   * img_upload_head.
   */
  private View imgUploadHeadView;

  private View edtIdcardView;

  private View rlytWorkView;

  private View rlytDeptView;

  private View rlytDeptXmView;

  private View btnNextView;

  /**
   * The decor view is the lookup root, so any bound id can be anywhere in the activity's window.
   */
  public InputUserInfoActivity_ViewBinding(InputUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputUserInfoActivity_ViewBinding(final InputUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException that names the field if the id is
    // missing or the view has the wrong type. A layout without one of these ids fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.img_upload_head, "field 'img_upload_head' and method 'onClickView'");
    target.img_upload_head = Utils.castView(view, R.id.img_upload_head, "field 'img_upload_head'", ImageView.class);
    imgUploadHeadView = view;
    // Debouncing drops further taps while one is pending, so a double tap on the avatar starts
    // FdActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.maleButtonId = Utils.findRequiredViewAsType(source, R.id.maleButtonId, "field 'maleButtonId'", RadioButton.class);
    target.femalButtonId = Utils.findRequiredViewAsType(source, R.id.femalButtonId, "field 'femalButtonId'", RadioButton.class);
    // edt_idcard is both a field and a click source, so it is found, cast to EditText, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.edt_idcard, "field 'edt_idcard' and method 'onClickView'");
    target.edt_idcard = Utils.castView(view, R.id.edt_idcard, "field 'edt_idcard'", EditText.class);
    edtIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    // The view with id edt_dept goes into the activity field edt_dpt. The id and the field name
    // differ on purpose of the mapping, so renaming either needs both sides changed.
    target.edt_dpt = Utils.findRequiredViewAsType(source, R.id.edt_dept, "field 'edt_dpt'", TextView.class);
    target.edt_dept_xm = Utils.findRequiredViewAsType(source, R.id.edt_dept_xm, "field 'edt_dept_xm'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.lbl_ssdw = Utils.findRequiredViewAsType(source, R.id.lbl_ssdw, "field 'lbl_ssdw'", TextView.class);
    target.lbl_ssxm = Utils.findRequiredViewAsType(source, R.id.lbl_ssxm, "field 'lbl_ssxm'", TextView.class);
    // rlyt_work, rlyt_dept, rlyt_dept_xm and btn_next only take clicks; this binding is the only
    // holder of these views.
    view = Utils.findRequiredView(source, R.id.rlyt_work, "method 'onClickView'");
    rlytWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_dept, "method 'onClickView'");
    rlytDeptView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickView'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputUserInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_upload_head = null;
    target.edt_name = null;
    target.maleButtonId = null;
    target.femalButtonId = null;
    target.edt_idcard = null;
    target.txt_work = null;
    target.edt_dpt = null;
    target.edt_dept_xm = null;
    target.scrollview = null;
    target.lbl_ssdw = null;
    target.lbl_ssxm = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that points at the activity.
    imgUploadHeadView.setOnClickListener(null);
    imgUploadHeadView = null;
    edtIdcardView.setOnClickListener(null);
    edtIdcardView = null;
    rlytWorkView.setOnClickListener(null);
    rlytWorkView = null;
    rlytDeptView.setOnClickListener(null);
    rlytDeptView = null;
    rlytDeptXmView.setOnClickListener(null);
    rlytDeptXmView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
