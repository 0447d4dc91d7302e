/*
 * Wires GoodDetailsActivity to its layout. The constructor finds each required view by ID, casts
 * it and stores it in the matching target field, and attaches click listeners for img_back,
 * left_back, txt_dh and btn_no_network_operate that all forward to onClickView. The four clicked
 * views are kept in fields so that unbind can detach their listeners after clearing the target's
 * view fields. A missing view or a view of the wrong type stops binding with an exception that
 * names the field or method.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.NoScrollWebView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

public class GoodDetailsActivity_ViewBinding implements Unbinder {
  private GoodDetailsActivity target;

  /**
   * Kept only so that unbind can remove the retry button's listener, since the activity has no
   * field for this view.
   */
  private View viewNoNetworkOperate;

  private View viewLeftBack;

  private View viewImgBack;

  private View viewTxtDh;

  public GoodDetailsActivity_ViewBinding(GoodDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listeners below can capture it.
   */
  public GoodDetailsActivity_ViewBinding(final GoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", NoScrollWebView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.rlyt_top = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlyt_top'", RelativeLayout.class);
    // Views that need both a field and a click listener are first found as plain views and then
    // cast, so the same object can serve the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops further clicks that arrive in the same moment as an accepted
    // one, so a quick double tap runs onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClickView'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", FrameLayout.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_dh_num = Utils.findRequiredViewAsType(source, R.id.txt_dh_num, "field 'txt_dh_num'", TextView.class);
    target.txt_jf_num = Utils.findRequiredViewAsType(source, R.id.txt_jf_num, "field 'txt_jf_num'", TextView.class);
    target.txt_jf_a_num = Utils.findRequiredViewAsType(source, R.id.txt_jf_a_num, "field 'txt_jf_a_num'", TextView.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    target.txt_dh_no = Utils.findRequiredViewAsType(source, R.id.txt_dh_no, "field 'txt_dh_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_dh, "field 'txt_dh' and method 'onClickView'");
    target.txt_dh = Utils.castView(view, R.id.txt_dh, "field 'txt_dh'", TextView.class);
    viewTxtDh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The message names only the method because this button has no field; it is stored only in
    // viewNoNetworkOperate.
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    viewNoNetworkOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailsActivity target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.mAppbarLayout = null;
    target.mIvHeader = null;
    target.rlyt_top = null;
    target.img_back = null;
    target.mToolbar1 = null;
    target.mToolbarUsername = null;
    target.refreshLayout = null;
    target.left_back = null;
    target.banner = null;
    target.txt_name = null;
    target.txt_dh_num = null;
    target.txt_jf_num = null;
    target.txt_jf_a_num = null;
    target.rlyt_notword = null;
    target.rlyt_loading_data = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;
    target.txt_dh_no = null;
    target.txt_dh = null;

    // Removing the listeners stops later taps on these views from reaching onClickView, and
    // nulling the four fields leaves the binding holding no views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewTxtDh.setOnClickListener(null);
    viewTxtDh = null;
    viewNoNetworkOperate.setOnClickListener(null);
    viewNoNetworkOperate = null;
  }
}
