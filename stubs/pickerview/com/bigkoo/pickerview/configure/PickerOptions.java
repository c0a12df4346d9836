// Stand-in for Android-PickerView: the options a builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public ViewGroup decorView;
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    /**
     * No stub view reads textColorCenter or textSizeContent, so unlike the library they leave the
     * wheel text unchanged.
     */
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColorWheel = Color.WHITE;
    public int textSizeContent = 18;
    public int option1, option2, option3;
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
