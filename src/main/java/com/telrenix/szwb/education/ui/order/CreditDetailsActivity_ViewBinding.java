/*
 * Connects CreditDetailsActivity's two view fields to views found by ID under a source view,
 * throwing if either is missing or has the wrong type; unbind clears them again.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CreditDetailsActivity_ViewBinding implements Unbinder {
  private CreditDetailsActivity target;

  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target) {
    // Searches from the window's decor view, so the activity layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreditDetailsActivity_ViewBinding(CreditDetailsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CreditDetailsActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
