// Stand-in for XPopup: a popup is a FrameLayout holding getImplLayoutId()'s content, shown in a Dialog (centred, or at the bottom) or, when attached to a view, in a PopupWindow below/above that view.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private PopupWindow popupWindow;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 means the popup adds its views itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Called once, after the content is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void beforeShow() {
    }

    protected void beforeDismiss() {
    }

    /** Gravity of the dialog window; an attached popup uses a PopupWindow instead. */
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    protected boolean isAttachPopup() {
        return false;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) View.inflate(getContext(), getImplLayoutId(), this);
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        // No show or dismiss animation runs in this stub, because popupAnimation is never read;
        // the library animates each popup in and out.
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getMaxWidth() > 0 && (width < 0 || width > getMaxWidth())) width = getMaxWidth();
        int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getMaxHeight() > 0 && (height < 0 || height > getMaxHeight())) height = getMaxHeight();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // An attached popup opens below its anchor unless popupPosition is Top, so Left, Right and
        // an unset position also drop below it. The library instead places Left and Right beside
        // the anchor, and with no position set it picks above or below from the space around the
        // anchor.
        if (isAttachPopup() && popupInfo.atView != null) {
            popupWindow = new PopupWindow(this, width, height, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    afterDismiss();
                }
            });
            if (popupInfo.popupPosition == PopupPosition.Top) {
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = height > 0 ? height : getMeasuredHeight();
                popupWindow.showAsDropDown(popupInfo.atView, 0, -popupInfo.atView.getHeight() - h);
            } else {
                popupWindow.showAsDropDown(popupInfo.atView);
            }
        } else {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) return false;
                    if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) return true;
                    if (!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
                    return true;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    afterDismiss();
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(getDialogGravity());
                window.setLayout(getDialogGravity() == Gravity.BOTTOM && width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width, height);
                if (Boolean.FALSE.equals(popupInfo.hasShadowBg)) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.show();
        }
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (popupWindow != null) popupWindow.dismiss();
        else if (dialog != null) dialog.dismiss();
    }

    private void afterDismiss() {
        if (!showing) return;
        showing = false;
        popupWindow = null;
        dialog = null;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }
}
