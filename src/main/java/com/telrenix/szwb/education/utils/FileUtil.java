/*
 * Holds the app's folder path on external storage, turns a file or content Uri into a filesystem
 * path, and removes the files in a folder. The folder constant is computed once, when the class
 * loads.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 应用的工作目录和文件操作
 */
public class FileUtil {

    /**
     * 应用的外部工作目录，以"/"结尾
     */
    public static final String YCHAT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/szwbEducation/";

    /**
     * Uri（file或content）转为文件的绝对路径
     */
    public static String getPathAbove19(Context context, Uri uri) {
        // A file Uri already carries its path, so no query is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other Uri is queried for its DATA column; the result stays null when there is no
        // cursor, the column is absent or there are no rows.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                // Closed in finally so the cursor is released even if reading throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 删除文件夹里的文件
     */
    public static void deleteFiles(String dirPath) {
        // listFiles gives null when the path is missing or is not a folder, and the method then
        // does nothing.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files directly inside the folder are deleted; subfolders and their
            // contents stay.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
