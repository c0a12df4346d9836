/*
 * Wraps a Kotlin function as a Runnable that calls it on every run.
 */
package com.elritia.cc.phone.ui.activity.live

internal class TimerRunnable(val timerTask: () -> Unit) : Runnable {
    override fun run() {
        timerTask()
    }
}
