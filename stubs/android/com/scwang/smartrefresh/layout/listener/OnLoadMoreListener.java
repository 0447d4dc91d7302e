// Stand-in for SmartRefreshLayout 1.x: only the members this app calls, written from its calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a load-more starts, by a pull-up past the footer. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
