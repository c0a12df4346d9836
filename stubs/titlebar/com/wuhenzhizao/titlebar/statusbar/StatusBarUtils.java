// Stand-in for CommonTitleBar's StatusBarUtils (com.wuhenzhizao.titlebar.statusbar): status bar helpers through Window flags.
package com.wuhenzhizao.titlebar.statusbar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Lets the content draw behind a transparent status bar. */
    @SuppressWarnings("deprecation")
    public static void transparentStatusBar(Window window) {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
