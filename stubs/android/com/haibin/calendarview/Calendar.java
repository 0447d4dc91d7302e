// Stand-in for CalendarView (com.haibin.calendarview): only the members this app calls, written from its calls.
package com.haibin.calendarview;

/** One day of the calendar. Months are 1-based. Two Calendars are equal when their dates are. */
public final class Calendar {

    private int year;
    private int month;
    private int day;
    boolean currentMonth;
    boolean currentDay;
    String lunar = "";
    String scheme;
    int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Whether the day lies in the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** Whether the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The Chinese lunar date: the month name on its first day, the day name otherwise. */
    public String getLunar() {
        return lunar;
    }

    /** The mark's text on a day added with addSchemeDate; null on other days. */
    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return year == c.year && month == c.month && day == c.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
