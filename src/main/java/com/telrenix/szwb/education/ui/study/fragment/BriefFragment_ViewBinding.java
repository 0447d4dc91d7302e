/*
 * Binds BriefFragment's text and list views from the inflated layout, sends clicks on the video,
 * read and zk views to onClickView, and undoes all of it in unbind. The constructor runs against
 * the fragment's root view. Each lookup fails with the quoted field description if an id is
 * missing or its view has the wrong type. unbind clears target first, so it can run only once and
 * a second call throws.
 */
package com.telrenix.szwb.education.ui.study.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class BriefFragment_ViewBinding implements Unbinder {
  private BriefFragment target;

  /**
   * Kept so unbind can detach the click listener; each of the three view fields pairs with one
   * clickable view.
   */
  private View txtVideoView;

  private View txtReadView;

  private View txtZkView;

  public BriefFragment_ViewBinding(final BriefFragment target, View source) {
    this.target = target;

    View view;
    target.txt_today_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_today_learn_time, "field 'txt_today_learn_time'", TextView.class);
    target.txt_week_learn_time = Utils.findRequiredViewAsType(source, R.id.txt_week_learn_time, "field 'txt_week_learn_time'", TextView.class);
    target.txt_studentsNum = Utils.findRequiredViewAsType(source, R.id.txt_studentsNum, "field 'txt_studentsNum'", TextView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.content_read_rv = Utils.findRequiredViewAsType(source, R.id.content_read_rv, "field 'content_read_rv'", RecyclerView.class);
    target.txt_cur_video_title = Utils.findRequiredViewAsType(source, R.id.txt_cur_video_title, "field 'txt_cur_video_title'", TextView.class);
    // Each clickable view is first found as a plain View so the same reference can be cast into
    // the fragment field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_video, "field 'txt_video' and method 'onClickView'");
    target.txt_video = Utils.castView(view, R.id.txt_video, "field 'txt_video'", TextView.class);
    txtVideoView = view;
    // The debouncing listener ignores a click that comes before the main thread has re-enabled
    // clicks after the previous one. All three views share onClickView, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_read, "field 'txt_read' and method 'onClickView'");
    target.txt_read = Utils.castView(view, R.id.txt_read, "field 'txt_read'", TextView.class);
    txtReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zk, "field 'txt_zk' and method 'onClickView'");
    target.txt_zk = Utils.castView(view, R.id.txt_zk, "field 'txt_zk'", TextView.class);
    txtZkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BriefFragment target = this.target;
    // Because target is cleared before the fields are reset, a second unbind throws here instead
    // of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_today_learn_time = null;
    target.txt_week_learn_time = null;
    target.txt_studentsNum = null;
    target.txt_description = null;
    target.content_rv = null;
    target.content_read_rv = null;
    target.txt_cur_video_title = null;
    target.txt_video = null;
    target.txt_read = null;
    target.txt_zk = null;

    // Each anonymous listener holds the fragment, so removing it stops a view that outlives the
    // fragment from keeping the fragment reachable.
    txtVideoView.setOnClickListener(null);
    txtVideoView = null;
    txtReadView.setOnClickListener(null);
    txtReadView = null;
    txtZkView.setOnClickListener(null);
    txtZkView = null;
  }
}
