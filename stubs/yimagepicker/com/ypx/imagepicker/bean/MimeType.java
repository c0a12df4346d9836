// Stand-in for YImagePicker: media types a picker may show or filter out.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, AVI);
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
