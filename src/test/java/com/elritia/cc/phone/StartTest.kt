/*
 * Drives MainActivity under Robolectric against the backend that MineSupport.server exposes,
 * checking start-up behaviour: tab switching and tab-selecting intents, a forced-update dialog
 * raised by a seeded version record, the password prompt, and the token refresh or logout that
 * follows from the stored "long_time" date. Every activity is built through start(), which records
 * its controller so the @After hook can drain late replies and then destroy each screen. The hook
 * also clears "long_time", so each test begins as a first start. The backend is shared by the run,
 * so any record a test adds is removed in a finally block.
 */
package com.elritia.cc.phone

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.jpush.MyReceiver
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import cn.jpush.android.api.NotificationMessage
import com.elritia.cc.phone.ui.dialog.UpdateDialog
import com.elritia.cc.phone.ui.fragment.HomeFragmentCalendar
import com.elritia.cc.phone.ui.fragment.HomeFragmentMap
import com.elritia.cc.phone.ui.fragment.HomeFragmentNewHome
import com.elritia.cc.phone.ui.widget.TabView
import com.welberel.library_base.InfoBiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Date

/** A1 the bottom tabs (the server theme's icons) and a deep link into one; A2 the forced-update prompt; A3 the password prompt; A4 the token refresh and the 30-day logout (A5 is in jpush/PushTest). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /**
         * Reading the server here, before any test builds an activity, makes sure it exists before
         * the app first starts.
         */
        @BeforeClass @JvmStatic fun backend() { MineSupport.server }
    }

    /**
     * A getter, so each access returns the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller start() builds, so closeScreens can tear each one down, including
     * several from one test.
     */
    private val started = ArrayList<ActivityController<MainActivity>>()
    /**
     * setup() takes the activity through create, start and resume; the controller is recorded
     * before it is returned.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { started.add(it) }

    /** Replies still arriving would lay out the home page in the next class's start-up: let them land, then close the screens. */
    @After
    fun closeScreens() {
        // The loop runs for one second of wall-clock time, idling the main looper every 20 ms, so
        // replies that background threads post to the main thread run now rather than in a later
        // test.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Pause, stop and destroy are called in lifecycle order on each recorded controller.
        started.forEach { it.pause().stop().destroy() }
        SPUtils.getInstance().remove("long_time") // the next start is a first one again
    }
    /**
     * A null entry (no fragment at that index yet) and a hidden fragment both count as not shown.
     */
    private fun shown(f: Fragment?) = f != null && f.isAdded && !f.isHidden

    @Test
    fun tabsSwitchAndALinkOpensTheTabItNames() {
        val controller = start()
        val main = controller.get()
        // On a first start, index 2 must hold the home fragment, and it must be the one on screen.
        assertTrue(main.fragments[2] is HomeFragmentNewHome && shown(main.fragments[2]))
        // Passes once tab1's unselected icon is the backend's theme file, that is baseUrl()
        // followed by "files/tab1u.png".
        assertTrue(waitFor { main.findViewById<TabView>(R.id.tab1)!!.unSelectStr == MineSupport.server.baseUrl() + "files/tab1u.png" })
        main.findViewById<View>(R.id.tab4)!!.performClick()
        assertTrue(waitFor { main.fragments[3] is HomeFragmentMap && shown(main.fragments[3]) && !shown(main.fragments[2]) })
        // newIntent delivers main_curr=1 to the running activity, which must bring index 1 forward
        // and hide the map tab opened just before.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("main_curr", 1))
        assertTrue(waitFor { main.fragments[1] is HomeFragmentCalendar && shown(main.fragments[1]) && !shown(main.fragments[3]) })
        // Recreated (a rotation), the screen shows the tab it had.
        val again = controller.recreate().get()
        assertTrue(waitFor { again.fragments[1] is HomeFragmentCalendar && shown(again.fragments[1]) })
    }

    @Test
    fun aForcedNewerVersionAsksToUpdate() {
        // A version record with forceUpdate 1 and vercode 999; the test expects the app to read it
        // as newer and show UpdateDialog.
        val forced = mapOf<String, Any>("id" to "v9", "appType" to "DIC_APP_TYPE_1", "vercode" to 999, "forceUpdate" to 1, "content" to "新版本", "downloadUrl" to MineSupport.server.baseUrl() + "files/app.apk")
        MineSupport.server.addRecord("versions", forced)
        try {
            start()
            assertTrue(waitFor { ShadowDialog.getLatestDialog() is UpdateDialog })
        } finally {
            // The record is removed even when the assertion fails, so later tests sharing the
            // backend see no forced update.
            MineSupport.server.removeRecord("versions", "v9")
        }
    }

    @Test
    fun aStalePasswordPromptsAndLogOutLeavesTheAccount() {
        // The logged-in user is marked with flagPwd "1" and saved before the start, so
        // MainActivity reads it during setup.
        val user = MineSupport.login().apply { flagPwd = "1" }
        InfoBiz.saveUser(user)
        SPUtils.getInstance().put("long_time", "")
        start()
        // Other prompts may open at the start too (a located city other than the chosen one).
        val dialog = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.goOut) != null }
        // If no such dialog is showing, the !! throws and the test fails there.
        dialog!!.findViewById<View>(R.id.goOut)!!.performClick()
        assertFalse(InfoBiz.isLogin())
    }

    @Test
    fun aTokenRefreshKeepsTheUserLoggedIn() {
        MineSupport.login()
        // Five days is 5 × 86,400,000 = 432,000,000 ms back, written as yyyy-MM-dd, which is
        // within 30 days. The app is then expected to refresh the token, and it logs
        // "updateToken:true" under tag1.
        SPUtils.getInstance().put("long_time", SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() - 5 * 86_400_000L)))
        val main = start().get()
        assertTrue(waitFor { ShadowLog.getLogsForTag("tag1").any { it.msg == "updateToken:true" } })
        // The fifth tab is fragments[4]. Its user name must match the seeded user, which shows
        // that calls made after the refresh still succeed.
        main.findViewById<View>(R.id.tab5)!!.performClick()
        val name = MineSupport.seededUser()["userZhcnName"]
        assertTrue(waitFor { main.fragments[4]?.view?.findViewById<TextView>(R.id.txt_user_name)?.text == name })
        assertTrue(InfoBiz.isLogin())
    }

    @Test
    fun aLoginUnusedForOverThirtyDaysEnds() {
        MineSupport.login()
        // 2000-01-01 is far more than 30 days ago. The check runs right after start() without
        // waitFor, so the logout must already have happened during setup.
        SPUtils.getInstance().put("long_time", "2000-01-01")
        start()
        assertFalse(InfoBiz.isLogin())
    }
}
