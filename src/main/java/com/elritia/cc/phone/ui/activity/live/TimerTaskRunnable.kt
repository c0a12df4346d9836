/*
 * A Runnable adapter that calls the wrapped function each time run is invoked.
 */
package com.elritia.cc.phone.ui.activity.live

class TimerTaskRunnable( val timerTask: () -> Unit) :
    Runnable {


    override fun run() {
        timerTask.invoke()
    }
}
