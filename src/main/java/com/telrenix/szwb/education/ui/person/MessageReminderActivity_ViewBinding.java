/*
 * Binds the views of the message-reminder screen to fields of MessageReminderActivity and wires
 * their clicks, then undoes both in unbind. The constructor looks up each view by id under a root
 * view and casts it into the activity's field where one exists. It attaches a debouncing listener
 * that forwards every click to the activity's single onClickView method, so that method must tell
 * views apart by the id of the view it receives. Each clickable view is also kept in a private
 * field here, because unbind needs it to detach the listener after the activity's fields are
 * cleared; unbind may run only once per instance.
 */
package com.telrenix.szwb.education.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class MessageReminderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private MessageReminderActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener later.
   */
  private View txtWeek1View;

  private View txtWeek2View;

  private View txtWeek3View;

  private View txtWeek4View;

  private View txtWeek5View;

  private View txtWeek6View;

  private View txtWeek7View;

  private View imgClockInRemindFlgView;

  private View imgCommentRemindFlgView;

  private View imgGiveRemindFlgView;

  private View imgStudyRemindFigView;

  private View imgSystemNoticeRemindFlgView;

  private View imgGxhtjView;

  /**
   * rlytTimeView and the three select views have no matching field on the activity, so these
   * private fields are the only references through which their listeners can be removed.
   */
  private View rlytTimeView;

  private View txtSelect1View;

  private View txtSelect2View;

  private View txtSelect3View;

  @UiThread
  public MessageReminderActivity_ViewBinding(MessageReminderActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be present
    // in the activity's content hierarchy when this runs, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageReminderActivity_ViewBinding(final MessageReminderActivity target, View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, findRequiredViewAsType throws with the
    // quoted field description in its message, so a layout that drops this id breaks construction
    // instead of leaving a null field.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // Reused for each view that needs both a field and a listener: the view is found once, cast
    // into the activity's field, remembered here for unbind, then given a listener.
    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.txt_week1, "field 'txt_week1' and method 'onClickView'");
    target.txt_week1 = Utils.castView(view, R.id.txt_week1, "field 'txt_week1'", TextView.class);
    txtWeek1View = view;
    // DebouncingOnClickListener ignores clicks until a re-enable posted to the main thread has
    // run, and that flag is shared by all such listeners, so a fast double tap on any two of these
    // views reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so its
        // id is all that separates the week, reminder-flag and select views.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week2, "field 'txt_week2' and method 'onClickView'");
    target.txt_week2 = Utils.castView(view, R.id.txt_week2, "field 'txt_week2'", TextView.class);
    txtWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week3, "field 'txt_week3' and method 'onClickView'");
    target.txt_week3 = Utils.castView(view, R.id.txt_week3, "field 'txt_week3'", TextView.class);
    txtWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week4, "field 'txt_week4' and method 'onClickView'");
    target.txt_week4 = Utils.castView(view, R.id.txt_week4, "field 'txt_week4'", TextView.class);
    txtWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week5, "field 'txt_week5' and method 'onClickView'");
    target.txt_week5 = Utils.castView(view, R.id.txt_week5, "field 'txt_week5'", TextView.class);
    txtWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week6, "field 'txt_week6' and method 'onClickView'");
    target.txt_week6 = Utils.castView(view, R.id.txt_week6, "field 'txt_week6'", TextView.class);
    txtWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_week7, "field 'txt_week7' and method 'onClickView'");
    target.txt_week7 = Utils.castView(view, R.id.txt_week7, "field 'txt_week7'", TextView.class);
    txtWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The reminder-flag views are cast to ImageView; if the layout gives any of them another type,
    // the cast throws during construction.
    view = Utils.findRequiredView(source, R.id.img_clockInRemindFlg, "field 'img_clockInRemindFlg' and method 'onClickView'");
    target.img_clockInRemindFlg = Utils.castView(view, R.id.img_clockInRemindFlg, "field 'img_clockInRemindFlg'", ImageView.class);
    imgClockInRemindFlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_commentRemindFlg, "field 'img_commentRemindFlg' and method 'onClickView'");
    target.img_commentRemindFlg = Utils.castView(view, R.id.img_commentRemindFlg, "field 'img_commentRemindFlg'", ImageView.class);
    imgCommentRemindFlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_giveRemindFlg, "field 'img_giveRemindFlg' and method 'onClickView'");
    target.img_giveRemindFlg = Utils.castView(view, R.id.img_giveRemindFlg, "field 'img_giveRemindFlg'", ImageView.class);
    imgGiveRemindFlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_studyRemindFig, "field 'img_studyRemindFig' and method 'onClickView'");
    target.img_studyRemindFig = Utils.castView(view, R.id.img_studyRemindFig, "field 'img_studyRemindFig'", ImageView.class);
    imgStudyRemindFigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_systemNoticeRemindFlg, "field 'img_systemNoticeRemindFlg' and method 'onClickView'");
    target.img_systemNoticeRemindFlg = Utils.castView(view, R.id.img_systemNoticeRemindFlg, "field 'img_systemNoticeRemindFlg'", ImageView.class);
    imgSystemNoticeRemindFlgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // txt_content only gets a field and no listener, so unbind nulls it but has nothing to detach.
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_gxhtj, "field 'img_gxhtj' and method 'onClickView'");
    target.img_gxhtj = Utils.castView(view, R.id.img_gxhtj, "field 'img_gxhtj'", ImageView.class);
    imgGxhtjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on the views only get listeners: the description names just the method, and the
    // activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.rlyt_time, "method 'onClickView'");
    rlytTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select1, "method 'onClickView'");
    txtSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select2, "method 'onClickView'");
    txtSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select3, "method 'onClickView'");
    txtSelect3View = view;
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
    MessageReminderActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every activity field the constructor set, so the activity stops referring to these
    // views.
    target.txt_time = null;
    target.txt_week1 = null;
    target.txt_week2 = null;
    target.txt_week3 = null;
    target.txt_week4 = null;
    target.txt_week5 = null;
    target.txt_week6 = null;
    target.txt_week7 = null;
    target.img_clockInRemindFlg = null;
    target.img_commentRemindFlg = null;
    target.img_giveRemindFlg = null;
    target.img_studyRemindFig = null;
    target.img_systemNoticeRemindFlg = null;
    target.txt_content = null;
    target.img_gxhtj = null;

    // Each anonymous listener captured target, so removing it from its view drops that reference
    // to the activity before the view itself is released.
    txtWeek1View.setOnClickListener(null);
    txtWeek1View = null;
    txtWeek2View.setOnClickListener(null);
    txtWeek2View = null;
    txtWeek3View.setOnClickListener(null);
    txtWeek3View = null;
    txtWeek4View.setOnClickListener(null);
    txtWeek4View = null;
    txtWeek5View.setOnClickListener(null);
    txtWeek5View = null;
    txtWeek6View.setOnClickListener(null);
    txtWeek6View = null;
    txtWeek7View.setOnClickListener(null);
    txtWeek7View = null;
    imgClockInRemindFlgView.setOnClickListener(null);
    imgClockInRemindFlgView = null;
    imgCommentRemindFlgView.setOnClickListener(null);
    imgCommentRemindFlgView = null;
    imgGiveRemindFlgView.setOnClickListener(null);
    imgGiveRemindFlgView = null;
    imgStudyRemindFigView.setOnClickListener(null);
    imgStudyRemindFigView = null;
    imgSystemNoticeRemindFlgView.setOnClickListener(null);
    imgSystemNoticeRemindFlgView = null;
    imgGxhtjView.setOnClickListener(null);
    imgGxhtjView = null;
    rlytTimeView.setOnClickListener(null);
    rlytTimeView = null;
    txtSelect1View.setOnClickListener(null);
    txtSelect1View = null;
    txtSelect2View.setOnClickListener(null);
    txtSelect2View = null;
    txtSelect3View.setOnClickListener(null);
    txtSelect3View = null;
  }
}
