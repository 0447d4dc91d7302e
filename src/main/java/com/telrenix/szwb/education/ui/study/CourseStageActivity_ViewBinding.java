/*
 * Connects CourseStageActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that call onClickView
 * for txt_zk and the retry button. unbind reverses all of this once, clearing the fields and
 * listeners. A second call fails.
 */
package com.telrenix.szwb.education.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class CourseStageActivity_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CourseStageActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View txtZkView;
  private View btnNoNetworkOperateView;

  public CourseStageActivity_ViewBinding(CourseStageActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseStageActivity_ViewBinding(final CourseStageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, so
    // layout and fields must stay in step.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.txt_total_stage = Utils.findRequiredViewAsType(source, R.id.txt_total_stage, "field 'txt_total_stage'", TextView.class);
    target.txt_today_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_today_learn_time, "field 'txt_today_learn_time'", TextView.class);
    target.txt_week_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_week_learn_time, "field 'txt_week_learn_time'", TextView.class);
    target.txt_studentsNum = Utils.findRequiredViewAsType(source, R.id.txt_studentsNum, "field 'txt_studentsNum'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    // txt_zk is both a field and a click source, so it is found once, cast into the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.txt_zk, "field 'txt_zk' and method 'onClickView'");
    target.txt_zk = Utils.castView(view, R.id.txt_zk, "field 'txt_zk'", TextView.class);
    txtZkView = view;
    // DebouncingOnClickListener drops further clicks that arrive in the same frame, so one tap
    // toggles the description only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.img_read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'img_read'", ImageView.class);
    target.txt_cur_video_title = Utils.findRequiredViewAsType(source, R.id.txt_cur_video_title, "field 'txt_cur_video_title'", TextView.class);
    // The retry button has no field; it is looked up only so that it can forward clicks to
    // onClickView.
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    btnNoNetworkOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseStageActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that a repeated call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.rlyt_notword = null;
    target.rlyt_nodata = null;
    target.rlyt_loading_data = null;
    target.txt_total_stage = null;
    target.txt_today_learn_time = null;
    target.txt_week_learn_time = null;
    target.txt_studentsNum = null;
    target.txt_description = null;
    target.txt_zk = null;
    target.img_read = null;
    target.txt_cur_video_title = null;

    // Listeners are removed so that the views no longer reach the activity through onClickView.
    txtZkView.setOnClickListener(null);
    txtZkView = null;
    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
  }
}
