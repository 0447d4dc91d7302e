/*
 * A ViewGroup that lays its children out top to bottom and scrolls itself over their total height,
 * acting as nested-scrolling parent for scrolling children. Measuring caps each
 * NestedScrollingChild at the container's height and gives other children unbounded height. Layout
 * records the total as mContentHeight, which bounds every scrollTo. In nested scrolling, the
 * pre-scroll lines a child's top up with the container's top before the child moves, and the
 * child's leftover scrolls the container. The container's own touch handling drags and flings it
 * when no child is running a touch nested scroll.
 */
package com.telrenix.szwb.education.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 详情页容器: stacks its children vertically (the article's NestedScrollingWebView, the comment
 * list and whatever lies between) and scrolls them as one page. A scrolling child (web view,
 * RecyclerView) is at most as tall as the container and scrolls inside; the container moves it
 * fully into view before it scrolls, and takes over what it cannot scroll at its top or bottom.
 * Drags on the other children scroll the container itself.
 */
public class NestedScrollingDetailContainer extends ViewGroup implements NestedScrollingParent2 {

    private NestedScrollingParentHelper mParentHelper;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mDownY;
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * True between a touch-type nested scroll start and stop, so interception does not take a drag
     * that a scrolling child is already driving.
     */
    private boolean mNestedTouchScrolling;
    /**
     * Total laid-out height including padding and margins; getScrollRange depends on it, so
     * nothing can scroll before the first layout.
     */
    private int mContentHeight;

    public NestedScrollingDetailContainer(Context context) {
        this(context, null);
    }

    public NestedScrollingDetailContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingDetailContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mParentHelper = new NestedScrollingParentHelper(this);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Scrolls the page so that target (a child or a view inside one) sits at the top. Scrolling
     * children above it are shown at their end and those below it at their start, so the page
     * reads on from target.
     */
    public void scrollToTargetTop(View target) {
        // Sums getTop up the parent chain to get target's offset inside the container; target must
        // be a descendant of this container.
        int y = 0;
        View view = target;
        while (view != this) {
            y += view.getTop();
            view = (View) view.getParent();
        }
        View targetChild = getDirectChild(target);
        // below turns true at target's own child, so that child and the ones after it reset to
        // their start, while earlier ones jump to their end.
        boolean below = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == targetChild) {
                below = true;
            }
            if (child instanceof NestedScrollingWebView) {
                NestedScrollingWebView webView = (NestedScrollingWebView) child;
                // getContentHeight is in CSS pixels, so it is scaled by density: 1000 at density
                // 2.0 in a 1500 px view gives an end of 500.
                int end = (int) (webView.getContentHeight() * getResources().getDisplayMetrics().density) - webView.getHeight();
                webView.scrollTo(0, below ? 0 : Math.max(0, end));
            } else if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() != null) {
                RecyclerView recyclerView = (RecyclerView) child;
                int count = recyclerView.getAdapter().getItemCount();
                recyclerView.scrollToPosition(below || count == 0 ? 0 : count - 1);
            }
        }
        mScroller.abortAnimation();
        // scrollTo clamps y to the scroll range, so a target near the end of the page stays below
        // the top.
        scrollTo(0, y);
    }

    private View getDirectChild(View view) {
        while (view.getParent() != this) {
            view = (View) view.getParent();
        }
        return view;
    }

    private int getScrollRange() {
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll path goes through this clamp, which keeps scrollY between 0 and
        // getScrollRange: with content 3000 and height 2000, scrollTo(0, 1500) lands at 1000.
        super.scrollTo(x, Math.max(0, Math.min(getScrollRange(), y)));
    }

    /**
     * Scrolls the container by dy as far as it can and returns how far it went.
     */
    private int scrollSelf(int dy) {
        int oldScrollY = getScrollY();
        scrollTo(0, oldScrollY + dy);
        // Returns the clamped distance: at scrollY 950 with range 1000, dy 100 moves only 50.
        return getScrollY() - oldScrollY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Non-scrolling children get unbounded height so they take their full natural height.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            // A scrolling child is limited to the container's height less its vertical margins,
            // exactly for MATCH_PARENT and as a maximum otherwise, so it scrolls its own content.
            if (child instanceof NestedScrollingChild) {
                int maxHeight = Math.max(0, height - lp.topMargin - lp.bottomMargin);
                childHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                        lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = getChildMeasureSpec(unspecified, lp.topMargin + lp.bottomMargin, lp.height);
            }
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + lp.bottomMargin;
        }
        mContentHeight = y + getPaddingBottom();
        // Re-clamps the current scroll position after the content height changes, such as when a
        // child shrinks.
        scrollTo(0, getScrollY());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes ViewGroup convert them through generateLayoutParams, so the
        // MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }

    // ---- nested scrolling: the web view and the lists ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            // Only touch-type scrolls set the flag, so a child's fling does not stop the container
            // from claiming a new drag.
            mNestedTouchScrolling = true;
        }
        mScroller.abortAnimation();
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            mNestedTouchScrolling = false;
        }
    }

    /**
     * Before a scrolling child scrolls, the container brings the child's top to its own top.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int childTop = getDirectChild(target).getTop();
        int scrollY = getScrollY();
        // Moving toward the page end while the child's top is still below the container's top, the
        // container scrolls first, at most up to that top: childTop 800, scrollY 700, dy 150
        // consumes 100 and leaves 50 for the child.
        if (dy > 0 && scrollY < childTop) {
            consumed[1] = scrollSelf(Math.min(dy, childTop - scrollY));
        } else if (dy < 0 && scrollY > childTop) {
            consumed[1] = scrollSelf(Math.max(dy, childTop - scrollY));
        }
    }

    /**
     * What the child could not scroll (at its top or bottom) scrolls the container.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed != 0) {
            scrollSelf(dyUnconsumed);
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    // ---- drags on the other children ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag is claimed only when no child runs a touch nested scroll and the finger
                // has moved past touch slop from the down point; mLastY is reset so the first step
                // does not include the slop distance.
                if (!mNestedTouchScrolling && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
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
                mDownY = event.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mIsBeingDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastY = y;
                }
                if (mIsBeingDragged) {
                    // A finger moving up gives a positive distance: going from 500 to 480 scrolls
                    // the content by 20.
                    scrollSelf((int) (mLastY - y));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) {
                        // The velocity is negated because a downward finger means scrolling toward
                        // the top; the fling is bounded to 0..getScrollRange and computeScroll
                        // moves it.
                        mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getScrollRange());
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                mIsBeingDragged = false;
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                recycleVelocityTracker();
                break;
        }
        // Always true, so the container keeps receiving the gesture even when the touched child
        // did not take the down event.
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Moves the fling one frame at a time through the clamping scrollTo, and asks for another
        // frame until the fling finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            if (!mScroller.isFinished()) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }
}
