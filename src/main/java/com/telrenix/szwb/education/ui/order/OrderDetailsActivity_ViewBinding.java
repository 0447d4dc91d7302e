/*
 * Wires the order-details screen's views into the fields of an OrderDetailsActivity and clears
 * them again. The constructor looks up each view under a root view and stores it in the matching
 * activity field. For five clickable views it installs a debouncing listener that forwards to the
 * activity's onClickView, and it keeps those five views here so unbind can detach their listeners.
 * unbind may run only once after binding, and it leaves every bound activity field null.
 */
package com.telrenix.szwb.education.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null on the first unbind, which is how a second unbind
   * call is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the refund button's listener; the four view fields below serve
   * the same purpose for their own clickable views.
   */
  private View view7f0a008e;

  private View view7f0a0087;

  private View view7f0a0093;

  private View view7f0a01e4;

  private View view7f0a02fd;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's layout must
   * already be set, or the required lookups fail.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException if the id is missing or the view has the
   * wrong type, and names the field in the quoted description. A layout without any of these ids
   * therefore fails at bind time instead of leaving a null field to crash later.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);
    target.txt_address_username = Utils.findRequiredViewAsType(source, R.id.txt_address_username, "field 'txt_address_username'", TextView.class);
    target.txt_address_usermobile = Utils.findRequiredViewAsType(source, R.id.txt_address_usermobile, "field 'txt_address_usermobile'", TextView.class);
    target.txt_address_info = Utils.findRequiredViewAsType(source, R.id.txt_address_info, "field 'txt_address_info'", TextView.class);
    target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
    target.txt_good_name = Utils.findRequiredViewAsType(source, R.id.txt_good_name, "field 'txt_good_name'", TextView.class);
    target.txt_jf = Utils.findRequiredViewAsType(source, R.id.txt_jf, "field 'txt_jf'", TextView.class);
    target.txt_good_num = Utils.findRequiredViewAsType(source, R.id.txt_good_num, "field 'txt_good_num'", TextView.class);
    target.txt_order_no = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txt_order_no'", TextView.class);
    target.txt_order_time = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txt_order_time'", TextView.class);
    target.txt_jf2 = Utils.findRequiredViewAsType(source, R.id.txt_jf2, "field 'txt_jf2'", TextView.class);
    target.txt_jf3 = Utils.findRequiredViewAsType(source, R.id.txt_jf3, "field 'txt_jf3'", TextView.class);
    // A view that is both a field and a click target is fetched once. It is then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_refund_order, "field 'btn_refund_order' and method 'onClickView'");
    target.btn_refund_order = Utils.castView(view, R.id.btn_refund_order, "field 'btn_refund_order'", Button.class);
    view7f0a008e = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap reaches onClickView once. The listener
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // All five listeners call the same onClickView and pass the clicked view, so that method has
    // to tell the views apart by their ids.
    view = Utils.findRequiredView(source, R.id.btn_delete_order, "field 'btn_delete_order' and method 'onClickView'");
    target.btn_delete_order = Utils.castView(view, R.id.btn_delete_order, "field 'btn_delete_order'", Button.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_order, "field 'btn_sure_order' and method 'onClickView'");
    target.btn_sure_order = Utils.castView(view, R.id.btn_sure_order, "field 'btn_sure_order'", Button.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.txt_expressName = Utils.findRequiredViewAsType(source, R.id.txt_expressName, "field 'txt_expressName'", TextView.class);
    target.txt_expressNo = Utils.findRequiredViewAsType(source, R.id.txt_expressNo, "field 'txt_expressNo'", TextView.class);
    target.txt_expressTime = Utils.findRequiredViewAsType(source, R.id.txt_expressTime, "field 'txt_expressTime'", TextView.class);
    target.llyt_kd_data = Utils.findRequiredViewAsType(source, R.id.llyt_kd_data, "field 'llyt_kd_data'", LinearLayout.class);
    target.txt_close_order = Utils.findRequiredViewAsType(source, R.id.txt_close_order, "field 'txt_close_order'", TextView.class);
    target.llyt_td_reason = Utils.findRequiredViewAsType(source, R.id.llyt_td_reason, "field 'llyt_td_reason'", LinearLayout.class);
    target.llyt_td_time = Utils.findRequiredViewAsType(source, R.id.llyt_td_time, "field 'llyt_td_time'", LinearLayout.class);
    target.txt_td_time = Utils.findRequiredViewAsType(source, R.id.txt_td_time, "field 'txt_td_time'", TextView.class);
    target.txt_td_reason = Utils.findRequiredViewAsType(source, R.id.txt_td_reason, "field 'txt_td_reason'", TextView.class);
    target.llyt_close_reason = Utils.findRequiredViewAsType(source, R.id.llyt_close_reason, "field 'llyt_close_reason'", LinearLayout.class);
    target.txt_close_reason = Utils.findRequiredViewAsType(source, R.id.txt_close_reason, "field 'txt_close_reason'", TextView.class);
    target.llyt_thji = Utils.findRequiredViewAsType(source, R.id.llyt_thji, "field 'llyt_thji'", LinearLayout.class);
    target.txt_thji = Utils.findRequiredViewAsType(source, R.id.txt_thji, "field 'txt_thji'", TextView.class);
    target.llyt_confirmTime = Utils.findRequiredViewAsType(source, R.id.llyt_confirmTime, "field 'llyt_confirmTime'", LinearLayout.class);
    target.txt_confirmTime = Utils.findRequiredViewAsType(source, R.id.txt_confirmTime, "field 'txt_confirmTime'", TextView.class);
    target.rlyt_address = Utils.findRequiredViewAsType(source, R.id.rlyt_address, "field 'rlyt_address'", RelativeLayout.class);
    target.llyt_sy_data = Utils.findRequiredViewAsType(source, R.id.llyt_sy_data, "field 'llyt_sy_data'", LinearLayout.class);
    target.txt_fh_info = Utils.findRequiredViewAsType(source, R.id.txt_fh_info, "field 'txt_fh_info'", TextView.class);
    target.llyt_sysm = Utils.findRequiredViewAsType(source, R.id.llyt_sysm, "field 'llyt_sysm'", LinearLayout.class);
    target.txt_smsm = Utils.findRequiredViewAsType(source, R.id.txt_smsm, "field 'txt_smsm'", TextView.class);
    target.txt_fhsj = Utils.findRequiredViewAsType(source, R.id.txt_fhsj, "field 'txt_fhsj'", TextView.class);
    // left_back and rlyt_order get a click listener but no activity field, because the activity
    // only reacts to their clicks.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClickView'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_order, "method 'onClickView'");
    view7f0a02fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first; a second unbind then finds null and
    // throws.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, and any use of these fields afterwards
    // throws NullPointerException.
    target.lbl_title = null;
    target.txt_address_username = null;
    target.txt_address_usermobile = null;
    target.txt_address_info = null;
    target.img_order = null;
    target.txt_good_name = null;
    target.txt_jf = null;
    target.txt_good_num = null;
    target.txt_order_no = null;
    target.txt_order_time = null;
    target.txt_jf2 = null;
    target.txt_jf3 = null;
    target.btn_refund_order = null;
    target.btn_delete_order = null;
    target.btn_sure_order = null;
    target.txt_expressName = null;
    target.txt_expressNo = null;
    target.txt_expressTime = null;
    target.llyt_kd_data = null;
    target.txt_close_order = null;
    target.llyt_td_reason = null;
    target.llyt_td_time = null;
    target.txt_td_time = null;
    target.txt_td_reason = null;
    target.llyt_close_reason = null;
    target.txt_close_reason = null;
    target.llyt_thji = null;
    target.txt_thji = null;
    target.llyt_confirmTime = null;
    target.txt_confirmTime = null;
    target.rlyt_address = null;
    target.llyt_sy_data = null;
    target.txt_fh_info = null;
    target.llyt_sysm = null;
    target.txt_smsm = null;
    target.txt_fhsj = null;

    // Removing each listener breaks the link from the view back to the captured activity; the
    // stored view references are dropped as well.
    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a02fd.setOnClickListener(null);
    view7f0a02fd = null;
  }
}
