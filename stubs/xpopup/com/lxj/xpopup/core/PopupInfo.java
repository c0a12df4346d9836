// Stand-in for XPopup: the options a Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public int maxWidth;
    public int maxHeight;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
