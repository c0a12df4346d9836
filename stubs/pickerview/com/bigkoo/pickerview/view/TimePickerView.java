// Stand-in for Android-PickerView: wheels for year, month, day, hour, minute, second (those the type array turns on); on confirm the listener gets the Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private final int startYear, endYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        int year = current.get(Calendar.YEAR);
        // With no range set, the stub spans 100 years on either side of the start date, whereas
        // the library's default span is fixed at 1900 to 2100.
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : year - 100;
        endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : year + 100;
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                refreshDays();
                if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
            }
        };
        for (int i = 0; i < 6; i++) {
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener(changed);
            boolean on = options.type == null || i >= options.type.length || options.type[i];
            pickers[i].setVisibility(on ? View.VISIBLE : View.GONE);
        }
        fill(0, startYear, endYear);
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        refreshDays();
    }

    private void fill(int index, int min, int max) {
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) values[i] = String.format(Locale.US, "%02d", min + i) + UNITS[index];
        int now = current.get(FIELDS[index]) + (index == 1 ? 1 : 0);
        boolean visible = pickers[index].getVisibility() == View.VISIBLE;
        setWheel(pickers[index], values, now - min);
        pickers[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void refreshDays() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (current.get(Calendar.DAY_OF_MONTH) > max) current.set(Calendar.DAY_OF_MONTH, max);
        fill(2, 1, max);
    }

    private void readWheels() {
        int year = startYear + pickers[0].getValue();
        int month = pickers[1].getValue();
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.YEAR, year);
        current.set(Calendar.MONTH, month);
        Calendar c = (Calendar) current.clone();
        int day = Math.min(pickers[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.set(Calendar.DAY_OF_MONTH, day);
        current.set(Calendar.HOUR_OF_DAY, pickers[3].getValue());
        current.set(Calendar.MINUTE, pickers[4].getValue());
        current.set(Calendar.SECOND, pickers[5].getValue());
    }

    public void setDate(Calendar date) {
        if (date == null) return;
        current.setTimeInMillis(date.getTimeInMillis());
        fill(0, startYear, endYear);
        fill(1, 1, 12);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
        refreshDays();
    }

    @Override
    protected void returnData(View v) {
        readWheels();
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(new Date(current.getTimeInMillis()), v);
    }
}
