/*
 * Connects FriendsFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment's fields, then routes taps on the create, search and retry views to
 * onClickView. unbind undoes all of this: it clears the fields and removes the listeners.
 */
package com.telrenix.szwb.education.ui.friends.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendsFragment_ViewBinding implements Unbinder {
  private FriendsFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0a0183;

  private View view7f0a03ef;

  private View view7f0a008b;

  public FriendsFragment_ViewBinding(final FriendsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at once.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.llyt_all_content = Utils.findRequiredViewAsType(source, R.id.llyt_all_content, "field 'llyt_all_content'", LinearLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_create, "method 'onClickView'");
    view7f0a0183 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so double taps do not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_earch, "method 'onClickView'");
    view7f0a03ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendsFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
    target.rlyt_notword = null;
    target.llyt_all_content = null;
    target.rlyt_loading_data = null;

    // Removing each listener drops that listener's reference to the fragment once the bindings are
    // cleared.
    view7f0a0183.setOnClickListener(null);
    view7f0a0183 = null;
    view7f0a03ef.setOnClickListener(null);
    view7f0a03ef = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
  }
}
