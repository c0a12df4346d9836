// Stand-in for haibin CalendarView: the container that expands its CalendarView to the month or shrinks it to the selected week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static CalendarView find(View v) {
        if (v instanceof CalendarView) return (CalendarView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                CalendarView c = find(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView c = find(this);
        return c == null || c.isMonthView();
    }

    /**
     * This switches the view at once, with no animation, unlike the library's CalendarLayout,
     * which animates expanding and shrinking.
     */
    public boolean expand() {
        CalendarView c = find(this);
        if (c == null || c.isMonthView()) return false;
        c.setMonthView(true);
        return true;
    }

    public boolean shrink() {
        CalendarView c = find(this);
        if (c == null || !c.isMonthView()) return false;
        c.setMonthView(false);
        return true;
    }
}
