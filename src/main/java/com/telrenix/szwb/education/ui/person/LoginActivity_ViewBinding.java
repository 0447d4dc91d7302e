/*
 * Connects LoginActivity's view fields and its onClick handler to the layout through Butter Knife.
 * The constructor finds each required view by id, casts it into the matching activity field, and
 * gives six clickable views a debouncing listener that forwards to target.onClick. unbind reverses
 * all of this, nulling the fields and detaching the listeners, and it may run only once.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.VerifyCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listeners; img_wx, txt_user and txt_private have no activity
   * field, so these are the only references to them.
   */
  private View txtTimeView;
  private View btnLoginView;
  private View imgCloseView;
  private View imgWxView;
  private View txtUserView;
  private View txtPrivateView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    target.llyt_login = Utils.findRequiredViewAsType(source, R.id.llyt_login, "field 'llyt_login'", RelativeLayout.class);
    target.llyt_smscode = Utils.findRequiredViewAsType(source, R.id.llyt_smscode, "field 'llyt_smscode'", LinearLayout.class);
    // A view with both a field and a handler is looked up once and then cast, so the field and the
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.txt_time, "field 'txt_time' and method 'onClick'");
    target.txt_time = Utils.castView(view, R.id.txt_time, "field 'txt_time'", TextView.class);
    txtTimeView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on send reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txt_sms_prompt = Utils.findRequiredViewAsType(source, R.id.txt_sms_prompt, "field 'txt_sms_prompt'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // img_wx, txt_user and txt_private are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_wx, "method 'onClick'");
    imgWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user, "method 'onClick'");
    txtUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_private, "method 'onClick'");
    txtPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyCodeView = null;
    target.llyt_login = null;
    target.llyt_smscode = null;
    target.txt_time = null;
    target.edt_phone = null;
    target.btn_login = null;
    target.txt_sms_prompt = null;
    target.checkbox = null;
    target.img_close = null;

    // Detaching the listeners removes the views' references to the activity, which each listener
    // holds through target.
    txtTimeView.setOnClickListener(null);
    txtTimeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgWxView.setOnClickListener(null);
    imgWxView = null;
    txtUserView.setOnClickListener(null);
    txtUserView = null;
    txtPrivateView.setOnClickListener(null);
    txtPrivateView = null;
  }
}
