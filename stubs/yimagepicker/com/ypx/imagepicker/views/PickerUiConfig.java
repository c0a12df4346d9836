// Stand-in for YImagePicker: colours and layout choices of the picker screens.
package com.ypx.imagepicker.views;

import java.io.Serializable;

public class PickerUiConfig implements Serializable {
    private int themeColor, statusBarColor, pickerBackgroundColor, singleCropBackgroundColor,
            previewBackgroundColor, cropViewBackgroundColor, folderListOpenDirection, folderListOpenMaxMargin;
    private boolean showStatusBar;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public int getThemeColor() { return themeColor; }
    public void setThemeColor(int themeColor) { this.themeColor = themeColor; }
    public boolean isShowStatusBar() { return showStatusBar; }
    public void setShowStatusBar(boolean showStatusBar) { this.showStatusBar = showStatusBar; }
    public int getStatusBarColor() { return statusBarColor; }
    public void setStatusBarColor(int statusBarColor) { this.statusBarColor = statusBarColor; }
    public int getPickerBackgroundColor() { return pickerBackgroundColor; }
    public void setPickerBackgroundColor(int color) { pickerBackgroundColor = color; }
    public int getSingleCropBackgroundColor() { return singleCropBackgroundColor; }
    public void setSingleCropBackgroundColor(int color) { singleCropBackgroundColor = color; }
    public int getPreviewBackgroundColor() { return previewBackgroundColor; }
    public void setPreviewBackgroundColor(int color) { previewBackgroundColor = color; }
    public int getCropViewBackgroundColor() { return cropViewBackgroundColor; }
    public void setCropViewBackgroundColor(int color) { cropViewBackgroundColor = color; }
    public int getFolderListOpenDirection() { return folderListOpenDirection; }
    public void setFolderListOpenDirection(int direction) { folderListOpenDirection = direction; }
    public int getFolderListOpenMaxMargin() { return folderListOpenMaxMargin; }
    public void setFolderListOpenMaxMargin(int margin) { folderListOpenMaxMargin = margin; }
    public PickerUiProvider getPickerUiProvider() { return pickerUiProvider; }
    public void setPickerUiProvider(PickerUiProvider provider) { pickerUiProvider = provider; }
}
