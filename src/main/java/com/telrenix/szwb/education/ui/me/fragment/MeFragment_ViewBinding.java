/*
 * Connects MeFragment to its inflated layout. The constructor finds each required view, stores
 * five of them in the fragment's fields, and routes clicks from sixteen views to onClickView
 * through debouncing listeners. It keeps its own reference to each clickable view so unbind can
 * detach the listeners later. unbind may run once; it clears the fragment's fields and all
 * listeners, and a second call throws.
 */
package com.telrenix.szwb.education.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MeFragment target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove its listener;
   * views without click handling are not kept.
   */
  private View imgHeadView;

  private View txtNameView;

  private View txtSignView;

  private View llytSettingView;

  private View llytHelpView;

  private View llytMyCircleView;

  private View llytMycourseView;

  private View llytFansView;

  private View llytGrowthView;

  private View llytBrowsingHistoryView;

  private View llytFavoritesView;

  private View llytPointsView;

  private View llytPointsMallView;

  private View llytNumView;

  private View llytOrderView;

  private View llytCtbView;

  /**
   * findRequiredView throws if an id is missing from the layout; the description strings name the
   * field or method in that error. img_head and txt_name are both fields and click targets, so the
   * same view is cast, stored and given a listener.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // castView checks that the view really is an ImageView before assigning it to the fragment's
    // field.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClickView'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the fragment through target, so the view keeps the fragment
        // reachable until unbind removes this listener.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClickView'");
    target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views receive no clicks, so they are found and cast in one step and not kept
    // here.
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txt_my_jf = Utils.findRequiredViewAsType(source, R.id.txt_my_jf, "field 'txt_my_jf'", TextView.class);
    // The sign-in view has a click handler but no fragment field, so only the listener is bound.
    view = Utils.findRequiredView(source, R.id.txt_sign, "method 'onClickView'");
    txtSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_setting, "method 'onClickView'");
    llytSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_help, "method 'onClickView'");
    llytHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_my_circle, "method 'onClickView'");
    llytMyCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mycourse, "method 'onClickView'");
    llytMycourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_fans, "method 'onClickView'");
    llytFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_growth, "method 'onClickView'");
    llytGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_browsing_history, "method 'onClickView'");
    llytBrowsingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_favorites, "method 'onClickView'");
    llytFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_points, "method 'onClickView'");
    llytPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_points_mall, "method 'onClickView'");
    llytPointsMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Both the points view and this one call onClickView, which sends them to the same screen.
    view = Utils.findRequiredView(source, R.id.llyt_num, "method 'onClickView'");
    llytNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_order, "method 'onClickView'");
    llytOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_ctb, "method 'onClickView'");
    llytCtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first; a second call then finds null and
    // throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it does not keep references to views of a layout that
    // is gone.
    target.img_head = null;
    target.txt_name = null;
    target.txt_work = null;
    target.refreshLayout = null;
    target.txt_my_jf = null;

    // Each listener is removed before its view reference is dropped, which breaks the link from
    // the view back to the fragment held by the listener.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    txtSignView.setOnClickListener(null);
    txtSignView = null;
    llytSettingView.setOnClickListener(null);
    llytSettingView = null;
    llytHelpView.setOnClickListener(null);
    llytHelpView = null;
    llytMyCircleView.setOnClickListener(null);
    llytMyCircleView = null;
    llytMycourseView.setOnClickListener(null);
    llytMycourseView = null;
    llytFansView.setOnClickListener(null);
    llytFansView = null;
    llytGrowthView.setOnClickListener(null);
    llytGrowthView = null;
    llytBrowsingHistoryView.setOnClickListener(null);
    llytBrowsingHistoryView = null;
    llytFavoritesView.setOnClickListener(null);
    llytFavoritesView = null;
    llytPointsView.setOnClickListener(null);
    llytPointsView = null;
    llytPointsMallView.setOnClickListener(null);
    llytPointsMallView = null;
    llytNumView.setOnClickListener(null);
    llytNumView = null;
    llytOrderView.setOnClickListener(null);
    llytOrderView = null;
    llytCtbView.setOnClickListener(null);
    llytCtbView = null;
  }
}
