/*
 * Picks the directory for cached downloads: the app's external cache when external storage is
 * mounted, otherwise the internal cache.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 下载文件的缓存目录
 */
public class FileUtils {

    /**
     * 外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }
}
