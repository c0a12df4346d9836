// Stand-in for Android-PickerView: builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setSubmitText(String text) { options.textContentConfirm = text; return this; }
    public OptionsPickerBuilder setCancelText(String text) { options.textContentCancel = text; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { options.textColorConfirm = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { options.textColorCancel = color; return this; }
    /**
     * No stub view reads decorView, so the picker is always shown in a Dialog; the library instead
     * adds it to this view when not in dialog mode.
     */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) { options.decorView = decorView; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1) { options.option1 = option1; return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { options.cancelable = cancelable; return this; }
    public OptionsPickerBuilder setTitleText(String title) { options.textContentTitle = title; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { options.dividerColor = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { options.textColorCenter = color; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { options.textSizeContent = size; return this; }
    public OptionsPickerBuilder isDialog(boolean isDialog) { options.isDialog = isDialog; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
