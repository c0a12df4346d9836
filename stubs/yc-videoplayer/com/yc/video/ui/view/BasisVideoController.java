// Stand-in for YC VideoPlayer (com.yc.video): the ready-made controller the app uses.
package com.yc.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.video.controller.BaseVideoController;

public class BasisVideoController extends BaseVideoController {
    public BasisVideoController(Context context) {
        super(context);
    }

    public BasisVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
