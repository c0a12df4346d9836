// Stand-in for YImagePicker: the grid adapter a presenter may be handed (holds the shown items).
package com.ypx.imagepicker.adapter;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class PickerItemAdapter {
    private final ArrayList<ImageItem> items = new ArrayList<>();

    public ArrayList<ImageItem> getItems() {
        return items;
    }

    public void refreshData(ArrayList<ImageItem> list) {
        items.clear();
        if (list != null) items.addAll(list);
    }
}
