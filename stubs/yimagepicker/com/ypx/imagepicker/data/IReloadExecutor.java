// Stand-in for YImagePicker: lets a presenter reload the picker grid.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface IReloadExecutor {
    void reloadPickerWithList(ArrayList<ImageItem> selectedList);
}
