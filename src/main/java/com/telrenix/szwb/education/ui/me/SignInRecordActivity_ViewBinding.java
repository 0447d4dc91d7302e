/*
 * Connects the views of the sign-in record screen to fields of SignInRecordActivity and makes
 * seven views call the single onClickView handler, which must tell them apart by the clicked view.
 * The constructor looks up every view once and throws at once if a required id is missing or has
 * the wrong type. unbind later reverses that work, and it may run only once per instance.
 */
package com.telrenix.szwb.education.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.telrenix.szwb.education.R;

public class SignInRecordActivity_ViewBinding implements Unbinder {
  private SignInRecordActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener. For img_pre,
   * img_next, back_img and btn_signin the target has no field, so these are their only references.
   */
  private View imgMessageSecondView;

  private View uploadImgView;

  private View llytPicView;

  private View imgPreView;

  private View imgNextView;

  private View backImgView;

  private View btnSigninView;

  /**
   * Uses the window's decor view as the search root, so the lookups search the whole window. Call
   * it only after the activity's layout is set, or the required lookups below throw.
   */
  public SignInRecordActivity_ViewBinding(SignInRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInRecordActivity_ViewBinding(final SignInRecordActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view. It is found as a plain View first so the
    // listener can be attached even where the target keeps no typed field.
    View view;
    target.calendview = Utils.findRequiredViewAsType(source, R.id.calendview, "field 'calendview'", CalendarView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.llyt_signin = Utils.findRequiredViewAsType(source, R.id.llyt_signin, "field 'llyt_signin'", LinearLayout.class);
    target.llyt_top_sign = Utils.findRequiredViewAsType(source, R.id.llyt_top_sign, "field 'llyt_top_sign'", LinearLayout.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_time_top = Utils.findRequiredViewAsType(source, R.id.txt_time_top, "field 'txt_time_top'", TextView.class);
    target.txt_num_top = Utils.findRequiredViewAsType(source, R.id.txt_num_top, "field 'txt_num_top'", TextView.class);
    target.img_dz_top = Utils.findRequiredViewAsType(source, R.id.img_dz_top, "field 'img_dz_top'", ImageView.class);
    // The description string is used only in the exception message for a missing or mistyped view.
    // It names both the field and the handler, so a layout mismatch points at both.
    view = Utils.findRequiredView(source, R.id.img_message_second, "field 'img_message_second' and method 'onClickView'");
    target.img_message_second = Utils.castView(view, R.id.img_message_second, "field 'img_message_second'", ImageView.class);
    imgMessageSecondView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llyt_no_signin = Utils.findRequiredViewAsType(source, R.id.llyt_no_signin, "field 'llyt_no_signin'", LinearLayout.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'upload_img' and method 'onClickView'");
    target.upload_img = Utils.castView(view, R.id.upload_img, "field 'upload_img'", ImageView.class);
    uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_pic, "field 'llyt_pic' and method 'onClickView'");
    target.llyt_pic = Utils.castView(view, R.id.llyt_pic, "field 'llyt_pic'", LinearLayout.class);
    llytPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These four views are bound for clicks only, and onClickView has to distinguish them by id.
    view = Utils.findRequiredView(source, R.id.img_pre, "method 'onClickView'");
    imgPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onClickView'");
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClickView'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signin, "method 'onClickView'");
    btnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInRecordActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendview = null;
    target.txt_time = null;
    target.llyt_signin = null;
    target.llyt_top_sign = null;
    target.txt_content = null;
    target.txt_time_top = null;
    target.txt_num_top = null;
    target.img_dz_top = null;
    target.img_message_second = null;
    target.llyt_no_signin = null;
    target.edt_content = null;
    target.upload_img = null;
    target.llyt_pic = null;

    // Listeners are removed as well as references, because each anonymous listener holds the
    // activity and would keep it reachable from any view that outlives the screen.
    imgMessageSecondView.setOnClickListener(null);
    imgMessageSecondView = null;
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    llytPicView.setOnClickListener(null);
    llytPicView = null;
    imgPreView.setOnClickListener(null);
    imgPreView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
  }
}
