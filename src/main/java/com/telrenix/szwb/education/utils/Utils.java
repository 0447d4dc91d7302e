/*
 * Holds static helpers with no shared state: masking and checking mainland mobile numbers,
 * comparing dotted version strings, reading a file into unwrapped Base64, checking the top
 * Activity of the most recent task, formatting epoch milliseconds, and copying a possibly null
 * list.
 */
package com.telrenix.szwb.education.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：手机号、版本比较、图片Base64、前台Activity、时间
 */
public class Utils {

    /**
     * 手机号中间四位打码，如138****1234
     */
    public static String blurPhone(String mobile) {
        // Null and any input that is not exactly 11 characters come back unchanged, so the result
        // is not always masked.
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        // Keeps the first three and last four characters: 13812345678 becomes 138****5678.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 按"."分段逐段比较数字版本号：v1较新返回1，相同返回0，较旧返回-1
     * （按数字比较，1.10比1.9新）
     */
    public static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            // A missing segment counts as 0, so 1.2 equals 1.2.0, and 1.10 against 1.9 returns 1
            // at the second segment (10 > 9); a non-numeric segment such as 1.2-beta throws
            // NumberFormatException.
            int n1 = i < parts1.length ? Integer.parseInt(parts1[i].trim()) : 0;
            int n2 = i < parts2.length ? Integer.parseInt(parts2[i].trim()) : 0;
            if (n1 != n2) {
                return n1 > n2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * 图片文件转Base64（不换行）
     */
    public static String imageToBase64(String filePath) {
        FileInputStream in = null;
        try {
            File file = new File(filePath);
            // The array is sized from File.length; for a missing file that is 0, then
            // FileInputStream throws and the method returns null.
            byte[] data = new byte[(int) file.length()];
            in = new FileInputStream(file);
            int read = 0;
            // One read call may return fewer bytes than asked, hence the loop; if the stream ends
            // early, only the bytes actually read are encoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 指定的Activity是否在栈顶（前台）
     */
    public static boolean isActivityForeground(Context context, String activityClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && activityClassName.equals(top.getClassName());
        }
        return false;
    }

    /**
     * 大陆手机号：1开头的11位数字，第二位3-9
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 毫秒时间转为"yyyy-MM-dd HH:mm:ss"
     */
    public static String transferLongToDate(long millis) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; the time
        // is shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A copy of the list as an ArrayList; null, as fastjson parses empty or missing data, gives an empty one.
     */
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
