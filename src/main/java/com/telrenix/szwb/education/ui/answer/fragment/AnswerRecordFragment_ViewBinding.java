/*
 * Binds the six view fields of AnswerRecordFragment to its inflated layout and routes clicks on
 * the retry button to onClickView; unbind undoes both. The button is kept in
 * btnNoNetworkOperateView so that unbind can remove its listener.
 */
package com.telrenix.szwb.education.ui.answer.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerRecordFragment_ViewBinding implements Unbinder {
  private AnswerRecordFragment target;

  private View btnNoNetworkOperateView;

  public AnswerRecordFragment_ViewBinding(final AnswerRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlyt_notword = Utils.findRequiredViewAsType(source, R.id.rlyt_notword, "field 'rlyt_notword'", RelativeLayout.class);
    target.rlyt_loading_data = Utils.findRequiredViewAsType(source, R.id.rlyt_loading_data, "field 'rlyt_loading_data'", RelativeLayout.class);
    target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
    target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_no_network_operate, "method 'onClickView'");
    btnNoNetworkOperateView = view;
    // The debouncing listener drops clicks that follow too closely after an earlier one, so a fast
    // double tap on retry does not send two page-1 requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerRecordFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
    target.refreshLayout = null;
    target.rlyt_notword = null;
    target.rlyt_loading_data = null;
    target.rlyt_nodata = null;
    target.txt_pormpt = null;

    // Removing the listener stops the button from calling back into a fragment whose view fields
    // were cleared.
    btnNoNetworkOperateView.setOnClickListener(null);
    btnNoNetworkOperateView = null;
  }
}
