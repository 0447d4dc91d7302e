/*
 * Connects PointsMallActivity to its views. The constructor finds each view by id under source,
 * writes it into the activity's field and sends taps on the no-network button to onClickView.
 * unbind clears those fields and the button's listener. It may run only once, because a second
 * call throws.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds PointsMallActivity's fields and its retry click. Every lookup is required, so the layout
 * must hold each id with the field's type.
 */
public class PointsMallActivity_ViewBinding implements Unbinder {
  private PointsMallActivity target;

  private View noNetworkView;

  public PointsMallActivity_ViewBinding(PointsMallActivity target) {
    // The window's decor view is the root, so the activity's content must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PointsMallActivity_ViewBinding(final PointsMallActivity target, View source) {
    this.target = target;

    View view;
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
    target.txt_integralBalance = Utils.findRequiredViewAsType(source, R.id.txt_integralBalance, "field 'txt_integralBalance'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    // The button is kept only here, with no field on the activity, so that unbind can remove its
    // listener.
    noNetworkView = view;
    // A debouncing listener ignores a tap that arrives right after one it has already passed on,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsMallActivity target = this.target;
    // target also marks whether the bindings are live: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_pormpt = null;
    target.txt_integral = null;
    target.txt_integralBalance = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rlyt_notword = null;
    target.rlyt_nodata = null;
    target.rlyt_loading_data = null;

    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the activity.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
  }
}
