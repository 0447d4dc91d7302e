package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统相关操作
 */
public class SystemUtil {

    /**
     * 用系统的安装程序安装下载的apk
     */
    public static void InstallApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apk = new File(apkPath);
        // Android 7 and later refuse a file:// link handed to another app, so the installer gets
        // a content:// link that the read grant opens.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
