/*
 * Binds the views in a LiveActivity layout to the activity's fields by id, and routes clicks on
 * five of them to the activity's onClickView. The constructor looks up each id under a source
 * view, the window's decor view by default, and casts it to the field type. The clickable views
 * are also kept in private fields so unbind can clear their listeners. Every lookup is required,
 * so a missing id or a view of the wrong type fails during binding. unbind reverses the binding by
 * nulling the target's fields and removing the listeners, and a second call throws.
 */
package com.telrenix.szwb.education.live.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.LiveVieoGSYVideoPlayer;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private LiveActivity target;

  /**
   * These five views are kept only so unbind can remove the click listeners attached to them.
   */
  private View btnStartLiveView;
  private View btnYyLiveView;
  private View txtFocusView;
  private View imgShareLiveView;
  private View liveShareBottomView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Using the decor view as the source lets any view in the activity's window be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the error if the id
    // is not found.
    view = Utils.findRequiredView(source, R.id.btn_start_live, "field 'btn_start_live' and method 'onClickView'");
    target.btn_start_live = Utils.castView(view, R.id.btn_start_live, "field 'btn_start_live'", Button.class);
    btnStartLiveView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so
    // rapid taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged to the activity's handler.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yy_live, "field 'btn_yy_live' and method 'onClickView'");
    target.btn_yy_live = Utils.castView(view, R.id.btn_yy_live, "field 'btn_yy_live'", Button.class);
    btnYyLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.live_name_board_icon = Utils.findRequiredViewAsType(source, R.id.live_name_board_icon, "field 'live_name_board_icon'", ImageView.class);
    target.live_room_broadcaster_uid = Utils.findRequiredViewAsType(source, R.id.live_room_broadcaster_uid, "field 'live_room_broadcaster_uid'", TextView.class);
    target.live_online_user1 = Utils.findRequiredViewAsType(source, R.id.live_online_user1, "field 'live_online_user1'", ImageView.class);
    target.live_online_user2 = Utils.findRequiredViewAsType(source, R.id.live_online_user2, "field 'live_online_user2'", ImageView.class);
    target.live_online_user3 = Utils.findRequiredViewAsType(source, R.id.live_online_user3, "field 'live_online_user3'", ImageView.class);
    target.txt_live_totl = Utils.findRequiredViewAsType(source, R.id.txt_live_totl, "field 'txt_live_totl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_focus, "field 'txt_focus' and method 'onClickView'");
    target.txt_focus = Utils.castView(view, R.id.txt_focus, "field 'txt_focus'", TextView.class);
    txtFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.txt_off_line_live = Utils.findRequiredViewAsType(source, R.id.txt_off_line_live, "field 'txt_off_line_live'", TextView.class);
    target.live_account_head = Utils.findRequiredViewAsType(source, R.id.live_account_head, "field 'live_account_head'", ImageView.class);
    target.txt_live_title = Utils.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txt_live_title'", TextView.class);
    // The field name differs from the id: video_play is bound to standardGSYVideoPlayer with the
    // custom player type.
    target.standardGSYVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'standardGSYVideoPlayer'", LiveVieoGSYVideoPlayer.class);
    target.llyt_userinfo = Utils.findRequiredViewAsType(source, R.id.llyt_userinfo, "field 'llyt_userinfo'", LinearLayout.class);
    target.txt_start_time_live = Utils.findRequiredViewAsType(source, R.id.txt_start_time_live, "field 'txt_start_time_live'", TextView.class);
    target.video1Container = Utils.findRequiredViewAsType(source, R.id.video1Container, "field 'video1Container'", FrameLayout.class);
    target.popupCircleCommentEdit = Utils.findRequiredViewAsType(source, R.id.popupCircleCommentEdit, "field 'popupCircleCommentEdit'", EditText.class);
    target.bottom_container = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottom_container'", RelativeLayout.class);
    target.txt_live_end = Utils.findRequiredViewAsType(source, R.id.txt_live_end, "field 'txt_live_end'", TextView.class);
    target.frame_layout_back = Utils.findRequiredViewAsType(source, R.id.frame_layout_back, "field 'frame_layout_back'", FrameLayout.class);
    // The share icon and the bottom share view are wired to the same onClickView as the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.img_share_live, "field 'img_share_live' and method 'onClickView'");
    target.img_share_live = Utils.castView(view, R.id.img_share_live, "field 'img_share_live'", ImageView.class);
    imgShareLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_share_bottom, "field 'live_share_bottom' and method 'onClickView'");
    target.live_share_bottom = Utils.castView(view, R.id.live_share_bottom, "field 'live_share_bottom'", ImageView.class);
    liveShareBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling the field lets the clearing continue, while a repeated
    // call fails the null check.
    LiveActivity target = this.target;
    // A second unbind call therefore throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the layout's views.
    target.btn_start_live = null;
    target.btn_yy_live = null;
    target.live_name_board_icon = null;
    target.live_room_broadcaster_uid = null;
    target.live_online_user1 = null;
    target.live_online_user2 = null;
    target.live_online_user3 = null;
    target.txt_live_totl = null;
    target.txt_focus = null;
    target.view_pager = null;
    target.txt_off_line_live = null;
    target.live_account_head = null;
    target.txt_live_title = null;
    target.standardGSYVideoPlayer = null;
    target.llyt_userinfo = null;
    target.txt_start_time_live = null;
    target.video1Container = null;
    target.popupCircleCommentEdit = null;
    target.bottom_container = null;
    target.txt_live_end = null;
    target.frame_layout_back = null;
    target.img_share_live = null;
    target.live_share_bottom = null;

    // Removing the listeners stops the views from holding anonymous listeners that capture the
    // activity.
    btnStartLiveView.setOnClickListener(null);
    btnStartLiveView = null;
    btnYyLiveView.setOnClickListener(null);
    btnYyLiveView = null;
    txtFocusView.setOnClickListener(null);
    txtFocusView = null;
    imgShareLiveView.setOnClickListener(null);
    imgShareLiveView = null;
    liveShareBottomView.setOnClickListener(null);
    liveShareBottomView = null;
  }
}
