/*
 * Binds InputSearchActivity's annotated fields and click handler to views. The constructor looks
 * up each required id in the source view, stores it in the activity's fields, and attaches a
 * debounced listener that forwards to onClickView for five clickable ids. It keeps its own
 * references to the clicked views so that unbind can detach their listeners and null the
 * activity's fields, which can happen only once.
 */
package com.telrenix.szwb.education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class InputSearchActivity_ViewBinding implements Unbinder {
  private InputSearchActivity target;

  /**
   * Held so that unbind can remove the listeners. img_back and txt_search have no activity field,
   * so these are their only references.
   */
  private View imgDeleteView;
  private View txtAllDeleteView;
  private View txtCompleteView;
  private View imgBackView;
  private View txtSearchView;

  /**
   * Uses the window's decor view as the root, so every id must exist in the activity's content.
   */
  public InputSearchActivity_ViewBinding(InputSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputSearchActivity_ViewBinding(final InputSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given type, and puts the quoted description in the message.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.content_rv_hot = Utils.findRequiredViewAsType(source, R.id.content_rv_hot, "field 'content_rv_hot'", RecyclerView.class);
    target.edt_earch = Utils.findRequiredViewAsType(source, R.id.edt_earch, "field 'edt_earch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClickView'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts after each click
    // runs on the main thread, so rapid taps reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_delete, "field 'txt_all_delete' and method 'onClickView'");
    target.txt_all_delete = Utils.castView(view, R.id.txt_all_delete, "field 'txt_all_delete'", TextView.class);
    txtAllDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_complete, "field 'txt_complete' and method 'onClickView'");
    target.txt_complete = Utils.castView(view, R.id.txt_complete, "field 'txt_complete'", TextView.class);
    txtCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rlyt_search = Utils.findRequiredViewAsType(source, R.id.rlyt_search, "field 'rlyt_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickView'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search, "method 'onClickView'");
    txtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputSearchActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.content_rv_hot = null;
    target.edt_earch = null;
    target.img_delete = null;
    target.txt_all_delete = null;
    target.txt_complete = null;
    target.rlyt_search = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    txtAllDeleteView.setOnClickListener(null);
    txtAllDeleteView = null;
    txtCompleteView.setOnClickListener(null);
    txtCompleteView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtSearchView.setOnClickListener(null);
    txtSearchView = null;
  }
}
