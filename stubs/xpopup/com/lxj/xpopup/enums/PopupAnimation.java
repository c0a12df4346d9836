// Stand-in for XPopup: the animation names a popup may be given (the stand-in fades them all).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop, ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom, TranslateAlphaFromLeft, TranslateAlphaFromRight, TranslateAlphaFromTop,
    TranslateAlphaFromBottom, TranslateFromLeft, TranslateFromRight, TranslateFromTop, TranslateFromBottom, NoAnimation
}
