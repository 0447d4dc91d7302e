/*
 * Gives a view a pressed look through a touch listener. On press the view fades to 60% opacity and
 * shrinks to 95% over 100 ms. On release or cancel it animates back to full size and opacity.
 */
package com.telrenix.szwb.education.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按钮按下时变暗并略微缩小，松开后恢复
 */
public class TouchedAnimationUtil {

    public static View.OnTouchListener getToucDarkListenerWithAnimation() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().alpha(0.6f).scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                        break;
                    // CANCEL is handled like UP, so the view is restored even when a scrolling
                    // parent takes over the touch.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(100).start();
                        break;
                }
                // false: the click listener still receives the touch.
                return false;
            }
        };
    }
}
