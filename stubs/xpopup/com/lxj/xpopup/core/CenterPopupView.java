// Stand-in for XPopup: a popup shown in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
