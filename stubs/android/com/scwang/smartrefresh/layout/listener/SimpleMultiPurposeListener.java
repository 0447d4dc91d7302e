// Stand-in for SmartRefreshLayout 1.x: only the members this app calls, written from its calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** Follows the header while it moves; the app overrides what it needs. */
public class SimpleMultiPurposeListener {

    /**
     * The header moved. percent is offset / headerHeight (1 is the height that starts a refresh),
     * offset is how far the header is pulled out, in pixels.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
