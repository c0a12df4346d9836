/*
 * Checks the works-show, famous-teacher, special-application and message-centre screens against
 * the shared test server, reading list rows through CalTestSupport.rows. j12 also removes a record
 * from the server's "works" to prove a pull-to-refresh replaces the list with the server's current
 * answer, and puts it back in finally so later tests see the seeded data. j13 first taps the
 * collect icon while logged out and then again after logging in. j14 needs a logged-in user to see
 * that user's messages.
 */
package com.elritia.cc.phone.others

import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.calendar.CalTestSupport.rows
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.FamousTeacherActivity
import com.elritia.cc.phone.ui.activity.MessageCenterActivity
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.SpecialApplyActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.WorkShowActivity
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.views.RefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs J12 (works show, famous teachers), J13 (special applications) and J14 (message centre), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * Reads from the application's shadow, so starts made from any activity are seen; each call
     * takes the next started intent off the queue.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun j12_worksOfTheSpecialAreListedAndOpenTheirPage() {
        val a = Robolectric.buildActivity(WorkShowActivity::class.java).setup().get()
        val rv = a.findViewById<RefreshRecyclerView>(R.id.refresh_rv_work)!!.recyclerView!!
        // Three works are expected on the first load, and the first row's title is checked before
        // the row is opened.
        assertTrue(waitFor { rows(rv).size == 3 })
        assertEquals("剪纸《春》", rows(rv)[0].findViewById<TextView>(R.id.tv_title)!!.text.toString())
        rows(rv)[0].performClick()
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // a work is gone and the list is pulled to refresh: it shrinks to the new answer
        val gone = server.records("works").first { it["id"] == "1589003" }
        // gone holds the removed record so the finally block can add it back even when an
        // assertion fails.
        server.removeRecord("works", "1589003")
        try {
            // autoRefresh reloads from the server: the list must drop to two rows, with the
            // remaining titles still in their original order.
            a.findViewById<RefreshRecyclerView>(R.id.refresh_rv_work)!!.autoRefresh()
            assertTrue(waitFor { rows(rv).size == 2 })
            assertEquals(listOf("剪纸《春》", "国画《山居》"), rows(rv).map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() })
        } finally { server.addRecord("works", gone) }

        val t = Robolectric.buildActivity(FamousTeacherActivity::class.java).setup().get()
        // The teacher count is read right after setup, without waitFor.
        assertEquals(11, t.findViewById<RefreshRecyclerView>(R.id.refresh_rv_teacher)!!.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun j13_appsAreListedAndCollectAsksForLoginFirst() {
        // Logging out first means the collect tap must open the one-key login screen instead of
        // collecting.
        InfoBiz.logout()
        val a = Robolectric.buildActivity(SpecialApplyActivity::class.java).setup().get()
        val rv = a.findViewById<RefreshRecyclerView>(R.id.refresh_rv)!!.recyclerView!!
        assertTrue(waitFor { rows(rv).isNotEmpty() })
        rows(rv)[0].findViewById<android.view.View>(R.id.iv_collection)!!.performClick()
        assertEquals(OneKeyLoginActivity::class.java.name, nextStarted().component?.className)

        login()
        // After login the same tap must collect, and the row's label switches to the collected
        // text once the server answers.
        rows(rv)[0].findViewById<android.view.View>(R.id.iv_collection)!!.performClick()
        assertTrue(waitFor { rows(rv)[0].findViewById<TextView>(R.id.tv_apply_fav)!!.text == "已收藏" })
    }

    @Test
    fun j14_messagesOfTheUserAreListed() {
        login()
        val a = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
        val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_message)!!.recyclerView!!
        // Two messages are expected for the logged-in user, and the first one's type text is
        // checked.
        assertTrue(waitFor { rows(rv).size == 2 })
        assertEquals("系统消息", rows(rv)[0].findViewById<TextView>(R.id.tv_msg_type)!!.text.toString())
    }
}
