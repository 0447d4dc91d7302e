/*
 * Binds CourseDetailsActivity's view fields and click handlers to views found by id, and undoes
 * both in unbind. The two-argument constructor looks up each required view under source, casts it
 * to the field's type and assigns it on the target. Six views also get a debounced listener that
 * forwards to target.onClickView. References to those six views are kept here so unbind can detach
 * their listeners after clearing the target's fields. The binding is single use: a second unbind
 * throws.
 */
package com.telrenix.szwb.education.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeat call.
   */
  private CourseDetailsActivity target;

  /**
   * These six are kept only so unbind can remove the listeners; popupCircleCommentEdit, img_pl and
   * back_image have no field on the target, so these are the only references to them here.
   */
  private View favoriteView;
  private View dzView;
  private View shareView;
  private View commentEditView;
  private View plView;
  private View backView;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // Activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in that error; a layout without R.id.view_pager fails
    // here instead of at first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llyt_details = Utils.findRequiredViewAsType(source, R.id.llyt_details, "field 'llyt_details'", LinearLayout.class);
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'standardGSYVideoPlayer'", MyStandardGSYVideoPlayer.class);
    // Views that are both a field and a click source are found untyped first; castView then types
    // the field while the same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'onClickView'");
    target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    favoriteView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_comm_num = Utils.findRequiredViewAsType(source, R.id.txt_comm_num, "field 'txt_comm_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dz, "field 'img_dz' and method 'onClickView'");
    target.img_dz = Utils.castView(view, R.id.img_dz, "field 'img_dz'", ImageView.class);
    dzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClickView'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.img_default = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'img_default'", ImageView.class);
    target.view_fd = Utils.findRequiredView(source, R.id.view_fd, "field 'view_fd'");
    target.llyt_details_video = Utils.findRequiredViewAsType(source, R.id.llyt_details_video, "field 'llyt_details_video'", LinearLayout.class);
    target.img_read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'img_read'", ImageView.class);
    target.rlyt_pdf = Utils.findRequiredViewAsType(source, R.id.rlyt_pdf, "field 'rlyt_pdf'", RelativeLayout.class);
    // This view is only a click source, so the message names just the method and no target field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.popupCircleCommentEdit, "method 'onClickView'");
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pl, "method 'onClickView'");
    plView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Clearing this.target right after the check makes a second unbind fail at once instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped before listeners are removed; after this the Activity's bound
    // fields are null, so code that reads them must run before unbind.
    target.viewPager = null;
    target.magicIndicator = null;
    target.llyt_details = null;
    target.standardGSYVideoPlayer = null;
    target.img_favorite = null;
    target.txt_comm_num = null;
    target.img_dz = null;
    target.img_share = null;
    target.img_default = null;
    target.view_fd = null;
    target.llyt_details_video = null;
    target.img_read = null;
    target.rlyt_pdf = null;

    // Removing each listener also drops that listener's reference to target, so these views no
    // longer reach the Activity through it.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    dzView.setOnClickListener(null);
    dzView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
    plView.setOnClickListener(null);
    plView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
