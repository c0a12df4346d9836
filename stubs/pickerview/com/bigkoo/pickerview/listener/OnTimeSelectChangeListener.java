// Stand-in for Android-PickerView: hears each wheel turn of a time picker.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
