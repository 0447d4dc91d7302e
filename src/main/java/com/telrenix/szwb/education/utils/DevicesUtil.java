/*
 * Reads display metrics from the context's resources to give the screen width in pixels and to
 * convert dp to pixels.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;

/**
 * 屏幕尺寸和单位换算
 */
public class DevicesUtil {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8.0, so 8 px.
        return (int) (dp * density + 0.5f);
    }
}
