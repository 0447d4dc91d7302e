/*
 * Connects AnswerMainActivity to its layout through Butter Knife helpers. The constructor looks up
 * three text views and four relative layouts into the activity's fields, and sends clicks from
 * those four layouts plus txt_shop to onClickView. txt_shop gets a listener but no field, so the
 * binding keeps its own reference to each clickable view for unbind to detach. unbind must run at
 * most once and undoes both the field assignments and the listeners.
 */
package com.telrenix.szwb.education.ui.answer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class AnswerMainActivity_ViewBinding implements Unbinder {
  private AnswerMainActivity target;

  private View rlytSjView;

  private View rlytTzView;

  private View rlytDtjlView;

  private View rlytCtbView;

  private View txtShopView;

  public AnswerMainActivity_ViewBinding(AnswerMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerMainActivity_ViewBinding(final AnswerMainActivity target, View source) {
    this.target = target;

    View view;
    target.txt_questionsNum = Utils.findRequiredViewAsType(source, R.id.txt_questionsNum, "field 'txt_questionsNum'", TextView.class);
    target.txt_accuracy = Utils.findRequiredViewAsType(source, R.id.txt_accuracy, "field 'txt_accuracy'", TextView.class);
    target.txt_integral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txt_integral'", TextView.class);
    // One lookup serves both the field and the click listener. castView checks that the found view
    // is a RelativeLayout and throws if it is not.
    view = Utils.findRequiredView(source, R.id.rlyt_sj, "field 'rlyt_sj' and method 'onClickView'");
    target.rlyt_sj = Utils.castView(view, R.id.rlyt_sj, "field 'rlyt_sj'", RelativeLayout.class);
    rlytSjView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending, so rapid taps do not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_tz, "field 'rlyt_tz' and method 'onClickView'");
    target.rlyt_tz = Utils.castView(view, R.id.rlyt_tz, "field 'rlyt_tz'", RelativeLayout.class);
    rlytTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_dtjl, "field 'rlyt_dtjl' and method 'onClickView'");
    target.rlyt_dtjl = Utils.castView(view, R.id.rlyt_dtjl, "field 'rlyt_dtjl'", RelativeLayout.class);
    rlytDtjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_ctb, "field 'rlyt_ctb' and method 'onClickView'");
    target.rlyt_ctb = Utils.castView(view, R.id.rlyt_ctb, "field 'rlyt_ctb'", RelativeLayout.class);
    rlytCtbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Only a click binding: AnswerMainActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.txt_shop, "method 'onClickView'");
    txtShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerMainActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_questionsNum = null;
    target.txt_accuracy = null;
    target.txt_integral = null;
    target.rlyt_sj = null;
    target.rlyt_tz = null;
    target.rlyt_dtjl = null;
    target.rlyt_ctb = null;

    // Listeners are removed through the binding's own references, because txt_shop was never
    // stored on the activity and the layout fields were nulled just above.
    rlytSjView.setOnClickListener(null);
    rlytSjView = null;
    rlytTzView.setOnClickListener(null);
    rlytTzView = null;
    rlytDtjlView.setOnClickListener(null);
    rlytDtjlView = null;
    rlytCtbView.setOnClickListener(null);
    rlytCtbView = null;
    txtShopView.setOnClickListener(null);
    txtShopView = null;
  }
}
