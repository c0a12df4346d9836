/*
 * Checks the travel channel fragment, added to a bare FragmentActivity, against the shared test
 * server: its lists fill, the 经典必读 tabs switch which cards are visible, and its more links open
 * the expected web pages. cards returns the titles of the three card views that are shown, so a
 * tab's item count reads as the number of visible cards. Both cases remove server resources to set
 * up an edge case and add them back in finally, so other tests see the full data.
 */
package com.elritia.cc.phone.yhx

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.fragment.home.HomeYhxNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E13: the 游华夏 channel, hosted as HomeFragmentNewHome adds it: its sections and the tabbed 品牌推荐, 臻美空间, 经典必读. */
@RunWith(RobolectricTestRunner::class)
class TravelChannelTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { server }
    }

    @Test
    fun e13_travelChannelShowsItsSectionsAndTabs() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeYhxNewFragment()).commitNow()
        // A list whose adapter is not yet set counts as zero items.
        fun items(id: Int) = a.findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: 0
        assertTrue(waitFor { items(R.id.recyler_rmjd_list) > 0 && items(R.id.reclyer_cthx_yhx) > 0 && items(R.id.reclyer_mshw_yhx) == 2 })
        assertTrue(waitFor { items(R.id.recyler_pptj_yhx) == 2 && a.findViewById<TextView>(R.id.show_left_title)!!.text.isNotEmpty() })
        assertTrue(waitFor { items(R.id.reclyer_zmkj_list_data) == 2 })
        // 经典必读: each tab shows as many cards as it has items (诗词 3, 散文 1, 小说 2), each with its own title
        fun cards() = listOf(R.id.tv_one_content, R.id.tv_two_content, R.id.tv_three_content)
            .map { a.findViewById<TextView>(it)!! }.filter { it.isShown }.map { it.text.toString() }
        val poems = listOf("唐诗三百首", "宋词选读", "诗经名篇")
        assertTrue(waitFor { cards() == poems })
        assertEquals("诗词", a.findViewById<TextView>(R.id.img_one)!!.text.toString())
        tap(a.findViewById(R.id.img_two)!!)
        assertTrue(waitFor { cards() == listOf("荷塘月色") })
        assertTrue(a.findViewById<View>(R.id.img_one)!!.isShown) // the tabs stay, so the user can switch back
        tap(a.findViewById(R.id.img_three)!!)
        assertTrue(waitFor { cards() == listOf("边城", "呐喊") })
        tap(a.findViewById(R.id.img_one)!!)
        assertTrue(waitFor { cards() == poems })
        // a tab with nothing shows the empty view, and the next tab with items its cards again
        val essay = server.records("resources").first { it["title"] == "荷塘月色" }
        // Removing 荷塘月色 leaves the 散文 tab with no items.
        server.removeRecord("resources", essay["id"].toString())
        try {
            tap(a.findViewById(R.id.img_two)!!)
            assertTrue(waitFor { a.findViewById<View>(R.id.empty)!!.isShown && cards().isEmpty() })
            assertTrue(listOf(R.id.img_one, R.id.img_two, R.id.img_three).all { a.findViewById<View>(it)!!.isShown }) // the tabs stay on screen
            tap(a.findViewById(R.id.img_three)!!)
            // The empty view goes away again once a tab with items is chosen.
            assertTrue(waitFor { cards() == listOf("边城", "呐喊") && !a.findViewById<View>(R.id.empty)!!.isShown })
        } finally { server.addRecord("resources", essay) }
        tap(a.findViewById(R.id.ll_yhx_jcbd_more)!!)
        // Each more link is checked through the URL extra of the intent it starts.
        assertTrue(shadowOf(a).nextStartedActivity!!.getStringExtra("URL")!!.contains("web2.1/book-listen-hot.html"))
        tap(a.findViewById(R.id.ll_yhx_cthx_more)!!) // 畅听华夏: the listing of its category
        assertTrue(shadowOf(a).nextStartedActivity!!.getStringExtra("URL")!!.contains("web2.1/book-listen-list.html?categoryId=4610&"))
    }

    @Test
    fun e13_aBrandTabWithOneItemShowsItAlone() {
        // Drops resources 1201 and 1127, so the brand tab holds a single item.
        val dropped = server.records("resources").filter { it["id"] == "1201" || it["id"] == "1127" } // 非遗精品 keeps 景泰蓝摆件
        dropped.forEach { server.removeRecord("resources", it["id"].toString()) }
        try {
            val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            a.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeYhxNewFragment()).commitNow()
            assertTrue(waitFor { a.findViewById<TextView>(R.id.show_left_title)!!.text.toString() == "景泰蓝摆件" })
            // Pending replies are let in before the check, so a blank right-top title means it
            // stayed blank.
            MineSupport.letRepliesLand()
            // With a single item, the right-top slot stays empty.
            assertEquals("", a.findViewById<TextView>(R.id.show_right_top_title)!!.text.toString())
        } finally { dropped.forEach { server.addRecord("resources", it) } }
    }
}
