// Stand-in for haibin CalendarView: one day, with its marks (schemes).
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year, month, day, week;
    private boolean isCurrentMonth, isCurrentDay;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    /** 1 to 12 */
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getWeek() { return week; }
    public void setWeek(int week) { this.week = week; }
    public boolean isCurrentMonth() { return isCurrentMonth; }
    public void setCurrentMonth(boolean currentMonth) { isCurrentMonth = currentMonth; }
    public boolean isCurrentDay() { return isCurrentDay; }
    public void setCurrentDay(boolean currentDay) { isCurrentDay = currentDay; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        addScheme(new Scheme(0, schemeColor, scheme));
    }

    public boolean hasScheme() {
        return (schemes != null && !schemes.isEmpty()) || (scheme != null && scheme.length() > 0);
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight of this day; the
        // library's version only sets the year, month and day on the current instant, so its
        // result keeps the current time of day.
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    boolean isSameDay(Calendar o) {
        return o != null && o.year == year && o.month == month && o.day == day;
    }

    @Override
    public int compareTo(Calendar o) {
        return o == null ? 1 : toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && isSameDay((Calendar) o);
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    /** yyyyMMdd, the key setSchemeDate uses. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    public static final class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme() {
        }

        public Scheme(int type, int shcemeColor, String scheme) {
            this.type = type;
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
        }

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getShcemeColor() { return shcemeColor; }
        public void setShcemeColor(int shcemeColor) { this.shcemeColor = shcemeColor; }
        public String getScheme() { return scheme; }
        public void setScheme(String scheme) { this.scheme = scheme; }
        public String getOther() { return other; }
        public void setOther(String other) { this.other = other; }
    }
}
