/*
 * Writes debug-level log lines, tagged either by a given string or by a class's simple name.
 */
package com.telrenix.szwb.education.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void show(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void show(Class<?> cls, String msg) {
        show(cls.getSimpleName(), msg);
    }
}
