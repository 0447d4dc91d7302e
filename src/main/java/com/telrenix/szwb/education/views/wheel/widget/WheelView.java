/*
 * Draws a vertical picker of adapter rows on one canvas, holding the current item in the middle
 * band between two lines. Rows are not child views: onDraw asks the adapter for the rows around
 * mCurrentItem, measures each to the band's size and draws it at its offset. Touch moves, flings
 * and settle animations all feed one absolute scroll position (pixels, item times row height) into
 * scrollToPosition. That method splits the position back into mCurrentItem and mOffset and tells
 * the listeners when the item changes. computeScroll drives the OverScroller frame by frame, and a
 * settle after any motion leaves mOffset at zero.
 */
package com.telrenix.szwb.education.views.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.telrenix.szwb.education.views.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 * <p>
 * Shows VISIBLE_ITEMS rows of the adapter with the current item in the middle, between two lines.
 * Dragging or flinging moves the rows; the item nearest the middle becomes current (listeners
 * hear each change) and the wheel settles on it when the motion ends.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    /**
     * Pixels the rows are moved from the position where the current item sits in the middle;
     * positive moves them down.
     */
    private int mOffset = 0;
    /**
     * Cached row height in pixels; zero means not yet computed. onMeasure and setViewAdapter reset
     * it so the next getItemHeight measures again.
     */
    private int mItemHeight = 0;

    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    /**
     * Views kept by draw slot and passed back to the adapter as convertView on the next draw, so
     * each frame reuses them.
     */
    private List<View> mItemViews = new ArrayList<>();

    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Y of the last touch that moved the wheel by at least one whole pixel.
     */
    private float mLastY;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private Paint mLinePaint;

    /**
     * When the data shrinks below the current index, clamps to the last item, or to 0 when empty,
     * and drops the offset. Layout is requested because the row height may change.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            if (mCurrentItem >= count) {
                mCurrentItem = Math.max(0, count - 1);
                mOffset = 0;
            }
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        // Keeps the divider at least one pixel wide even when one dp rounds to 0.
        mLinePaint.setStrokeWidth(Math.max(1, dp(1)));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Old views belong to the previous adapter, so none are offered for reuse.
        mItemViews.clear();
        mItemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves the wheel to index at once (an index outside the items is ignored) and tells the
     * listeners when the item changes.
     */
    public void setCurrentItem(int index) {
        // Covers the empty and adapter-less case too, where the count is 0 and every index is
        // ignored.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Stops a running fling or settle so computeScroll does not pull the wheel away from the
        // new item.
        mScroller.forceFinished(true);
        mOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChangingListeners(old, index);
        }
        invalidate();
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy so a listener may add listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private int dp(float value) {
        // Rounds half up. For example, 1 dp at density 1.5 gives (int)(1.5 + 0.5) = 2 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int height = dp(40);
        if (getItemsCount() > 0) {
            View view = mViewAdapter.getItem(0, null, null);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // Uses item 0 only: its natural height plus 8 dp above and below, but never less
                // than 40 dp. For example, at density 2 a 50 px text gives max(80, 50 + 32) = 82.
                height = Math.max(height, view.getMeasuredHeight() + dp(16));
            }
        }
        mItemHeight = height;
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mItemHeight = 0;
        // Five rows plus vertical padding. For example, 82 px rows with no padding want 410 px,
        // which resolveSize may shrink to fit the parent's limit.
        int wanted = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(100);
        }
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int centerTop = (getHeight() - itemHeight) / 2;
        int count = getItemsCount();
        // Three rows on each side, one more than the five visible rows need, so rows partly slid
        // in at the edges while mOffset is nonzero are still drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        int slot = 0;
        for (int index = mCurrentItem - half; index <= mCurrentItem + half; index++) {
            if (index < 0 || index >= count) {
                continue;
            }
            // Slots count only drawn rows, so near the ends of the list fewer slots are used and
            // later ones keep their old views.
            View convertView = slot < mItemViews.size() ? mItemViews.get(slot) : null;
            View view = mViewAdapter.getItem(index, convertView, null);
            if (view == null) {
                continue;
            }
            if (slot < mItemViews.size()) {
                mItemViews.set(slot, view);
            } else {
                mItemViews.add(view);
            }
            slot++;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            // For example, with a 100 px row in a 500 px view, centerTop is 200. The row after the
            // current one with mOffset 40 draws at 200 + 100 + 40 = 340.
            int top = centerTop + (index - mCurrentItem) * itemHeight + mOffset;
            canvas.save();
            canvas.translate(getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, mLinePaint);
    }

    /**
     * Places the rows at the absolute scroll position (current item times item height minus
     * offset), clamped to the first and last item, and makes the item nearest the middle current.
     */
    private void scrollToPosition(int position) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Highest position, where the last item sits in the middle.
        int max = (count - 1) * itemHeight;
        position = Math.max(0, Math.min(max, position));
        // For example, with 100 px rows, position 260 gives index round(2.6) = 3 and mOffset 300 -
        // 260 = 40, so the rows are 40 px down. Position 249 gives index 2 and mOffset -49.
        int index = Math.round((float) position / itemHeight);
        int old = mCurrentItem;
        mCurrentItem = index;
        mOffset = index * itemHeight - position;
        if (old != index) {
            notifyChangingListeners(old, index);
        }
        invalidate();
    }

    private int getPosition() {
        // The inverse of scrollToPosition. For example, item 3 with mOffset 40 and 100 px rows
        // gives 260.
        return mCurrentItem * getItemHeight() - mOffset;
    }

    /**
     * Slides the rows so that the current item sits exactly in the middle.
     */
    private void settle() {
        if (mOffset != 0) {
            // Scrolls by mOffset from the current position to exactly mCurrentItem times the row
            // height, over 200 ms. computeScroll then applies each step.
            mScroller.startScroll(0, getPosition(), 0, mOffset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here refuses the whole gesture, so no later events of it arrive.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical drags.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Dragging down (dy > 0) lowers the position and brings earlier items. mLastY
                // moves only on whole-pixel steps, so sub-pixel moves add up instead of being
                // truncated away.
                int dy = (int) (y - mLastY);
                if (dy != 0) {
                    scrollToPosition(getPosition() - dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // Pixels per second, capped at the system maximum. Downward is positive, hence the
                // negated velocity in the fling.
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, getPosition(), 0, -velocity, 0, 0, 0,
                            (getItemsCount() - 1) * getItemHeight());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleVelocityTracker();
                break;
        }
        // Consumes every event so the wheel keeps receiving the rest of the gesture.
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            // Cleared so the next ACTION_DOWN obtains a fresh tracker.
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // The scroller works in the same absolute positions that getPosition returns.
            scrollToPosition(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                // When a fling ends between rows, this starts the snap animation. When a snap
                // ends, mOffset is already 0, so settle does nothing and the frame loop stops.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
