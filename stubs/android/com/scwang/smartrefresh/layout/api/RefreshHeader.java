// Stand-in for SmartRefreshLayout 1.x: only the members this app calls, written from its calls.
package com.scwang.smartrefresh.layout.api;

/** The header view of a refresh layout, as handed to SimpleMultiPurposeListener.onHeaderMoving. */
public interface RefreshHeader {
}
