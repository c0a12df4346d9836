/*
 * Starts each detail screen with the intent extras the app passes, waits for its data from the
 * shared test server, then drives taps and form input. It checks both the views and the records
 * the server holds, such as "favs", "integrals" and "serverorders". start builds an activity with
 * its class set on the given intent, and started hands back the next intent a screen started, so a
 * test can chain screens by feeding one screen's started intent into start. The favourite checks
 * look for user 9001 after login().
 */
package com.elritia.cc.phone.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.library_videoplayer.AGVideo
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.login
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.*
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.activity.live.LiveNewDetailActivity
import com.elritia.cc.phone.util.CommonUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.views.RefreshRecyclerView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs I1 (activity detail) and J6–J9 (video, clip, cultural services, live portal), started as the app starts them. */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    companion object {
        /**
         * Touching server here starts it before any screen is built.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * setClass puts c on the intent, so a bare Intent() carrying only extras works, and an intent
     * captured from another screen is reused with the extras that screen set.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent = Intent()): T =
        Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    /**
     * Waits until some view in the window has the text and isShown is true, so text in a hidden
     * view or under a hidden parent does not count.
     */
    private fun shows(a: Activity, text: String) = waitFor { viewWithText(a.window.decorView, text)?.isShown == true }
    /**
     * Robolectric takes the intent off the activity's queue, so each call sees the next start, or
     * null if there is none.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    /** The screen's "加载中..." dialog is still up. */
    private fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true
    /** The row a text sits in (the view holding the list's click listener). */
    private fun row(a: View, text: String): View { var v = viewWithText(a, text)!!; while (!v.hasOnClickListeners()) v = v.parent as View; return v }

    @Test
    fun i1_activityDetailCollectsThenBooks() {
        login()
        // The screen takes its id under "activity_id"; a filled venue name below marks that the
        // detail has arrived.
        val a = start(ActivityDetailActivity::class.java, Intent().putExtra("activity_id", "3000"))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.activity_venue_name)!!.text.isNotEmpty() })
        assertEquals("立即报名", a.findViewById<TextView>(R.id.bt_go)!!.text.toString())
        // The like icon sits in the title bar's right custom view, so it is looked up there.
        val like = a.findViewById<CommonTitleBar>(R.id.title_bar)!!.rightCustomView.findViewById<ImageView>(R.id.iv_like)!!
        tap(like)
        assertTrue(waitFor { like.isSelected })
        // The tap must reach the server as a favourite of user 9001 for resource 3000, not just
        // change the icon.
        assertTrue(server.records("favs").any { it["userId"] == "9001" && it["resId"] == "3000" })
        tap(a.findViewById(R.id.bt_go)!!)
        val next = started(a)!!
        // Booking opens the order screen and passes the same activity id under "id".
        assertEquals(ActivityOrderActivity::class.java.name, next.component!!.className)
        assertEquals("3000", next.getStringExtra("id"))
    }

    @Test
    fun j6_videoDetailShowsItsEpisodesSwitchesAndCollects() {
        login()
        // The count of point records before the video opens is compared at the end.
        val points = server.records("integrals").size
        val a = start(VodDetailActivity::class.java, Intent().putExtra("vod_id", "6000"))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.vod_title)!!.text.toString() == "昆曲《牡丹亭》第一集" })
        // Once the title is filled, the "加载中..." dialog must be gone.
        assertTrue(!loading())
        assertEquals("播放320", a.findViewById<TextView>(R.id.bofangliang)!!.text.toString())
        val episodes = a.findViewById<RecyclerView>(R.id.more_rv)!!
        assertEquals(2, episodes.adapter!!.itemCount)
        // Tapping the second episode's row switches the title in place, and an episode without an
        // intro shows 简介：暂无.
        tap(row(episodes, "昆曲《牡丹亭》第二集"))
        assertEquals("昆曲《牡丹亭》第二集", a.findViewById<TextView>(R.id.vod_title)!!.text.toString())
        assertTrue(shows(a, "简介：暂无"))
        // The heart is the first child of the player's title menu.
        val heart = a.findViewById<AGVideo>(R.id.ag_video)!!.layoutTitleMenu.getChildAt(0)
        // fav asks the server again on each call, so the same check serves after adding and after
        // removing.
        val fav = { server.records("favs").any { it["userId"] == "9001" && it["resId"] == "6000" } }
        tap(heart)
        assertTrue(waitFor(fav))
        // reopened, the video shows the full heart, and a tap takes it out of the favourites
        val again = start(VodDetailActivity::class.java, Intent().putExtra("vod_id", "6000"))
        val full = again.findViewById<AGVideo>(R.id.ag_video)!!.layoutTitleMenu.getChildAt(0)
        assertTrue(waitFor { full.isSelected })
        tap(full)
        assertTrue(waitFor { !fav() })
        assertEquals(points, server.records("integrals").size) // opening a video adds no point record
    }

    @Test
    fun j7_clipDetailShowsTheClipAndItsList() {
        // This screen takes its id under "id" rather than "vod_id".
        val a = start(ClipSelectDetailActivity::class.java, Intent().putExtra("id", "7000"))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.vod_title)!!.text.toString() == "京剧《空城计》精彩片段" })
        assertEquals("播放860", a.findViewById<TextView>(R.id.bofangliang)!!.text.toString())
        // The list under the clip shows another clip.
        assertTrue(shows(a, "剪纸技艺片段"))
    }

    @Test
    fun j8_servicesBrowseDetailAndOrderWithItsChecks() {
        val list = start(ServerActivity::class.java)
        assertTrue(shows(list, "非遗讲座进校园"))
        // Tapping a service row starts its detail; that intent is then passed to start, and its
        // "server_id" is checked first.
        tap(row(list.window.decorView, "送戏下乡：黄梅戏专场"))
        val detailIntent = started(list)!!
        assertEquals("8000", detailIntent.getStringExtra("server_id"))

        InfoBiz.saveUser(login().apply { userTypeDic = "USER_TYPE_DIC_4" }) // an organisation orders in the app
        val d = start(ServerDetailActivity::class.java, detailIntent)
        // The description begins with two tabs, and shows compares the whole text.
        assertTrue(shows(d, "\t\t黄梅戏经典剧目进社区演出，时长约两小时。"))
        assertEquals("我要点单", d.findViewById<TextView>(R.id.server_bt)!!.text.toString())
        tap(d.findViewById(R.id.server_bt)!!)
        val o = start(ServerOrderActivity::class.java, started(d)!!)
        // The form is ready once its mobile field holds 13800138000.
        assertTrue(waitFor { o.findViewById<TextView>(R.id.tv_org_mobile)!!.text.toString() == "13800138000" })
        // Each bad field gives a toast and leaves the screen open; the checks run in this order:
        // an empty organisation name, the email "li@", then the phone "0101234", before
        // "010-12345678" is accepted.
        tap(o.findViewById(R.id.bt_ok)!!)
        assertEquals("请输入机构名称", toast())
        o.findViewById<TextView>(R.id.tv_org_name)!!.text = "朝阳社区"
        o.findViewById<TextView>(R.id.createname)!!.text = "李四"
        o.findViewById<TextView>(R.id.createemail)!!.text = "li@"
        tap(o.findViewById(R.id.bt_ok)!!)
        assertEquals("请输入正确的邮箱地址", toast())
        o.findViewById<TextView>(R.id.createemail)!!.text = "li@example.com"
        o.findViewById<TextView>(R.id.tv_org_mobile)!!.text = "0101234"
        tap(o.findViewById(R.id.bt_ok)!!)
        assertEquals("请输入正确的电话号码", toast())
        o.findViewById<TextView>(R.id.tv_org_mobile)!!.text = "010-12345678"
        tap(o.findViewById(R.id.bt_ok)!!)
        // A valid form is sent and the screen finishes.
        assertTrue(waitFor { o.isFinishing })
        // last() is the order this test has just added.
        val order = server.records("serverorders").last()
        assertEquals("8000", order["resId"]); assertEquals("李四", order["contactMan"]); assertEquals("010-12345678", order["contactPhone"])
        assertEquals("朝阳社区", order["orgName"]) // the organisation name typed in the form reaches the order
    }

    @Test @Config(qualifiers = "h2000dp") // the portal's sections all laid out
    fun j9_livePortalListsTidbitsAndOpensAClip() {
        // Adds a live in category 649 with state 1 for the portal to list; the finally block
        // removes it so other tests see only the seeded data.
        server.addRecord("lives", mapOf("id" to "2090", "sourceId" to "2090", "resName" to "葫芦丝演奏直播", "categoryId" to "649", "state" to 1))
        // Clip ids with play counts; each count also names its clip, giving 片段990 and 片段150.
        val clips = listOf("7090" to 990, "7091" to 150)
        try {
            val portal = start(ShareLiveActivity::class.java)
            assertTrue(shows(portal, "葫芦丝演奏直播") && shows(portal, "剪纸技艺片段"))
            // two clips come in, and a pull to refresh: each section's cells are exactly that section's answer
            clips.forEach { (id, n) -> server.addRecord("clips", mapOf("id" to id, "sourceId" to id, "resName" to "片段$n", "people" to "$n")) }
            val refresh = portal.findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)!!
            // autoRefresh reloads every section; the wait for 片段150 shows that the new clips have
            // arrived.
            refresh.autoRefresh()
            assertTrue(shows(portal, "片段150"))
            val rv = refresh.recyclerView!!
            // Keeps only cells of item view types 6 and 7 and sorts them by top, then left, so a
            // grid reads row by row; each title comes from tv_title or tv_live_title.
            val cells = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildViewHolder(it).itemViewType in 6..7 }
                .sortedWith(compareBy({ it.top }, { it.left })).map { (it.findViewById(R.id.tv_title) ?: it.findViewById<TextView>(R.id.tv_live_title)!!).text.toString() }
            // The new clips follow the seeded ones in the order of the answer, not by play count,
            // and the last cell is the added live.
            assertEquals(listOf("片段精选", "京剧《空城计》精彩片段", "剪纸技艺片段", "片段990", "片段150", "群文风采", "葫芦丝演奏直播"), cells)
            // The banner's poster address is the server's base URL plus the file path.
            assertTrue(waitFor { portal.bannerAdapter.bannerData?.any { it.resPoster == server.baseUrl() + "files/live2000.png" } == true })
            // the seeded lives' rooms, as the banner opens them: title, description and people count
            for ((id, people) in listOf("2001" to "50", "2002" to "100", "2004" to "200")) {
                // jumpPage with DIC_RESOURCE_TYPE_8 is the banner's way of opening a live; the
                // room it starts is built from that intent.
                CommonUtils.jumpPage(portal, "DIC_RESOURCE_TYPE_8", id)
                val room = start(LiveNewDetailActivity::class.java, started(portal)!!)
                // The people count appears once the room's data has loaded; title and description
                // must equal the record's "title" and "desc".
                assertTrue(waitFor { room.findViewById<TextView>(R.id.show_gk_people)!!.text.toString() == people })
                val live = server.records("lives").first { it["id"] == id }
                assertEquals(live["title"], room.findViewById<TextView>(R.id.live_jianjie_titlw)!!.text.toString())
                assertEquals(live["desc"], room.findViewById<TextView>(R.id.live_jianjie_desc)!!.text.toString())
            }
            // The 片段精选 header opens a list screen titled after its section.
            tap(viewWithText(portal.window.decorView, "片段精选")!!)
            val list = start(LiveListActivity::class.java, started(portal)!!)
            assertEquals("片段精选", list.findViewById<CommonTitleBar>(R.id.title_bar)!!.centerTextView.text.toString())
            assertTrue(shows(list, "京剧《空城计》精彩片段"))
            assertTrue(!loading())
            tap(list.findViewById(R.id.btn_hot)!!) // 最热: by play count
            // After the hot sort the play counts run down: 990, 860, 420, 150, which includes both
            // added clips.
            assertTrue(waitFor { list.liveAdapter.liveDataList?.map { it.people } == listOf(990, 860, 420, 150) })
            tap(row(list.window.decorView, "京剧《空城计》精彩片段"))
            val clip = start(ClipSelectDetailActivity::class.java, started(list)!!)
            assertTrue(waitFor { clip.findViewById<TextView>(R.id.vod_title)!!.text.toString() == "京剧《空城计》精彩片段" })
        } finally {
            // Removal sits in finally, so the added records go even when an assert fails.
            server.removeRecord("lives", "2090")
            clips.forEach { server.removeRecord("clips", it.first) }
        }
        // a venue's lives, as its 共有N个直播 opens them: a row opens its own room
        val lives = start(LiveListActivity::class.java, Intent().putExtra("categoryId", "888").putExtra("categoryName", "直播").putExtra("extraId", "4000"))
        assertTrue(shows(lives, "京剧《空城计》直播"))
        tap(row(lives.window.decorView, "京剧《空城计》直播"))
        // The row's started intent carries live 2000 under LiveDetailActivity.LIVE_ID.
        assertEquals("2000", started(lives)!!.getStringExtra(LiveDetailActivity.LIVE_ID))
    }
}
