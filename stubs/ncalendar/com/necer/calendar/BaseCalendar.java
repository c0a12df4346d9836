// Stand-in for NCalendar: a row of day cells (seven a line) drawn by a CalendarAdapter; a click selects a day, paging moves the shown range, and each change goes to OnCalendarChangedListener.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarAdapter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's calendars are swipeable pagers; this stub is a fixed grid that notifyCalendar
 * rebuilds in full, pages only through toLastPager and toNextPager, and supports neither multiple
 * checked days nor a start and end date.
 */
public abstract class BaseCalendar extends LinearLayout {
    protected LocalDate selectedDate = new LocalDate();
    protected final List<LocalDate> checkedDates = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private OnCalendarChangedListener changedListener;
    private boolean initialized;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        checkedDates.add(selectedDate);
    }

    /** The days this calendar shows for the selected date. */
    protected abstract List<LocalDate> getShownDates(LocalDate selected);

    /** The same position in the previous (-1) or next (+1) page. */
    protected abstract LocalDate pageFrom(LocalDate selected, int step);

    /** Whether the day belongs to the current page (month or week) of the selected date. */
    protected abstract boolean isInPage(LocalDate day, LocalDate selected);

    public void setCalendarAdapter(CalendarAdapter adapter) {
        calendarAdapter = adapter;
        notifyCalendar();
    }

    public CalendarAdapter getCalendarAdapter() {
        return calendarAdapter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return new ArrayList<>(checkedDates);
    }

    public void notifyCalendar() {
        removeAllViews();
        List<LocalDate> dates = getShownDates(selectedDate);
        LocalDate today = new LocalDate();
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final LocalDate day = dates.get(i);
            View cell;
            if (calendarAdapter != null) {
                cell = calendarAdapter.getCalendarItemView(getContext());
                if (day.equals(today)) calendarAdapter.onBindToadyView(cell, day, checkedDates);
                else if (isInPage(day, selectedDate)) calendarAdapter.onBindCurrentMonthOrWeekView(cell, day, checkedDates);
                else calendarAdapter.onBindLastOrNextMonthView(cell, day, checkedDates);
            } else {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(String.valueOf(day.getDayOfMonth()));
                tv.setSelected(checkedDates.contains(day));
                cell = tv;
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean otherPage = !isInPage(day, selectedDate);
                    select(day, otherPage ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(LocalDate day, DateChangeBehavior behavior) {
        selectedDate = day;
        checkedDates.clear();
        checkedDates.add(day);
        notifyCalendar();
        if (changedListener != null) {
            changedListener.onCalendarChange(this, day.getYear(), day.getMonthOfYear(), day, behavior);
        }
    }

    public void toLastPager() {
        select(pageFrom(selectedDate, -1), DateChangeBehavior.PAGE);
    }

    public void toNextPager() {
        select(pageFrom(selectedDate, 1), DateChangeBehavior.PAGE);
    }

    public void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    public void jumpDate(String formatDate) {
        select(new LocalDate(formatDate), DateChangeBehavior.API);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0) notifyCalendar();
        if (!initialized) {
            initialized = true;
            if (changedListener != null) {
                changedListener.onCalendarChange(this, selectedDate.getYear(), selectedDate.getMonthOfYear(), selectedDate, DateChangeBehavior.INITIALIZE);
            }
        }
    }
}
