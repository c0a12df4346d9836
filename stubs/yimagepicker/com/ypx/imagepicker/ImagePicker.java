// Stand-in for YImagePicker: entry points. There is no camera or crop screen here, so takePhotoAndCrop returns without calling the listener (no image taken).
package com.ypx.imagepicker;

import android.app.Activity;
import android.util.Log;

import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {
    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    public static void takePhotoAndCrop(Activity activity, IPickerPresenter presenter, CropConfig config,
                                        OnImagePickCompleteListener listener) {
        Log.i("ImagePicker", "no camera screen in this build; nothing taken");
    }
}
