/*
 * Shrinks the content view to the visible area while the soft keyboard is open and restores it
 * afterwards. assistActivity must run after setContentView, since it takes the first child of the
 * content frame; the listener it registers keeps the instance alive and runs the resize check on
 * each layout pass.
 */
package com.telrenix.szwb.education.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式窗口中adjustResize不起作用：软键盘弹出时把内容的高度缩到可见区域，收起时恢复
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    /**
     * Starts at 0, so the first layout pass always runs the check.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The window draws under the status bar, so the usable height runs to the bottom of the
        // visible frame rather than its height.
        int usableHeightNow = r.bottom;
        // Skipping unchanged heights also stops a loop, since requestLayout below triggers another
        // layout pass.
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap above a quarter of the root height counts as a keyboard: with a 1920 px root,
            // a visible bottom of 1100 gives 820 > 480, so the height becomes 1100; a 130 px gap
            // leaves MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 软键盘弹出
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 软键盘收起
                mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
