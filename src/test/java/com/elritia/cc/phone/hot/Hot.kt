package com.elritia.cc.phone.hot

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until the condition holds (background work really runs), at most 10 s. */
fun idleUntil(cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return true
        Thread.sleep(20)
    }
    return cond()
}
