// Stand-in for YImagePicker: gets the picked (or cropped) images.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
