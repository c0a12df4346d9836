package com.elritia.cc.phone.util

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * Whether a view is at least partly on screen now (shown, and inside the screen's bounds).
 */
object ViewCheckUtils {
    @JvmStatic
    fun checkIsVisible(context: Context?, view: View?): Boolean? {
        if (context == null || view == null) return false
        if (!view.isShown) return false
        val metrics = context.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val visible = Rect()
        return view.getLocalVisibleRect(visible) &&
            Rect.intersects(screen, Rect(location[0], location[1], location[0] + view.width, location[1] + view.height))
    }
}
