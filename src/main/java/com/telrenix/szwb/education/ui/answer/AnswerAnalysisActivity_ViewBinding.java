/*
 * Butter Knife binder for AnswerAnalysisActivity. The constructor finds the pager, the exam-name
 * text and the two navigation buttons by id and stores them in the activity's fields. It also
 * wires the two buttons and the error icon to onClickView through debouncing listeners. It keeps
 * its own references to the three clickable views so that unbind can detach their listeners after
 * nulling the activity's fields.
 */
package com.telrenix.szwb.education.ui.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.NoScrollViewPager;

public class AnswerAnalysisActivity_ViewBinding implements Unbinder {
  private AnswerAnalysisActivity target;

  private View txtPreQuestionView;

  private View txtNextQuestionView;

  private View imgAnswerErrorView;

  public AnswerAnalysisActivity_ViewBinding(AnswerAnalysisActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerAnalysisActivity_ViewBinding(final AnswerAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // field name appears in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.txt_answer_time = Utils.findRequiredViewAsType(source, R.id.txt_answer_time, "field 'txt_answer_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_pre_question, "field 'txt_pre_question' and method 'onClickView'");
    target.txt_pre_question = Utils.castView(view, R.id.txt_pre_question, "field 'txt_pre_question'", TextView.class);
    txtPreQuestionView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
    // passed on, so a fast double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next_question, "field 'txt_next_question' and method 'onClickView'");
    target.txt_next_question = Utils.castView(view, R.id.txt_next_question, "field 'txt_next_question'", TextView.class);
    txtNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The error icon has no field on the activity, since only its click method is bound, so it is
    // held only in imgAnswerErrorView.
    view = Utils.findRequiredView(source, R.id.img_answer_error, "method 'onClickView'");
    imgAnswerErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerAnalysisActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txt_answer_time = null;
    target.txt_pre_question = null;
    target.txt_next_question = null;

    txtPreQuestionView.setOnClickListener(null);
    txtPreQuestionView = null;
    txtNextQuestionView.setOnClickListener(null);
    txtNextQuestionView = null;
    imgAnswerErrorView.setOnClickListener(null);
    imgAnswerErrorView = null;
  }
}
