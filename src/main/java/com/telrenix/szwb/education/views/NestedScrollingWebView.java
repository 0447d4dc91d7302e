/*
 * A WebView that acts as a nested-scrolling child. Once a drag passes touch slop, it cancels the
 * page's own gesture and sends each step through scrollNested. scrollNested offers the step to the
 * parent first, scrolls the page by the rest within its range, and reports what remains. On
 * release, a fast drag becomes an unbounded OverScroller fling; computeScroll feeds its frame
 * deltas through the same scrollNested as a non-touch nested scroll. Touches that never become
 * drags reach WebView unchanged, so taps still work.
 */
package com.telrenix.szwb.education.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView that scrolls its page as part of a NestedScrollingDetailContainer: a vertical drag or
 * fling is offered to the container first, then scrolls the page, and what the page cannot take
 * (at its top or bottom) goes back to the container. Taps still reach the page.
 */
public class NestedScrollingWebView extends WebView implements NestedScrollingChild2 {

    private NestedScrollingChildHelper mChildHelper;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    /**
     * Set once the drag passes touch slop; after that the page's own handler sees no more moves of
     * this gesture.
     */
    private boolean mIsDragging;
    /**
     * Scroller position at the previous frame; the fling starts at 0, so only the change between
     * frames matters.
     */
    private int mLastFlingY;
    /**
     * Reused consumed array for dispatchNestedPreScroll, so no array is allocated on each move.
     */
    private final int[] mScrollConsumed = new int[2];

    public NestedScrollingWebView(Context context) {
        this(context, null);
    }

    public NestedScrollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        mChildHelper.setNestedScrollingEnabled(true);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * How far the page can scroll: its height in pixels less the view's height.
     */
    private int getWebScrollRange() {
        // getContentHeight is in CSS pixels, scaled by density: 2000 at density 3.0 in an 1800 px
        // view gives a range of 4200.
        int contentHeight = (int) (getContentHeight() * getResources().getDisplayMetrics().density);
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Answers from the scaled content height, so parents see the page's real scroll limits.
        if (direction < 0) {
            return getScrollY() > 0;
        }
        return getScrollY() < getWebScrollRange();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                // A new touch stops any running fling and ends its non-touch nested scroll before
                // the touch one starts.
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                mDownY = event.getY();
                mLastY = mDownY;
                mIsDragging = false;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                // The down also goes to WebView so it can still recognise taps and long presses;
                // returning true keeps the gesture here.
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                    mLastY = y;
                    // The page must not treat the drag as a tap or a long press.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // Stops ancestors from intercepting the rest of the drag, so the container
                    // moves only through nested callbacks.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mIsDragging) {
                    // A finger moving up gives a positive distance: from 600 to 570 is 30 px
                    // toward the page end.
                    int dy = (int) (mLastY - y);
                    mLastY = y;
                    scrollNested(dy, ViewCompat.TYPE_TOUCH);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    // The touch nested scroll ends before the fling starts its non-touch one.
                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        fling(-velocityY);
                    }
                } else {
                    // For a tap, the up reaches WebView so a click is delivered.
                    super.onTouchEvent(event);
                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // After a drag, WebView has already received a cancel, so it is not sent a second
                // one.
                if (!mIsDragging) {
                    super.onTouchEvent(event);
                }
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                recycleVelocityTracker();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Offers dy to the parent, scrolls the page by what is left and hands on the rest.
     */
    private void scrollNested(int dy, int type) {
        mScrollConsumed[0] = 0;
        mScrollConsumed[1] = 0;
        // dy shrinks only by what the parent took: with dy 40 and the parent taking 25, the page
        // may scroll by up to 15.
        if (dispatchNestedPreScroll(0, dy, mScrollConsumed, null, type)) {
            dy -= mScrollConsumed[1];
        }
        int oldScrollY = getScrollY();
        int newScrollY = Math.max(0, Math.min(getWebScrollRange(), oldScrollY + dy));
        if (newScrollY != oldScrollY) {
            scrollTo(getScrollX(), newScrollY);
        }
        int consumed = newScrollY - oldScrollY;
        // The remainder goes back to the parent: at scrollY 0 with dy -20, the page consumes
        // nothing and -20 is passed on, so the container scrolls back.
        dispatchNestedScroll(0, consumed, 0, dy - consumed, null, type);
    }

    private void fling(int velocityY) {
        mLastFlingY = 0;
        // The fling runs from 0 with no bounds, so it keeps going past the page's end and its
        // leftover keeps reaching the parent through scrollNested.
        mScroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int dy = y - mLastFlingY;
            mLastFlingY = y;
            if (dy != 0) {
                scrollNested(dy, ViewCompat.TYPE_NON_TOUCH);
            }
            if (mScroller.isFinished()) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            } else {
                ViewCompat.postInvalidateOnAnimation(this);
            }
            return;
        }
        // When no nested fling is running, WebView's own scroll handling goes on as usual.
        super.computeScroll();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // These methods forward to NestedScrollingChildHelper, which finds the nested-scrolling
        // parent and delivers each call to it.
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
