// Stand-in for CustomPopWindow (com.example.zhouwei.library): a builder around a real android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final int width;
    private final int height;

    private CustomPopWindow(PopupWindowBuilder b) {
        View view = b.view;
        // A content view reused from an earlier popup must leave its old parent first.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable);
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        // A background is what lets a touch outside (or back) close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measured now, so callers can place the popup by its size before it is shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /** Closes the popup (the name is spelled this way by its callers). */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public PopupWindow getPopupWindow() { return popupWindow; }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            if (view == null) view = new View(context);
            return new CustomPopWindow(this);
        }
    }
}
