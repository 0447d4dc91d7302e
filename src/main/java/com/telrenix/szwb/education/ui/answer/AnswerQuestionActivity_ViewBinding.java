/*
 * Connects AnswerQuestionActivity to its layout. It looks up the pager and remaining-time text
 * into the activity's fields, and routes taps on the next-question view to onClickView through a
 * debouncing listener. unbind clears those references and the listener, and a second call throws.
 */
package com.telrenix.szwb.education.ui.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.NoScrollViewPager;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  private AnswerQuestionActivity target;

  private View view2131362846;

  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.txt_answer_time = Utils.findRequiredViewAsType(source, R.id.txt_answer_time, "field 'txt_answer_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_next_question, "method 'onClickView'");
    // Keeps the clicked view so that unbind can detach its listener.
    view2131362846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txt_answer_time = null;

    view2131362846.setOnClickListener(null);
    view2131362846 = null;
  }
}
