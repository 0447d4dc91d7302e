/*
 * Connects a SignInActivity to its inflated layout. The constructor looks up each view by id,
 * stores it in the activity's matching field, and routes clicks on six of them to the activity's
 * onClickView; unbind later reverses both steps. Lookups go through ButterKnife's Utils, so a view
 * that is absent from the layout or has a different class fails at construction rather than on
 * first use. The six clickable views are also held here because unbind must detach their listeners
 * after the activity's fields are cleared, and one of them, the sign-in button, has no field on
 * the activity at all.
 */
package com.telrenix.szwb.education.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private SignInActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners; each is assigned
   * in the constructor before its listener is set.
   */
  private View mImgBackView;
  private View mTxtSigninRecordView;
  private View mUploadImgView;
  private View mLlytPicView;
  private View mImgMessageSecondView;
  private View mBtnSigninView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found; the window must already hold the layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.rlyt_top = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlyt_top'", RelativeLayout.class);
    // The view is fetched untyped and cast separately because the same reference is needed for the
    // typed field, for mImgBackView and for the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    mImgBackView = view;
    // DebouncingOnClickListener drops repeat taps that land before it re-enables itself, so a
    // quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler; the activity tells them apart by the id of p0.
        target.onClickView(p0);
      }
    });
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    // The field name and the view id differ here: mToolbarUsername is filled from txt_title.
    target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_signin_record, "field 'txt_signin_record' and method 'onClickView'");
    target.txt_signin_record = Utils.castView(view, R.id.txt_signin_record, "field 'txt_signin_record'", TextView.class);
    mTxtSigninRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_signin_day = Utils.findRequiredViewAsType(source, R.id.txt_signin_day, "field 'txt_signin_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'upload_img' and method 'onClickView'");
    target.upload_img = Utils.castView(view, R.id.upload_img, "field 'upload_img'", ImageView.class);
    mUploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_pic, "field 'llyt_pic' and method 'onClickView'");
    target.llyt_pic = Utils.castView(view, R.id.llyt_pic, "field 'llyt_pic'", LinearLayout.class);
    mLlytPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.llyt_top_sign = Utils.findRequiredViewAsType(source, R.id.llyt_top_sign, "field 'llyt_top_sign'", LinearLayout.class);
    target.llyt_top_sign_btn = Utils.findRequiredViewAsType(source, R.id.llyt_top_sign_btn, "field 'llyt_top_sign_btn'", LinearLayout.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message_second, "field 'img_message_second' and method 'onClickView'");
    target.img_message_second = Utils.castView(view, R.id.img_message_second, "field 'img_message_second'", ImageView.class);
    mImgMessageSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.img_dz = Utils.findRequiredViewAsType(source, R.id.img_dz, "field 'img_dz'", ImageView.class);
    target.rlyt_userinfo = Utils.findRequiredViewAsType(source, R.id.rlyt_userinfo, "field 'rlyt_userinfo'", RelativeLayout.class);
    // The sign-in button is bound only for its click; no activity field receives it, so
    // mBtnSigninView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_signin, "method 'onClickView'");
    mBtnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind call fails loudly instead of running against an activity whose bindings are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so code that touches
    // them after unbind gets a NullPointerException rather than a stale view.
    target.content_rv = null;
    target.mIvHeader = null;
    target.rlyt_top = null;
    target.img_back = null;
    target.mToolbar1 = null;
    target.mToolbarUsername = null;
    target.txt_signin_record = null;
    target.refreshLayout = null;
    target.scroll_view = null;
    target.img_head = null;
    target.txt_name = null;
    target.txt_signin_day = null;
    target.upload_img = null;
    target.llyt_pic = null;
    target.edt_content = null;
    target.llyt_top_sign = null;
    target.llyt_top_sign_btn = null;
    target.txt_content = null;
    target.txt_time = null;
    target.txt_num = null;
    target.img_message_second = null;
    target.img_dz = null;
    target.rlyt_userinfo = null;

    // Listeners are removed because each anonymous listener captures target; left in place they
    // would keep the activity reachable through its views.
    mImgBackView.setOnClickListener(null);
    mImgBackView = null;
    mTxtSigninRecordView.setOnClickListener(null);
    mTxtSigninRecordView = null;
    mUploadImgView.setOnClickListener(null);
    mUploadImgView = null;
    mLlytPicView.setOnClickListener(null);
    mLlytPicView = null;
    mImgMessageSecondView.setOnClickListener(null);
    mImgMessageSecondView = null;
    mBtnSigninView.setOnClickListener(null);
    mBtnSigninView = null;
  }
}
