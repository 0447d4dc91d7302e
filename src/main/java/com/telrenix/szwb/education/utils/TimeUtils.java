/*
 * Parses and formats dates for comparison, calendars and display; each call builds its own
 * SimpleDateFormat in the default time zone, so concurrent callers share no format state.
 */
package com.telrenix.szwb.education.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期和时间的格式化
 */
public class TimeUtils {

    /**
     * 比较两个日期（"yyyy-M-d"，可不补零）：d1早于d2返回1，相同返回0，晚于d2返回-1
     * 即结果>=0表示d1是d2当天或之前
     */
    public static int compare_date(String d1, String d2) {
        // The one-letter month and day fields also accept zero-padded values, and text after the
        // date is left unparsed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        try {
            Date date1 = format.parse(d1);
            Date date2 = format.parse(d2);
            if (date1.getTime() < date2.getTime()) {
                return 1;
            } else if (date1.getTime() > date2.getTime()) {
                return -1;
            }
        } catch (ParseException e) {
            // If either string fails to parse, the method falls through to return 0, the same
            // result as equal dates.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 日期字符串（"yyyy-MM-dd"，后面可带时间）转为Calendar
     */
    public static Calendar getCalender(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Any time part after the date is not parsed, so the calendar lands at midnight of
            // that day; if parsing fails it keeps the current time.
            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 毫秒时间转为"yyyy-MM-dd HH:mm"
     */
    public static String getDateStr(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒时长转为"HH:mm:ss"
     */
    public static String getFormatHMS(long millis) {
        long seconds = millis / 1000;
        // 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, giving 01:02:05; any
        // part under one second is dropped.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 当前时间"yyyy-MM-dd HH:mm:ss"（签到日期）
     */
    public static String getToDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当天日期"yyyy-MM-dd"（每日自动签到的标记）
     */
    public static String getToDay2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
