// Stand-in for YImagePicker: crop options.
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig extends BaseSelectConfig {
    private int cropRatioX = 1, cropRatioY = 1;
    private int cropRectMargin;
    private boolean saveInDCIM;

    public void setCropRatio(int x, int y) {
        cropRatioX = x;
        cropRatioY = y;
    }

    public int getCropRatioX() { return cropRatioX; }
    public int getCropRatioY() { return cropRatioY; }
    public void setCropRectMargin(int margin) { cropRectMargin = margin; }
    public int getCropRectMargin() { return cropRectMargin; }
    public void saveInDCIM(boolean saveInDCIM) { this.saveInDCIM = saveInDCIM; }
    public boolean isSaveInDCIM() { return saveInDCIM; }
}
