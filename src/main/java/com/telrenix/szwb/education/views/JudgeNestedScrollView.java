/*
 * Records where each gesture starts and, on every move, compares horizontal against vertical
 * travel since that point. When horizontal travel is larger it declines to intercept, so the child
 * keeps the gesture; otherwise NestedScrollView's own interception decides.
 */
package com.telrenix.szwb.education.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that leaves mostly horizontal drags to its children (banner, ViewPager) and
 * scrolls only for vertical ones.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Equal travel counts as vertical, so at exactly 45 degrees the scroll view still
                // gets to decide.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
