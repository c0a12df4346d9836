// Stand-in for YImagePicker: lets a presenter start the camera itself.
package com.ypx.imagepicker.data;

public interface ICameraExecutor {
    void takePhoto();

    void takeVideo();
}
