/*
 * Looks up the five views QuestionFragment uses in its inflated layout, assigns them to its fields
 * and clears them again in unbind.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the constructor fails
    // instead of leaving a field null.
    target.recycler_view_option = Utils.findRequiredViewAsType(source, R.id.recycler_view_option, "field 'recycler_view_option'", RecyclerView.class);
    target.recycler_view_imageview = Utils.findRequiredViewAsType(source, R.id.recycler_view_imageview, "field 'recycler_view_imageview'", RecyclerView.class);
    target.txt_score_title = Utils.findRequiredViewAsType(source, R.id.txt_score_title, "field 'txt_score_title'", TextView.class);
    target.txt_title_question = Utils.findRequiredViewAsType(source, R.id.txt_title_question, "field 'txt_title_question'", TextView.class);
    target.txt_question_parse = Utils.findRequiredViewAsType(source, R.id.txt_question_parse, "field 'txt_question_parse'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // Only the first unbind succeeds. It nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_option = null;
    target.recycler_view_imageview = null;
    target.txt_score_title = null;
    target.txt_title_question = null;
    target.txt_question_parse = null;
  }
}
