/*
 * Opens the audio-visual space, online book and online class screens, waits for their tabs from
 * the test server, then reads the list on the pager's current page and follows taps to the screens
 * they start. pageList is the shared step: it finds the current page's RefreshRecyclerView, forces
 * a measure and layout so that row views exist, and waits until the adapter holds enough items.
 * Started screens are read from the application's shadow, and the book detail intent is fed into a
 * new activity to carry the chain on.
 */
package com.elritia.cc.phone.digital

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.AVSpaceActivity
import com.elritia.cc.phone.ui.activity.BookDetailActivity
import com.elritia.cc.phone.ui.activity.OnlineBookActivity
import com.elritia.cc.phone.ui.activity.OnlineClassActivity
import com.elritia.cc.phone.ui.activity.PdfReadingActivity
import com.elritia.cc.phone.ui.activity.VodDetailActivity
import com.flyco.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.welberel.library_base.views.RefreshRecyclerView
import androidx.fragment.app.FragmentPagerAdapter

/** Jobs J10 (audio-visual space) and J11 (online books and classes), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DigitalScreensTest {
    companion object {
        /**
         * Touching server here starts it before any screen is built.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /** The list of the pager's current page, laid out, once it shows at least [rows] rows. */
    private fun pageList(pager: ViewPager, rows: Int): RecyclerView {
        // rv is assigned inside the waitFor lambda; if the wait fails, the assert throws before
        // the return reads it.
        lateinit var rv: RecyclerView
        assertTrue(waitFor {
            // The page's fragment has no view until it is created, which counts as not ready yet.
            val page = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem).view ?: return@waitFor false
            rv = page.findViewById<RefreshRecyclerView>(R.id.rv_list)!!.recyclerView!!
            // Without a layout the RecyclerView has no child views, and
            // findViewHolderForAdapterPosition would return null; a 1080 × 4000 frame holds the
            // rows read here.
            rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
            (rv.adapter?.itemCount ?: 0) >= rows
        })
        return rv
    }

    /**
     * Each call takes the next started intent off the application's queue.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun j10_avSpaceShowsTabsRecommendationsAndCategoryVideos() {
        val a = Robolectric.buildActivity(AVSpaceActivity::class.java).setup().get()
        val tabs = a.findViewById<SlidingTabLayout>(R.id.tab_layout)!!
        assertTrue(waitFor { tabs.tabCount == 4 })
        assertEquals(listOf("热门推荐", "心声.FM", "戏曲欣赏", "广场舞活动"), (0 until 4).map { tabs.getTitleView(it).text.toString() })

        // 热门推荐: banner, 为你推荐 title, recommendation row, 更多精彩 title, three videos.
        val pager = a.findViewById<ViewPager>(R.id.view_pager)!!
        // With seven rows, position 4 is the first video: banner 0, title 1, recommendations 2,
        // title 3.
        val rec = pageList(pager, 7)
        assertEquals("经典诵读", rec.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<TextView>(R.id.tv_vod_title)!!.text.toString())
        // The tap must open VodDetailActivity with vod_id 1109.
        tap(rec.findViewHolderForAdapterPosition(4)!!.itemView)
        val vod = nextStarted()
        assertEquals(VodDetailActivity::class.java.name, vod.component?.className)
        assertEquals("1109", vod.getStringExtra("vod_id"))

        // 戏曲欣赏: the category image, 更多精彩 title and the category's three videos.
        pager.currentItem = 2
        // Five rows: image 0, title 1, then the videos from position 2.
        val cat = pageList(pager, 5)
        assertEquals("昆曲牡丹亭", cat.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_vod_title)!!.text.toString())

        // 广场舞活动: the dance videos under the 更多精彩 title.
        pager.currentItem = 3
        val dance = pageList(pager, 4)
        assertEquals("民族歌舞", dance.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_vod_title)!!.text.toString())
    }

    @Test
    fun j11_onlineBookOpensDetailWithItsCategoryAndReading() {
        val a = Robolectric.buildActivity(OnlineBookActivity::class.java).setup().get()
        val tabs = a.findViewById<SlidingTabLayout>(R.id.tab_layout)!!
        assertTrue(waitFor { tabs.tabCount == 4 })
        assertEquals("文学", tabs.getTitleView(1).text.toString())
        // The wait is for as many rows as the server holds books, so the first page lists all of
        // them.
        val books = pageList(a.findViewById(R.id.view_pager)!!, server.records("books").size)
        val first = books.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("红楼梦", first.findViewById<TextView>(R.id.tv_book_name)!!.text.toString())
        tap(first)
        val open = nextStarted()
        assertEquals(BookDetailActivity::class.java.name, open.component?.className)

        val d = Robolectric.buildActivity(BookDetailActivity::class.java, open).setup().get()
        val rv = d.findViewById<RecyclerView>(R.id.rv_list)!!
        // The detail list is laid out on each poll so its views exist; the shown name marks that
        // the data has loaded.
        assertTrue(waitFor { rv.measure(0, 0); rv.layout(0, 0, 1080, 4000); d.findViewById<TextView>(R.id.tv_name)?.text == "红楼梦" })
        assertEquals("类别:文学", d.findViewById<TextView>(R.id.tv_kind)!!.text.toString())
        tap(d.findViewById<Button>(R.id.btn_reading)!!)
        val pdf = nextStarted()
        assertEquals(PdfReadingActivity::class.java.name, pdf.component?.className)
        // The check searches the extras' text for the file path rather than a named key.
        assertTrue(pdf.extras.toString().contains("files/book5000.pdf"))
    }

    @Test
    fun j11_onlineClassOpensTheVideo() {
        val a = Robolectric.buildActivity(OnlineClassActivity::class.java).setup().get()
        // At least one tab means the class categories have loaded.
        assertTrue(waitFor { a.findViewById<SlidingTabLayout>(R.id.tab_layout)!!.tabCount >= 1 })
        val classes = pageList(a.findViewById(R.id.view_pager)!!, 1)
        val row = classes.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(R.id.tv_class_name)!!.text.toString()
        // The row's name finds its course record, whose resId must arrive as vod_id.
        val course = server.records("courses").first { it["resName"] == name }
        tap(row.findViewById<Button>(R.id.btn_view_online)!!)
        val vod = nextStarted()
        assertEquals(VodDetailActivity::class.java.name, vod.component?.className)
        assertEquals(course["resId"], vod.getStringExtra("vod_id"))
    }
}
