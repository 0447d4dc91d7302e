/*
 * Butter Knife binder for NewsDetailsActivity. The constructor finds each required view in the
 * source tree and stores it in the activity's fields. It also routes clicks on ten views to the
 * activity's single onClickView method. The binder keeps its own reference to every clickable view
 * so that unbind can detach those listeners later. Construct it only after the activity's content
 * view exists, and call unbind once, because a second call throws.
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
import com.telrenix.szwb.education.views.NestedScrollingDetailContainer;
import com.telrenix.szwb.education.views.NestedScrollingWebView;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also serves as the already-unbound flag checked on the
   * next call.
   */
  private NewsDetailsActivity target;

  /**
   * Each View field like this holds one clickable view whose listener this binder installed. They
   * exist so unbind can remove that listener, including for views the activity keeps no field for.
   */
  private View view7f09012a;

  private View view7f09012d;

  private View view7f09012b;

  private View view7f090125;

  private View view7f090129;

  private View view7f09012e;

  private View view7f09012c;

  private View view7f090128;

  private View view7f090127;

  private View view7f090124;

  /**
   * This form searches the whole window through its decor view. It finds the views only after
   * setContentView has run; before that, the first required lookup throws.
   */
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every click listener below captures it and forwards the clicked view
   * to target.onClickView, which must tell the views apart by id.
   */
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing from source or the view is not of the given class. A layout change that drops or
    // retypes any of these views therefore fails here, at binding time.
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", NestedScrollingWebView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.vToolBar = Utils.findRequiredViewAsType(source, R.id.v_tool_bar, "field 'vToolBar'", FrameLayout.class);
    target.nestedContainer = Utils.findRequiredViewAsType(source, R.id.nested_container, "field 'nestedContainer'", NestedScrollingDetailContainer.class);
    target.popupCircleCommentEdit = Utils.findRequiredViewAsType(source, R.id.popupCircleCommentEdit, "field 'popupCircleCommentEdit'", EditText.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.llyt_recommend = Utils.findRequiredViewAsType(source, R.id.llyt_recommend, "field 'llyt_recommend'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // for the field. The same instance gets the listener and is kept in the binder.
    view = Utils.findRequiredView(source, R.id.txt_dz, "field 'txt_dz' and method 'onClickView'");
    target.txt_dz = Utils.castView(view, R.id.txt_dz, "field 'txt_dz'", TextView.class);
    view7f09012a = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread runs the
    // re-enable it posts, so a fast double tap reaches onClickView once.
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
    target.img_pl = Utils.findRequiredViewAsType(source, R.id.img_pl, "field 'img_pl'", ImageView.class);
    target.txt_head = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txt_head'", TextView.class);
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
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
    target.videoContainer_top = Utils.findRequiredViewAsType(source, R.id.videoContainer_top, "field 'videoContainer_top'", FrameLayout.class);
    // From here on the views are click targets only. The activity has no field for them, so the
    // binder's own field is the only handle that lets unbind clear their listener.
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
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // img_video_back is wired only in this binder, so this activity's onClickView has one more id
    // to handle than the video details screen's.
    view = Utils.findRequiredView(source, R.id.img_video_back, "method 'onClickView'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the binder is marked unbound
    // first and the remaining statements can still reach the activity.
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the view tree. Any
    // activity code that reads these fields after unbind sees null.
    target.webContainer = null;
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
    target.img_pl = null;
    target.txt_head = null;
    target.img_dz = null;
    target.txt_comm_num = null;
    target.rlyt_notword = null;
    target.content_all = null;
    target.rlyt_loading_data = null;
    target.videoContainer = null;
    target.videoContainer_top = null;

    // Removing each listener breaks the link from the view back to the listener, which captured
    // the activity. The field is then nulled so the binder holds nothing either.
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
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
