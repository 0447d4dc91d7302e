/*
 * Connects PhotoViewActivity to its layout. It looks up the pager and the indicator container by
 * id, stores them in the activity's fields, and attaches a click listener to the close button that
 * forwards to onClickView. unbind clears those fields and detaches the listener, and a second call
 * throws IllegalStateException.
 */
package com.telrenix.szwb.education.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.views.ViewPagerFixed;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View imgCloseView;

  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPagerFixed.class);
    target.mIndicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'mIndicatorLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickView'");
    imgCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // fast double taps don't call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVp = null;
    target.mIndicatorLl = null;

    // imgCloseView is kept so the listener, which holds the activity through target, can be
    // removed here.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
