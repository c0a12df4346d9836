// Stand-in for YImagePicker: a picker screen part the UI provider supplies (a plain container here).
package com.ypx.imagepicker.views.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PickerControllerView extends FrameLayout {
    public PickerControllerView(Context context) {
        super(context);
    }
}
