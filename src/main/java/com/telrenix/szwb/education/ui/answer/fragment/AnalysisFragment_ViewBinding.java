/*
 * Connects the six view fields of AnalysisFragment to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it, and unbind sets every
 * field back to null.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, so the layout
    // must hold all six views.
    target.recycler_view_option = Utils.findRequiredViewAsType(source, R.id.recycler_view_option, "field 'recycler_view_option'", RecyclerView.class);
    target.recycler_view_imageview = Utils.findRequiredViewAsType(source, R.id.recycler_view_imageview, "field 'recycler_view_imageview'", RecyclerView.class);
    target.txt_score_title = Utils.findRequiredViewAsType(source, R.id.txt_score_title, "field 'txt_score_title'", TextView.class);
    target.txt_title_question = Utils.findRequiredViewAsType(source, R.id.txt_title_question, "field 'txt_title_question'", TextView.class);
    target.txt_analysis = Utils.findRequiredViewAsType(source, R.id.txt_analysis, "field 'txt_analysis'", TextView.class);
    target.txt_answer_status = Utils.findRequiredViewAsType(source, R.id.txt_answer_status, "field 'txt_answer_status'", TextView.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view_option = null;
    target.recycler_view_imageview = null;
    target.txt_score_title = null;
    target.txt_title_question = null;
    target.txt_analysis = null;
    target.txt_answer_status = null;
  }
}
