// Stand-in for SmartRefreshLayout 1.x: only the members this app calls, written from its calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * The refresh layout as the app's fields and listeners see it. SmartRefreshLayout is its one
 * implementation.
 */
public interface RefreshLayout {

    /** Turns the pull-down gesture on or off. autoRefresh() still works when it is off. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Turns the pull-up gesture on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener);

    /** Ends a refresh: the header closes. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer closes. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and marks that no more data follows, until a refresh or setNoMoreData(false). */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
