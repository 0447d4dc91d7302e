/*
 * Reads the app's version name, opens the dialer with a number and measures the window width in
 * pixels.
 */
package com.telrenix.szwb.education.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

/**
 * 应用版本、拨打电话、窗口宽度
 */
public class PhoneInfoUtil {

    /**
     * 当前应用的版本名（versionName）
     */
    public static String GetAppVer(Context context) {
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String number) {
        // ACTION_DIAL only fills the number into the dialer; the user places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }

    /**
     * 窗口宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
