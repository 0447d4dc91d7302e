/*
 * Shows short toasts for a text or a string resource id; both overloads build the toast from
 * getApplicationContext.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示，用应用上下文显示，调用方可传入Activity或Application
 */
public class ToastUtils {

    public static void toastShow(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShow(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
