/*
 * Exercises the venue pages: the venue shell and list, the detail page with favouriting, events
 * and lives, and the booking flow from the date picker through an SMS code to the stored order.
 * Each page after the first is built by start from the intent the previous page launched, so the
 * extras handed between screens are tested along the way. Assertions read both the screen and the
 * test server's records, such as favs and orders. Records added for a single check are removed in
 * finally blocks, and the device location is put back, so later tests see the same data and
 * location as before.
 */
package com.elritia.cc.phone.venue

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.LiveListActivity
import com.elritia.cc.phone.ui.activity.VenueActivity
import com.elritia.cc.phone.ui.activity.VenueDetailActivity
import com.elritia.cc.phone.ui.activity.VenueEventActivity
import com.elritia.cc.phone.ui.activity.VenueListActivity
import com.elritia.cc.phone.ui.activity.VenueOrderActivity
import com.elritia.cc.phone.ui.activity.VenueOrderResultActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.fragment.home.HomeChangeVenueFragment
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
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Jobs J4 (venue list and detail) and J5 (booking a venue). */
@RunWith(RobolectricTestRunner::class)
class VenueTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * Points the given intent at class c with setClass, which changes that intent itself, and then
     * builds the activity through its full setup lifecycle.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent): T =
        Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    @Test
    fun j4_venueListOpensTheDetailPageAndTheDetailShowsAndCollects() {
        login()
        val shell = start(VenueActivity::class.java, Intent())
        // The shell is only checked for hosting HomeChangeVenueFragment in its container.
        assertTrue(shell.supportFragmentManager.findFragmentById(R.id.layout_venue_activity) is HomeChangeVenueFragment)
        // each row tells its distance from where the user stands (834 m south of 朝阳区文化馆)
        val stood = InfoBiz.getLatitude() to InfoBiz.getLongitude()
        // The location is set before the list starts, so its request uses these coordinates.
        InfoBiz.setLocation(39.9125, 116.48)
        val list = start(VenueListActivity::class.java, Intent().putExtra("title", "场馆").putExtra("type", ""))
        val rv = list.findViewById<RefreshRecyclerView>(R.id.rv_venue)!!.recyclerView!!
        // InfoBiz keeps the location as strings, so the saved pair is parsed back, and an
        // unparsable value is restored as null; the finally block restores it even if the wait
        // fails.
        try { assertTrue(waitFor { rv.childCount > 1 }) } finally { InfoBiz.setLocation(stood.first.toDoubleOrNull(), stood.second.toDoubleOrNull()) }
        fun title(row: Int) = rv.getChildAt(row).findViewById<TextView>(R.id.tv_venue_title)!!.text.toString()
        // Distances under a kilometre read in metres (834m), and larger ones in kilometres with
        // one decimal (5.0km).
        assertEquals("朝阳区文化馆|距您834m", title(0))
        assertEquals("首都图书馆|距您5.0km", title(1))
        rv.getChildAt(0).performClick()
        val web = shadowOf(list).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // A row tap opens the web detail page for resId 4000; the native detail activity is then
        // started directly below.
        assertTrue(web.getStringExtra("URL")!!.endsWith("venue-detail.html?resId=4000"))

        val a = start(VenueDetailActivity::class.java, Intent().putExtra("venue_id", "4000"))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.venue_title)!!.text.toString() == "朝阳区文化馆" })
        assertEquals("开馆时间：09:00-17:00", a.findViewById<TextView>(R.id.venue_openTime)!!.text.toString())
        tap(a.findViewById<ImageView>(R.id.iv_like)!!)
        assertTrue(waitFor { toast() == "收藏成功！" })
        // The favourite must be stored on the server for user 9001 and venue 4000.
        assertTrue(server.records("favs").any { it["userId"].toString() == "9001" && it["resId"].toString() == "4000" })
        // no rooms, one activity: its count and card show, and the count opens this venue's events alone, with their dates
        assertEquals(View.GONE, a.findViewById<View>(R.id.activity_room)!!.visibility)
        val count = a.findViewById<TextView>(R.id.activitys_num)!!
        assertTrue(count.isShown); assertEquals("共有1个活动", count.text.toString())
        assertEquals(1, a.findViewById<RecyclerView>(R.id.rv_rec_activity)!!.adapter!!.itemCount)
        tap(count)
        // The record is added after the tap but before the events page starts, so that page's
        // request sees an activity with no venue, which it must leave out.
        server.addRecord("activities", mapOf("id" to "3090", "title" to "无场馆活动", "name" to "无场馆活动")) // an activity of no venue is in no venue's events
        try {
            val e = start(VenueEventActivity::class.java, shadowOf(a).nextStartedActivity)
            val events = e.findViewById<RefreshRecyclerView>(R.id.rv_activity)!!.recyclerView!!
            assertTrue(waitFor { events.childCount > 0 })
            assertEquals(1, events.adapter!!.itemCount)
            assertEquals("新春游园会", events.getChildAt(0).findViewById<TextView>(R.id.tv_activity_title)!!.text.toString())
            // The one event runs from tomorrow to the day after, shown as two ISO dates joined by
            // 至.
            assertEquals("${LocalDate.now().plusDays(1)}至${LocalDate.now().plusDays(2)}", events.getChildAt(0).findViewById<TextView>(R.id.tv_activity_time)!!.text.toString())
        } finally { server.removeRecord("activities", "3090") }
        // a venue with two lives of its own: 共有2个直播 lists those two alone, not a live of no venue
        val lives = listOf("2091", "2092")
        // Venue 4091 copies record 4000 and overrides only its ids and its live fields, so the
        // live list is all that differs.
        server.addRecord("venues", server.records("venues").first { it["id"] == "4000" } + mapOf("id" to "4091", "logicSourceId" to "4091", "resId" to "4091",
            "liveSize" to 2, "liveList" to lives.map { mapOf("resId" to it.toInt(), "resName" to "场馆直播$it", "liveStartTime" to "") }))
        lives.forEach { server.addRecord("lives", mapOf("id" to it, "resName" to "场馆直播$it", "venueId" to "4091", "sourceId" to it)) }
        // Live 2093 has no venueId, so it must not be counted among venue 4091's lives.
        server.addRecord("lives", mapOf("id" to "2093", "resName" to "无场馆直播", "sourceId" to "2093"))
        try {
            val v = start(VenueDetailActivity::class.java, Intent().putExtra("venue_id", "4091"))
            val liveCount = v.findViewById<TextView>(R.id.tv_activity_live_num)!!
            assertTrue(waitFor { liveCount.text.toString() == "共有2个直播" })
            tap(liveCount)
            val list = start(LiveListActivity::class.java, shadowOf(v).nextStartedActivity)
            val rows = list.findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)!!.recyclerView!!
            assertTrue(waitFor { rows.adapter!!.itemCount > 0 })
            // Exactly two rows means the venue's own lives are listed without 2093.
            assertEquals(2, rows.adapter!!.itemCount)
        } finally {
            // The extra venue and all three lives are removed even if an assertion above fails.
            server.removeRecord("venues", "4091")
            (lives + "2093").forEach { server.removeRecord("lives", it) }
        }
    }

    @Test
    fun j5_bookAVenueSlotWithAnSmsCode() {
        login()
        val d = start(VenueDetailActivity::class.java, Intent().putExtra("venue_id", "4001"))
        assertTrue(waitFor { d.findViewById<TextView>(R.id.venue_title)!!.text.toString() == "首都图书馆" })
        tap(d.findViewById(R.id.venue_detail_bt)!!)
        // the date picker (XPopup) opens on today; its next button hands the date and weekday on
        val next = ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.venue_order_next)!!
        // Tapping next leaves the picker on today, so the booking is for today's date.
        tap(next)
        val order = shadowOf(d).nextStartedActivity
        assertEquals(VenueOrderActivity::class.java.name, order.component?.className)

        val a = start(VenueOrderActivity::class.java, order)
        // The form is filled only once the book button has become enabled.
        assertTrue(waitFor { a.findViewById<View>(R.id.venue_user_book)!!.isEnabled })
        a.findViewById<TextView>(R.id.venue_user_name)!!.text = "张三"
        // A seven-digit number is refused with a toast when a code is requested.
        a.findViewById<TextView>(R.id.venue_user_mobile)!!.text = "1390000"
        tap(a.findViewById(R.id.sendMessage)!!)
        assertEquals("请输入正确的手机号", toast())
        val phone = "13900003333"
        a.findViewById<TextView>(R.id.venue_user_mobile)!!.text = phone
        tap(a.findViewById(R.id.sendMessage)!!)
        // The server records the code it sent to this phone, and the test reads it back and enters
        // it as a user would.
        assertTrue(waitFor { server.lastSmsCode(phone) != null })
        a.findViewById<TextView>(R.id.venue_user_code)!!.text = server.lastSmsCode(phone)
        tap(a.findViewById(R.id.venue_user_book)!!)
        assertTrue(waitFor { shadowOf(a).nextStartedActivity?.component?.className == VenueOrderResultActivity::class.java.name })
        // The newest order must carry the venue, the name and the phone from the form.
        val o = server.records("orders").last()
        assertEquals("4001", o["resId"].toString()); assertEquals("张三", o["name"]); assertEquals(phone, o["phone"])
    }
}
