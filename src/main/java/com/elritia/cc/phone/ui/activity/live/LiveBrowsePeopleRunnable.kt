/*
 * Wraps a no-argument function as a Runnable; run() calls it each time.
 */
package com.elritia.cc.phone.ui.activity.live

class LiveBrowsePeopleRunnable( private val timerTask: () -> Unit) : Runnable {
    override fun run() {
        timerTask.invoke()
    }

}
