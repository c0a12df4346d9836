// Stand-in for NCalendar: shows the Sunday-to-Saturday week of the selected date and pages by week.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context) {
        super(context);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Weeks always start on Sunday in this stub; in the library the first day of the week is a
     * setting.
     */
    private static LocalDate weekStart(LocalDate d) {
        // joda: Monday = 1 ... Sunday = 7
        return d.minusDays(d.getDayOfWeek() % 7);
    }

    @Override
    protected List<LocalDate> getShownDates(LocalDate selected) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate start = weekStart(selected);
        for (int i = 0; i < 7; i++) out.add(start.plusDays(i));
        return out;
    }

    @Override
    protected LocalDate pageFrom(LocalDate selected, int step) {
        return selected.plusWeeks(step);
    }

    @Override
    protected boolean isInPage(LocalDate day, LocalDate selected) {
        return weekStart(day).equals(weekStart(selected));
    }
}
