// Stand-in for Android-PickerView: a bottom dialog with cancel / title / confirm above a row of wheels (android.widget.NumberPicker).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Unlike the library, which draws its own wheel views, this stub lays out platform NumberPicker
 * wheels. It builds a new Dialog on each call to show.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheels;
    private final LinearLayout root;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        int pad = dp(12);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = text(options.textContentCancel, options.textColorCancel, pad);
        TextView title = text(options.textContentTitle, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        final TextView confirm = text(options.textContentConfirm, options.textColorConfirm, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(confirm);
                dismiss();
            }
        });
    }

    private TextView text(String s, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Sets a wheel's entries and selection; a wheel without entries is hidden. */
    protected static void setWheel(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (values.length == 0) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }

    /** Called when the user confirms. */
    protected abstract void returnData(View v);

    public void show() {
        if (isShowing()) return;
        if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Without isDialog, the library would place the picker in a decor view. Here it stays
            // a Dialog, moved only to the bottom edge and stretched to full width.
            if (!mPickerOptions.isDialog) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
