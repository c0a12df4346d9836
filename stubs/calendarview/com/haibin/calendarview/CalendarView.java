// Stand-in for haibin CalendarView: lays out a month (or, shrunk, the selected week) of days in seven columns, marks days that have schemes, selects a day on click and pages by month or week, calling the select, month-change and view-change listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It pages only through scrollToPre, scrollToNext, the scroll-to calls or a click on a day, and
 * has no swipe, unlike the library's CalendarView, whose month and week pagers also page on a
 * swipe.
 */
public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range and never calls onCalendarOutOfRange, whereas the library
         * calls it for a day outside the range set on the view.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final LinearLayout grid;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear, shownMonth;
    private boolean monthView = true;
    private int itemHeight;
    private int selectedColor = 0xFF3F8CFF;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = dp(48);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        selected = copy(today);
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            header.addView(tv, new LayoutParams(0, dp(32), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        render();
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Calendar copy(Calendar c) {
        Calendar out = new Calendar();
        out.setYear(c.getYear());
        out.setMonth(c.getMonth());
        out.setDay(c.getDay());
        return out;
    }

    private Calendar dayOf(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        d.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        d.setCurrentMonth(d.getYear() == shownYear && d.getMonth() == shownMonth);
        d.setCurrentDay(d.isSameDay(today));
        Calendar mark = schemes.get(d.toString());
        if (mark != null) {
            d.setScheme(mark.getScheme());
            d.setSchemeColor(mark.getSchemeColor());
            d.setSchemes(mark.getSchemes());
        }
        return d;
    }

    /** The days shown: six weeks of the shown month, or the week of the selected day. */
    private List<Calendar> days() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        int count;
        if (monthView) {
            c.set(shownYear, shownMonth - 1, 1);
            count = 42;
        } else {
            c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
            count = 7;
        }
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        List<Calendar> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(dayOf(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private void render() {
        grid.removeAllViews();
        List<Calendar> days = days();
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            }
            row.addView(cell(days.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private View cell(final Calendar day) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        TextView num = new TextView(getContext());
        num.setGravity(Gravity.CENTER);
        num.setText(String.valueOf(day.getDay()));
        boolean isSelected = day.isSameDay(selected);
        int color = !day.isCurrentMonth() && monthView ? 0xFFCCCCCC : day.isCurrentDay() ? selectedColor : 0xFF333333;
        if (isSelected) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(selectedColor);
            num.setBackground(bg);
            color = Color.WHITE;
        }
        num.setTextColor(color);
        int size = Math.min(itemHeight - dp(14), dp(34));
        cell.addView(num, new LayoutParams(size, size));
        TextView mark = new TextView(getContext());
        mark.setGravity(Gravity.CENTER);
        mark.setTextSize(9);
        if (day.hasScheme()) {
            mark.setText(day.getScheme() == null ? "\u2022" : day.getScheme());
            mark.setTextColor(day.getSchemeColor() != 0 && day.getSchemeColor() != -1 ? day.getSchemeColor() : selectedColor);
        }
        cell.addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(day, true);
            }
        });
        return cell;
    }

    private void select(Calendar day, boolean isClick) {
        selected = copy(day);
        boolean monthChanged = day.getYear() != shownYear || day.getMonth() != shownMonth;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        render();
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(shownYear, shownMonth);
        if (selectListener != null) selectListener.onCalendarSelect(dayOf(toJava(selected)), isClick);
    }

    private static java.util.Calendar toJava(Calendar d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(d.getYear(), d.getMonth() - 1, d.getDay());
        return c;
    }

    private void move(int months, int weeks) {
        java.util.Calendar c;
        if (monthView) {
            c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            c.add(java.util.Calendar.MONTH, months);
            if (c.get(java.util.Calendar.YEAR) == today.getYear() && c.get(java.util.Calendar.MONTH) + 1 == today.getMonth()) {
                c.set(java.util.Calendar.DAY_OF_MONTH, today.getDay());
            }
        } else {
            c = toJava(selected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * weeks);
        }
        select(dayOf(c), false);
    }

    public void scrollToPre() {
        move(-1, -1);
    }

    public void scrollToNext() {
        move(1, 1);
    }

    public void scrollToCurrent() {
        select(copy(today), false);
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(c, false);
    }

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() {
        return dayOf(toJava(selected));
    }

    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        render();
    }

    public int getCalendarItemHeight() {
        return itemHeight;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        render();
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) schemes.putAll(mSchemeDates);
        render();
    }

    public void clearSchemeDate() {
        setSchemeDate(null);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) { monthChangeListener = listener; }
    public void setOnViewChangeListener(OnViewChangeListener listener) { viewChangeListener = listener; }
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { selectListener = listener; }

    public boolean isMonthView() {
        return monthView;
    }

    /** Month layout when true, else only the selected day's week. */
    void setMonthView(boolean monthView) {
        if (this.monthView == monthView) return;
        this.monthView = monthView;
        render();
        if (viewChangeListener != null) viewChangeListener.onViewChange(monthView);
    }
}
