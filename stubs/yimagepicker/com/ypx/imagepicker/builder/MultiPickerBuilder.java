// Stand-in for YImagePicker: collects the picker options. There is no media picker screen here, so pick() and crop() return without calling the listener (no images picked).
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.util.Log;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final CropConfig config = new CropConfig();
    private ArrayList<ImageItem> lastImageList = new ArrayList<>();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setColumnCount(int count) { config.setColumnCount(count); return this; }
    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) { config.setMimeTypes(mimeTypes); return this; }

    public MultiPickerBuilder filterMimeTypes(MimeType... filters) {
        Set<MimeType> types = new HashSet<>(config.getMimeTypes());
        types.removeAll(Arrays.asList(filters));
        config.setMimeTypes(types);
        return this;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) { config.setMaxCount(maxCount); return this; }
    public MultiPickerBuilder showCamera(boolean showCamera) { config.setShowCamera(showCamera); return this; }
    public MultiPickerBuilder cropSaveInDCIM(boolean saveInDCIM) { config.saveInDCIM(saveInDCIM); return this; }
    public MultiPickerBuilder cropRectMinMargin(int margin) { config.setCropRectMargin(margin); return this; }
    public MultiPickerBuilder setCropRatio(int x, int y) { config.setCropRatio(x, y); return this; }
    public MultiPickerBuilder setPreview(boolean preview) { config.setPreview(preview); return this; }

    public MultiPickerBuilder setLastImageList(ArrayList<ImageItem> list) {
        lastImageList = list == null ? new ArrayList<ImageItem>() : new ArrayList<>(list);
        return this;
    }

    public CropConfig getSelectConfig() { return config; }
    public IPickerPresenter getPresenter() { return presenter; }

    /**
     * Unlike the real builder, which opens the media picker screen and later calls
     * listener.onImagePickComplete with the chosen items, this stub only logs and never calls the
     * listener.
     */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        Log.i("ImagePicker", "no picker screen in this build; nothing picked");
    }

    /**
     * Unlike the real builder, which lets the user pick an image and then opens the crop screen
     * before calling the listener, this stub only logs and never calls the listener.
     */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        Log.i("ImagePicker", "no picker screen in this build; nothing picked");
    }
}
