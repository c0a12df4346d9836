package com.elritia.cc.phone

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elritia.cc.phone.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): runs the app, MyApp and MainActivity, under Robolectric against the backend stand-in,
 * opens the tab `-Dtab=0..4` (default 2, the home tab) and prints what the screen shows. Not a test: surefire's
 * default includes skip it; `mvn -B test -Dtest=StartApp [-Dtab=N]` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        System.setProperty("http.agent", System.getProperty("http.agent") ?: "Dalvik/2.1.0 (Linux; U; Android 14)")
        println("backend stand-in at " + TestBackend.server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val tab = (System.getProperty("tab") ?: "2").toInt()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_curr", tab))
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("== MainActivity, tab $tab: " + controller.get().fragments[tab]?.javaClass?.simpleName)
        show(controller.get().window.decorView, "")
    }

    private fun show(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println(indent + v.text.toString().replace('\n', ' '))
        if (v is ViewGroup) for (i in 0 until v.childCount) show(v.getChildAt(i), if (v is TextView) indent else "$indent  ")
    }
}
