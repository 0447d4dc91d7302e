/*
 * Connects the four views of SearchResultsFragment to its fields with ButterKnife: the constructor
 * looks up each one by id in the given root view and stores it in the matching field, and unbind
 * clears those fields again.
 */
package com.telrenix.szwb.education.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrenix.szwb.education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultsFragment_ViewBinding implements Unbinder {
    private SearchResultsFragment target;

    public SearchResultsFragment_ViewBinding(SearchResultsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the layout, and the quoted
        // description names the field in the message.
        target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlyt_nodata = Utils.findRequiredViewAsType(source, R.id.rlyt_nodata, "field 'rlyt_nodata'", RelativeLayout.class);
        target.txt_pormpt = Utils.findRequiredViewAsType(source, R.id.txt_pormpt, "field 'txt_pormpt'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultsFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws; unbind must be called
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_rv = null;
        target.refreshLayout = null;
        target.rlyt_nodata = null;
        target.txt_pormpt = null;
    }
}
