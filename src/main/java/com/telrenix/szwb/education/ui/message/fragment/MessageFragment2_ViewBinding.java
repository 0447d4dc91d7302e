/*
 * Connects MessageFragment2 to its inflated layout by looking up each annotated view id in the
 * source view and assigning it to the matching fragment field. A view whose id cannot be found
 * makes the lookup throw instead of leaving the field null. The eight clickable views get
 * debouncing listeners that all forward to the fragment's onClickView. Each of those views is also
 * kept in its own field, so unbind can later detach the listener, drop the reference and clear
 * every fragment field.
 */
package com.telrenix.szwb.education.ui.message.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private MessageFragment2 target;

  private View txtMyJfView;

  private View llytCourseView;

  private View etUsernameView;

  private View llytPhbView;

  private View llytNumView;

  private View llytLiveView;

  private View btnNoNetworkOperateView;

  private View llytAnswerView;

  /**
   * Each lookup names the field or method in its message, so a missing id in the layout fails at
   * once with a readable error.
   */
  public MessageFragment2_ViewBinding(MessageFragment2 target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    // txt_my_jf is both a bound field and a click target, so it is found once, cast to TextView
    // for the field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.txt_my_jf, "field 'txt_my_jf' and method 'onClickView'");
    target.txt_my_jf = Utils.castView(view, R.id.txt_my_jf, "field 'txt_my_jf'", TextView.class);
    txtMyJfView = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, so a double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.llyt_all_content = Utils.findRequiredViewAsType(source, R.id.llyt_all_content, "field 'llyt_all_content'", LinearLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    // These views are only click targets, with no fragment field, so only the listener reference
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.llyt_course, "method 'onClickView'");
    llytCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_username, "method 'onClickView'");
    etUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_phb, "method 'onClickView'");
    llytPhbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_num, "method 'onClickView'");
    llytNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_live, "method 'onClickView'");
    llytLiveView = view;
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
    view = Utils.findRequiredView(source, R.id.llyt_answer, "method 'onClickView'");
    llytAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.toolbar = null;
    target.viewPager = null;
    target.mIvHeader = null;
    target.magicIndicator = null;
    target.mRefreshLayout = null;
    target.mToolbar1 = null;
    target.mToolbarUsername = null;
    target.mAppbarLayout = null;
    target.txt_my_jf = null;
    target.rlyt_notword = null;
    target.llyt_all_content = null;
    target.rlyt_loading_data = null;

    // Listeners are removed so the views no longer hold the fragment through the forwarding
    // callbacks.
    txtMyJfView.setOnClickListener(null);
    txtMyJfView = null;
    llytCourseView.setOnClickListener(null);
    llytCourseView = null;
    etUsernameView.setOnClickListener(null);
    etUsernameView = null;
    llytPhbView.setOnClickListener(null);
    llytPhbView = null;
    llytNumView.setOnClickListener(null);
    llytNumView = null;
    llytLiveView.setOnClickListener(null);
    llytLiveView = null;
    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
    llytAnswerView.setOnClickListener(null);
    llytAnswerView = null;
  }
}
