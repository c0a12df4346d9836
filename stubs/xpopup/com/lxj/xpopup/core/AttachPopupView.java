// Stand-in for XPopup: a popup shown next to the view given to the Builder's atView().
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isAttachPopup() {
        return true;
    }
}
