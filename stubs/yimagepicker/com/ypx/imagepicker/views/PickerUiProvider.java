// Stand-in for YImagePicker: supplies the views of the picker screens (WeChat style by default).
package com.ypx.imagepicker.views;

import android.content.Context;

import com.ypx.imagepicker.views.base.PickerControllerView;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.base.PickerItemView;
import com.ypx.imagepicker.views.base.PreviewControllerView;
import com.ypx.imagepicker.views.base.SingleCropControllerView;
import com.ypx.imagepicker.views.wx.WXItemView;

import java.io.Serializable;

public class PickerUiProvider implements Serializable {
    /**
     * Except for the grid cell, each view returned here is an empty container, unlike
     * YImagePicker, which returns its own WeChat-style views.
     */
    public PickerControllerView getTitleBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerControllerView getBottomBar(Context context) {
        return new PickerControllerView(context);
    }

    public PickerItemView getItemView(Context context) {
        return new WXItemView(context);
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new PickerFolderItemView(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return new PreviewControllerView(context);
    }

    public SingleCropControllerView getSingleCropControllerView(Context context) {
        return new SingleCropControllerView(context);
    }
}
