// Stand-in for YImagePicker: one picked image (path, content uri, crop result path).
package com.ypx.imagepicker.bean;

import android.net.Uri;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public long id;
    public int width, height;
    public long time, duration;
    public String mimeType;
    public String path;
    private String uriPath;
    private String cropUrl;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }

    public Uri getUri() {
        if (uriPath != null) return Uri.parse(uriPath);
        return path != null && path.startsWith("content://") ? Uri.parse(path) : null;
    }

    public void setUriPath(String uriPath) { this.uriPath = uriPath; }
    public String getCropUrl() { return cropUrl; }
    public void setCropUrl(String cropUrl) { this.cropUrl = cropUrl; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageItem)) return false;
        ImageItem other = (ImageItem) o;
        return path != null ? path.equals(other.path) : other.path == null && id == other.id;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : (int) id;
    }
}
