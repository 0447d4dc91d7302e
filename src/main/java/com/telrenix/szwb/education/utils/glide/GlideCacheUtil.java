/*
 * Reports and clears Glide's image caches through a lazily created single instance that holds no
 * state. getCacheSize walks the photo cache directory recursively, sums file lengths and formats
 * the total in 1024-based units. clearImageAllCache empties the disk cache on a new thread and the
 * memory cache on the calling thread.
 */
package com.telrenix.szwb.education.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存：磁盘缓存大小和清除
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    /**
     * Created on first call without any locking.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存的大小，如"0.0Byte"、"12.35KB"、"3.2MB"；无缓存时以"0.0"开头
     */
    public String getCacheSize(Context context) {
        return getFormatSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * 清除图片缓存：磁盘缓存在后台线程清除，内存缓存在主线程清除
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls run on different threads.
        Glide.get(appContext).clearMemory();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a missing or unreadable directory, which counts as 0 bytes.
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    private String getFormatSize(double size) {
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        // Divides until under 1024 or TB is reached: 3,355,443 bytes gives 3276.8 KB, then 3.2 MB,
        // printed as 3.20MB after rounding half up to two places.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
