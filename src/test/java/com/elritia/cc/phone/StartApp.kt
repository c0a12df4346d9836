package com.elritia.cc.phone

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elritia.cc.phone.ui.activity.MainActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): runs the app, MyApp and MainActivity, under Robolectric against the backend stand-in,
 * opens the tab `-Dtab=0..4` (default 2, the home tab), prints what the screen shows and saves it as
 * target/start-tabN.png. Not a test: surefire's
 * default includes skip it; `mvn -B test -Dtest=StartApp [-Dtab=N]` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        // Before the application starts: the app reads the backend setting once.
        @BeforeClass @JvmStatic fun backend() { println("backend stand-in at " + TestBackend.server.baseUrl()) }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val tab = (System.getProperty("tab") ?: "2").toInt()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_curr", tab))
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("== MainActivity, tab $tab: " + controller.get().fragments[tab]?.javaClass?.simpleName)
        val screen = controller.get().window.decorView
        show(screen, "")
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        val file = File("target/start-tab$tab.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: " + file.absolutePath)
    }

    private fun show(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println(indent + v.text.toString().replace('\n', ' '))
        if (v is ViewGroup) for (i in 0 until v.childCount) show(v.getChildAt(i), if (v is TextView) indent else "$indent  ")
    }
}
