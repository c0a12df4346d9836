// Stand-in for YImagePicker: what a progress dialog is shown for.
package com.ypx.imagepicker.data;

public enum ProgressSceneEnum {
    loadMediaItem, crop
}
