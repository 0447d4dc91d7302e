/*
 * Connects the personal home screen's views to fields of a PersonalHomeActivity and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each required view in
 * the given root, casts it to the field's type and stores it on the activity. It also gives the
 * back image a debounced click listener that forwards to onClickView. unbind() may run only once;
 * afterwards the activity's view fields are null and the back image holds no listener.
 */
package com.telrenix.szwb.education.ui.friends;

import android.view.View;
import android.widget.ImageView;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonalHomeActivity target;

  /**
   * The back image is kept here so unbind can detach its click listener after the activity's
   * img_back field is already cleared.
   */
  private View imgBackClickView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; call this only after setContentView.
   */
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalHomeActivity_ViewBinding(final PersonalHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type, so the layout and the fields must stay in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.rlyt_top = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'rlyt_top'", RelativeLayout.class);
    // Looked up untyped first because this one view serves both the img_back field and the click
    // binding, which is why the description names both.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClickView'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClickView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mToolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mToolbarUsername = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mToolbarUsername'", TextView.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.txt_username = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txt_username'", TextView.class);
    target.txt_gz = Utils.findRequiredViewAsType(source, R.id.txt_gz, "field 'txt_gz'", TextView.class);
    target.txt_fx = Utils.findRequiredViewAsType(source, R.id.txt_fx, "field 'txt_fx'", TextView.class);
    target.txt_jf = Utils.findRequiredViewAsType(source, R.id.txt_jf, "field 'txt_jf'", TextView.class);
    target.txt_work = Utils.findRequiredViewAsType(source, R.id.txt_work, "field 'txt_work'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalHomeActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of running
    // again on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.mIvHeader = null;
    target.magicIndicator = null;
    target.rlyt_top = null;
    target.img_back = null;
    target.mRefreshLayout = null;
    target.mToolbar1 = null;
    target.mToolbarUsername = null;
    target.mAppbarLayout = null;
    target.img_head = null;
    target.txt_username = null;
    target.txt_gz = null;
    target.txt_fx = null;
    target.txt_jf = null;
    target.txt_work = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
  }
}
