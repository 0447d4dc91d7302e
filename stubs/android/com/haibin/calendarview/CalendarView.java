// Stand-in for CalendarView (com.haibin.calendarview): only the members this app calls, written from its calls.
package com.haibin.calendarview;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * A month grid, weeks starting on Sunday, one WeekView per week. The week view class is named by
 * the layout attribute week_view (a WeekView with a (Context) constructor). Today is selected at
 * first. A tap on a day selects it; scrollToNext/Pre show the next or previous month and select
 * its first day (today in today's month). Showing another month calls onMonthChange, selecting a
 * day calls onCalendarSelect.
 */
public class CalendarView extends LinearLayout {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_TENS = {"初", "十", "廿", "三"};
    private static final String[] LUNAR_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final Calendar mToday;
    private Calendar mSelected;
    private int mYear;
    private int mMonth;
    private final List<Calendar> mSchemes = new ArrayList<>();
    private final List<WeekView> mWeeks = new ArrayList<>();
    private final ChineseCalendar mChinese = new ChineseCalendar();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = date(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();
        String weekViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("week_view".equals(attrs.getAttributeName(i))) {
                weekViewClass = attrs.getAttributeValue(i);
            }
        }
        for (int i = 0; i < 6; i++) {
            WeekView week = newWeekView(context, weekViewClass);
            week.mParent = this;
            mWeeks.add(week);
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    private static WeekView newWeekView(Context context, String className) {
        try {
            return (WeekView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("week_view " + className, e);
        }
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    /**
     * The smoothScroll argument is ignored in this stub, so the next month is drawn at once, where
     * the library can animate the page change.
     */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    /**
     * As with scrollToNext, smoothScroll is ignored here and the previous month is drawn without
     * animation.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    /** Marks the day; without a text or colour of its own the mark is an empty red dot. */
    public void addSchemeDate(Calendar calendar) {
        Calendar mark = date(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mark.scheme = calendar.scheme == null ? "" : calendar.scheme;
        mark.schemeColor = calendar.schemeColor == 0 ? 0xffed5353 : calendar.schemeColor;
        mSchemes.remove(mark);
        mSchemes.add(mark);
        for (WeekView week : mWeeks) {
            for (Calendar day : week.mItems) {
                if (day.equals(mark)) {
                    day.scheme = mark.scheme;
                    day.schemeColor = mark.schemeColor;
                    week.invalidate();
                }
            }
        }
    }

    private void moveMonth(int by) {
        int index = mYear * 12 + mMonth - 1 + by;
        int year = index / 12;
        int month = index % 12 + 1;
        Calendar first = date(year, month, 1);
        showAndSelect(first.equals(date(mToday.getYear(), mToday.getMonth(), 1)) ? mToday : first, false);
    }

    void onDayClick(Calendar day) {
        showAndSelect(day, true);
    }

    private void showAndSelect(Calendar day, boolean isClick) {
        mSelected = date(day.getYear(), day.getMonth(), day.getDay());
        boolean monthChanged = day.getYear() != mYear || day.getMonth() != mMonth;
        mYear = day.getYear();
        mMonth = day.getMonth();
        showMonth();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mYear, mMonth);
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    /** Fills the six weeks from the Sunday on or before the shown month's first day. */
    private void showMonth() {
        GregorianCalendar cursor = new GregorianCalendar(mYear, mMonth - 1, 1, 12, 0);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, 1 - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        for (WeekView week : mWeeks) {
            List<Calendar> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                Calendar day = date(cursor.get(java.util.Calendar.YEAR),
                        cursor.get(java.util.Calendar.MONTH) + 1, cursor.get(java.util.Calendar.DAY_OF_MONTH));
                day.currentMonth = day.getYear() == mYear && day.getMonth() == mMonth;
                day.currentDay = day.equals(mToday);
                day.lunar = lunar(cursor);
                int mark = mSchemes.indexOf(day);
                if (mark >= 0) {
                    day.scheme = mSchemes.get(mark).scheme;
                    day.schemeColor = mSchemes.get(mark).schemeColor;
                }
                days.add(day);
                cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            week.mItems = days;
            // A week that starts after the month's end is not shown.
            week.setVisibility(days.get(0).currentMonth || days.get(6).currentMonth ? VISIBLE : GONE);
            week.invalidate();
        }
    }

    private String lunar(GregorianCalendar day) {
        mChinese.setTimeInMillis(day.getTimeInMillis());
        int lunarDay = mChinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            return (mChinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "")
                    + LUNAR_MONTHS[mChinese.get(ChineseCalendar.MONTH)];
        }
        if (lunarDay % 10 == 0) {
            return lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : "三十";
        }
        return LUNAR_TENS[lunarDay / 10] + LUNAR_DIGITS[lunarDay % 10 - 1];
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        /** Not called here: every date can be selected. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
