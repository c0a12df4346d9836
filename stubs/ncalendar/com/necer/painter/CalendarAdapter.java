// Stand-in for NCalendar: makes and binds the view of each day cell.
package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class CalendarAdapter {
    public abstract View getCalendarItemView(Context context);

    public abstract void onBindToadyView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    public abstract void onBindCurrentMonthOrWeekView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    public abstract void onBindLastOrNextMonthView(View calendarItemView, LocalDate localDate, List<LocalDate> totalCheckedDateList);

    /**
     * No calendar here calls this, since the stub has no date range; the library uses it for days
     * outside the allowed range.
     */
    public void onBindDisableDateView(View calendarItemView, LocalDate localDate) {
    }
}
