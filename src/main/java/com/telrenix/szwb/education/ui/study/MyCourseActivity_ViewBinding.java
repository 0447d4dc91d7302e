/*
 * Connects MyCourseActivity to its layout: it finds the pager and tab strip by id and stores them
 * in the activity's fields. It also sends clicks on llyt_ranklist, debounced, to onClickView.
 * unbind clears these once; a second call throws IllegalStateException.
 */
package com.telrenix.szwb.education.ui.study;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCourseActivity_ViewBinding implements Unbinder {

  private MyCourseActivity target;

  /**
   * Held only so that unbind can detach its click listener; the activity has no field for it.
   */
  private View llytRanklistView;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has another type, so these ids must exist
    // in the layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.llyt_ranklist, "method 'onClickView'");
    llytRanklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;

    llytRanklistView.setOnClickListener(null);
    llytRanklistView = null;
  }
}
