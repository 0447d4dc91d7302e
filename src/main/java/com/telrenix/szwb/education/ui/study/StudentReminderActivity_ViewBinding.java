/*
 * Connects StudentReminderActivity to its layout. The constructor looks up each needed view by id
 * and casts it into the activity's field. It gives the clickable views a debounced listener that
 * forwards to onClickView. It keeps its own references to the clickable views, including
 * rlyt_time, btn_sure and the three select views, which have no field in the activity, so that
 * unbind can remove every listener. unbind may run only once; it clears the activity's view fields
 * and leaves them null.
 */
package com.telrenix.szwb.education.ui.study;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class StudentReminderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. unbind clears it and uses the null to detect a second call.
   */
  private StudentReminderActivity target;

  /**
   * Clicked views, kept only so unbind can detach their listeners.
   */
  private View txtWeek1View;
  private View txtWeek2View;
  private View txtWeek3View;
  private View txtWeek4View;
  private View txtWeek5View;
  private View txtWeek6View;
  private View txtWeek7View;
  private View imgStudyRemindFigView;
  private View rlytTimeView;
  private View btnSureView;
  private View txtSelect1View;
  private View txtSelect2View;
  private View txtSelect3View;

  public StudentReminderActivity_ViewBinding(StudentReminderActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudentReminderActivity_ViewBinding(final StudentReminderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from source, putting
    // the given description in the message. A layout missing any of these ids therefore fails at
    // bind time rather than later.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_week1, "field 'txt_week1' and method 'onClickView'");
    // castView checks that the found view is a TextView; the same view is then kept and given the
    // click listener.
    target.txt_week1 = Utils.castView(view, R.id.txt_week1, "field 'txt_week1'", TextView.class);
    txtWeek1View = view;
    // Each listener forwards to the activity's single onClickView, which tells the views apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Display-only views, bound to fields without a listener.
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
    target.ect_title = Utils.findRequiredViewAsType(source, R.id.ect_title, "field 'ect_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_studyRemindFig, "field 'img_studyRemindFig' and method 'onClickView'");
    target.img_studyRemindFig = Utils.castView(view, R.id.img_studyRemindFig, "field 'img_studyRemindFig'", ImageView.class);
    imgStudyRemindFigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Click-only views, which get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.rlyt_time, "method 'onClickView'");
    rlytTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickView'");
    btnSureView = view;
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
  public void unbind() {
    StudentReminderActivity target = this.target;
    // target is cleared right after this check, so a second call to unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer refer to the old view tree.
    target.txt_time = null;
    target.txt_week1 = null;
    target.txt_week2 = null;
    target.txt_week3 = null;
    target.txt_week4 = null;
    target.txt_week5 = null;
    target.txt_week6 = null;
    target.txt_week7 = null;
    target.txt_content = null;
    target.ect_title = null;
    target.img_studyRemindFig = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the view
    // reference itself is then released.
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
    imgStudyRemindFigView.setOnClickListener(null);
    imgStudyRemindFigView = null;
    rlytTimeView.setOnClickListener(null);
    rlytTimeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    txtSelect1View.setOnClickListener(null);
    txtSelect1View = null;
    txtSelect2View.setOnClickListener(null);
    txtSelect2View = null;
    txtSelect3View.setOnClickListener(null);
    txtSelect3View = null;
  }
}
