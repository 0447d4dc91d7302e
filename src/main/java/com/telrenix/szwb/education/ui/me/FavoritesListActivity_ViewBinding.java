/*
 * Looks up the ViewPager and MagicIndicator by id and stores them in the favorites screen's
 * fields. unbind clears those fields and throws if it is called a second time.
 */
package com.telrenix.szwb.education.ui.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FavoritesListActivity_ViewBinding implements Unbinder {
  private FavoritesListActivity target;

  public FavoritesListActivity_ViewBinding(FavoritesListActivity target) {
    // With no view given, it searches the activity window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FavoritesListActivity_ViewBinding(FavoritesListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    FavoritesListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
