/*
 * Looks up the views of AnswerCompleteActivity's layout with Butter Knife helpers, assigns five
 * text views to the activity's fields, and routes clicks on three layouts to its onClickView. The
 * constructor does all lookups and wiring at once, and unbind reverses them. The private view
 * fields exist only so unbind can detach the listeners, because the three clickable layouts are
 * never stored on the activity.
 */
package com.telrenix.szwb.education.ui.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AnswerCompleteActivity_ViewBinding implements Unbinder {
  private AnswerCompleteActivity target;

  private View rlytJxView;

  private View rlytAnswerErrorView;

  private View rlytAnswerJxView;

  public AnswerCompleteActivity_ViewBinding(AnswerCompleteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerCompleteActivity_ViewBinding(final AnswerCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.txt_actualScore = Utils.findRequiredViewAsType(source, R.id.txt_actualScore, "field 'txt_actualScore'", TextView.class);
    target.txt_examTimeCost = Utils.findRequiredViewAsType(source, R.id.txt_examTimeCost, "field 'txt_examTimeCost'", TextView.class);
    target.txt_gl = Utils.findRequiredViewAsType(source, R.id.txt_gl, "field 'txt_gl'", TextView.class);
    target.txt_comment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txt_comment'", TextView.class);
    target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
    // A required lookup: if the id is absent from the layout, the helper throws, and the quoted
    // description names the member that needed the view.
    view = Utils.findRequiredView(source, R.id.rlyt_jx, "method 'onClickView'");
    rlytJxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_answer_error, "method 'onClickView'");
    rlytAnswerErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_answer_jx, "method 'onClickView'");
    rlytAnswerJxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerCompleteActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so calling unbind twice throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_actualScore = null;
    target.txt_examTimeCost = null;
    target.txt_gl = null;
    target.txt_comment = null;
    target.txt_integral = null;

    rlytJxView.setOnClickListener(null);
    rlytJxView = null;
    rlytAnswerErrorView.setOnClickListener(null);
    rlytAnswerErrorView = null;
    rlytAnswerJxView.setOnClickListener(null);
    rlytAnswerJxView = null;
  }
}
