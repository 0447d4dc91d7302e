/*
 * Looks up the system status bar height and sets it as a view's top margin so a header sits below
 * the status bar.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏：内容布局延伸到状态栏下，头部需要让出状态栏的高度
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such resource; the height is then 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 把状态栏高度设为头部的上边距
     */
    public static void setMarginTop(Context context, View view) {
        // The view must already have MarginLayoutParams, as when inflated inside a parent layout;
        // the top margin is replaced, not added to.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = getStatusBarHeight(context);
        view.setLayoutParams(params);
    }
}
