// Stand-in for YImagePicker: the common selection options.
package com.ypx.imagepicker.bean.selectconfig;

import com.ypx.imagepicker.bean.MimeType;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BaseSelectConfig implements Serializable {
    private int maxCount = 1;
    private int columnCount = 4;
    private boolean showCamera;
    private boolean preview = true;
    private Set<MimeType> mimeTypes = MimeType.ofAll();

    public int getMaxCount() { return maxCount; }
    public void setMaxCount(int maxCount) { this.maxCount = maxCount; }
    public int getColumnCount() { return columnCount; }
    public void setColumnCount(int columnCount) { this.columnCount = columnCount; }
    public boolean isShowCamera() { return showCamera; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public boolean isPreview() { return preview; }
    public void setPreview(boolean preview) { this.preview = preview; }
    public Set<MimeType> getMimeTypes() { return mimeTypes; }
    public void setMimeTypes(Set<MimeType> mimeTypes) { this.mimeTypes = new HashSet<>(mimeTypes); }
}
