/*
 * Connects a LiveDetailsActivity to the views of its layout and sends clicks on five of those
 * views to the activity's onClickView. The constructor looks up each view by id under a source
 * view, casts it to the field's type and assigns it to the activity. The Butterknife Utils helpers
 * fail when a required id is missing or has the wrong type, and the text passed to them names the
 * field or method involved. The five clickable views are also kept here, so that unbind can later
 * remove their listeners. unbind clears the activity's fields and the listeners, and it may run
 * only once, because a second call throws.
 */
package com.telrenix.szwb.education.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private LiveDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the next four fields serve the same
   * purpose for their views.
   */
  private View imgFavoriteView;

  private View imgDzView;

  private View imgShareView;

  private View popupCircleCommentEditView;

  private View imgPlView;

  /**
   * Searching from the decor view finds ids anywhere in the window, so the activity's content view
   * must be set before this runs.
   */
  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it is found first and then, where the
    // activity also has a field for it, cast and assigned.
    View view;
    target.llyt_details = Utils.findRequiredViewAsType(source, R.id.llyt_details, "field 'llyt_details'", LinearLayout.class);
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'standardGSYVideoPlayer'", MyStandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'onClickView'");
    target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    imgFavoriteView = view;
    // All five listeners call the same onClickView, so that method must tell the views apart by
    // id; the debouncing base class merges rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_comm_num = Utils.findRequiredViewAsType(source, R.id.txt_comm_num, "field 'txt_comm_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dz, "field 'img_dz' and method 'onClickView'");
    target.img_dz = Utils.castView(view, R.id.img_dz, "field 'img_dz'", ImageView.class);
    imgDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClickView'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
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
    target.txt_today_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_today_learn_time, "field 'txt_today_learn_time'", TextView.class);
    target.txt_week_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_week_learn_time, "field 'txt_week_learn_time'", TextView.class);
    target.txt_studentsNum = Utils.findRequiredViewAsType(source, R.id.txt_studentsNum, "field 'txt_studentsNum'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.txt_cur_video_title = Utils.findRequiredViewAsType(source, R.id.txt_cur_video_title, "field 'txt_cur_video_title'", TextView.class);
    target.txt_tab_user_num = Utils.findRequiredViewAsType(source, R.id.txt_tab_user_num, "field 'txt_tab_user_num'", TextView.class);
    target.txt_professionalTitle = Utils.findRequiredViewAsType(source, R.id.txt_professionalTitle, "field 'txt_professionalTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'rvList'", RecyclerView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    // The activity has no field for this view or for img_pl, so only the listener is bound and the
    // reference is held here alone.
    view = Utils.findRequiredView(source, R.id.popupCircleCommentEdit, "method 'onClickView'");
    popupCircleCommentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pl, "method 'onClickView'");
    imgPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a second unbind reaches the throw instead of
    // touching views that are already null.
    LiveDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views; after this, any use of
    // them in the activity gets null.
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
    target.txt_today_learn_time = null;
    target.txt_week_learn_time = null;
    target.txt_studentsNum = null;
    target.txt_description = null;
    target.txt_cur_video_title = null;
    target.txt_tab_user_num = null;
    target.txt_professionalTitle = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.txt_nodata = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping the activity reachable.
    imgFavoriteView.setOnClickListener(null);
    imgFavoriteView = null;
    imgDzView.setOnClickListener(null);
    imgDzView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    popupCircleCommentEditView.setOnClickListener(null);
    popupCircleCommentEditView = null;
    imgPlView.setOnClickListener(null);
    imgPlView = null;
  }
}
