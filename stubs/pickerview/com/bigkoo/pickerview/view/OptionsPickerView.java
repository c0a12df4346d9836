// Stand-in for Android-PickerView: one to three linked wheels of options; on confirm the listener gets the chosen indices.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<? extends T> options1Items;
    private List<? extends List<? extends T>> options2Items;
    private List<? extends List<? extends List<? extends T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2(newVal, 0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3(wheel1.getValue(), newVal, 0);
            }
        });
    }

    /**
     * Null items show as the text "null" and integers are not zero-padded here, unlike the
     * library's WheelView, which shows an empty string and pads one-digit numbers to two.
     */
    private static String textOf(Object o) {
        if (o instanceof IPickerViewData) return ((IPickerViewData) o).getPickerViewText();
        return String.valueOf(o);
    }

    private static String[] texts(List<?> list) {
        if (list == null) return new String[0];
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = textOf(list.get(i));
        return out;
    }

    private static <E> E at(List<? extends E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private void fillWheel2(int o1, int o2, int o3) {
        setWheel(wheel2, texts(at(options2Items, o1)), o2);
        fillWheel3(o1, wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0, o3);
    }

    private void fillWheel3(int o1, int o2, int o3) {
        setWheel(wheel3, texts(at(at(options3Items, o1), o2)), o3);
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setWheel(wheel1, texts(options1Items), mPickerOptions.option1);
        fillWheel2(wheel1.getValue(), mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        if (options1Items != null) setPicker(options1Items, options2Items, options3Items);
    }

    @Override
    protected void returnData(View v) {
        // With no listener, no items or an empty first list, this stub returns without calling the
        // listener, while the library calls it with the wheels' current indices whenever a
        // listener is set.
        if (mPickerOptions.optionsSelectListener == null || options1Items == null || options1Items.isEmpty()) return;
        int o2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        int o3 = wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0;
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), o2, o3, v);
    }
}
