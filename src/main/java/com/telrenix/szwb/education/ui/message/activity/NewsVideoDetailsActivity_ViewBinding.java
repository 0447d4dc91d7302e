/*
 * Butter Knife binder for NewsVideoDetailsActivity. It follows the same pattern as the news
 * details binder: required lookups fill the activity's view fields, and nine clickable views
 * forward to onClickView. Here the media area is a MyStandardGSYVideoPlayer instead of a web
 * container, there are text views for title, time and introduction, and there is no video-back
 * button. unbind must run exactly once, after which the activity's bound fields are null and the
 * listeners are gone.
 */
package com.telrenix.szwb.education.ui.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.MyStandardGSYVideoPlayer;
import com.telrenix.szwb.education.views.NestedScrollingDetailContainer;

public class NewsVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is the binder's only link to the activity. unbind clears it, and a null value means the
   * bindings are already released.
   */
  private NewsVideoDetailsActivity target;

  /**
   * These nine View fields are kept solely so unbind can call setOnClickListener(null) on the
   * exact instances that received listeners.
   */
  private View view7f09012a;

  private View view7f09012d;

  private View view7f09012b;

  private View view7f090129;

  private View view7f09012e;

  private View view7f09012c;

  private View view7f090128;

  private View view7f090127;

  private View view7f090124;

  /**
   * The lookup root is the decor view, so construct this only after the layout has been inflated
   * into the window.
   */
  public NewsVideoDetailsActivity_ViewBinding(NewsVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout returned for this activity must contain all of these
   * ids with the stated types, or construction throws IllegalStateException.
   */
  public NewsVideoDetailsActivity_ViewBinding(final NewsVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.vToolBar = Utils.findRequiredViewAsType(source, R.id.v_tool_bar, "field 'vToolBar'", FrameLayout.class);
    target.nestedContainer = Utils.findRequiredViewAsType(source, R.id.nested_container, "field 'nestedContainer'", NestedScrollingDetailContainer.class);
    target.popupCircleCommentEdit = Utils.findRequiredViewAsType(source, R.id.popupCircleCommentEdit, "field 'popupCircleCommentEdit'", EditText.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.llyt_recommend = Utils.findRequiredViewAsType(source, R.id.llyt_recommend, "field 'llyt_recommend'", LinearLayout.class);
    // The quoted description appears in the exception message when the view is missing, which is
    // how a failed bind names the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.txt_dz, "field 'txt_dz' and method 'onClickView'");
    target.txt_dz = Utils.castView(view, R.id.txt_dz, "field 'txt_dz'", TextView.class);
    view7f09012a = view;
    // Each listener captures the final target and passes the clicked view through, so the activity
    // switches on the view's id inside onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_default_dz, "field 'txt_default_dz' and method 'onClickView'");
    target.txt_default_dz = Utils.castView(view, R.id.txt_default_dz, "field 'txt_default_dz'", TextView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'img_favorite' and method 'onClickView'");
    target.img_favorite = Utils.castView(view, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_introduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'txt_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_dz, "field 'img_dz' and method 'onClickView'");
    target.img_dz = Utils.castView(view, R.id.img_dz, "field 'img_dz'", ImageView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_comm_num = Utils.findRequiredViewAsType(source, R.id.txt_comm_num, "field 'txt_comm_num'", TextView.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.content_all = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'content_all'", ConstraintLayout.class);
    // view_line uses the untyped findRequiredView, so no cast happens and any View class in the
    // layout is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.img_pl = Utils.findRequiredViewAsType(source, R.id.img_pl, "field 'img_pl'", ImageView.class);
    // The field name standardGSYVideoPlayer does not match its id, video_play. Renaming the id in
    // the layout means updating this lookup and its message.
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'standardGSYVideoPlayer'", MyStandardGSYVideoPlayer.class);
    // rlyt_dz and the views after it have no field on the activity. The binder's field is the only
    // reference that lets unbind clear their listener.
    view = Utils.findRequiredView(source, R.id.rlyt_dz, "method 'onClickView'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClickView'");
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_wechat_share, "method 'onClickView'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_wechat_friends_share, "method 'onClickView'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // btn_no_network_operate is the last click target here. Unlike the news binder, no video-back
    // view is bound, so this binder holds nine listeners, not ten.
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets unbind clear this.target first and still null the activity's fields
    // through it.
    NewsVideoDetailsActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, which signals a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's bound fields are null, so activity code that runs after
    // unbind must not dereference them.
    target.rvList = null;
    target.vToolBar = null;
    target.nestedContainer = null;
    target.popupCircleCommentEdit = null;
    target.txt_nodata = null;
    target.llyt_recommend = null;
    target.txt_dz = null;
    target.txt_default_dz = null;
    target.img_favorite = null;
    target.tv_title = null;
    target.txt_title = null;
    target.txt_time = null;
    target.txt_introduce = null;
    target.img_dz = null;
    target.txt_comm_num = null;
    target.rlyt_notword = null;
    target.content_all = null;
    target.view_line = null;
    target.rlyt_loading_data = null;
    target.img_pl = null;
    target.standardGSYVideoPlayer = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // holds the activity through its captured target.
    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
