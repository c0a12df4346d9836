/*
 * Opens MainActivity on its home tab, finds the recommend fragment, and checks the featured live
 * card, the video list, a themed section and the promotions against the shared test server. rec()
 * builds the activity, stores it in main and returns the fragment's view. opened() then reads the
 * intents started from that activity. This class polls with its own waitFor, which advances the
 * main looper clock, because the live card starts playing only after a delay. laidOut and row lay
 * out a list and pick the child that shows a given text.
 */
package com.elritia.cc.phone.rec

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.home.HdjjMoreListActivity
import com.elritia.cc.phone.ui.fragment.home.HomeHomeNewNewFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 推荐 channel's other jobs (E2 featured live, E3 video list, E4 themed sections, E5 promotions), opened as the home tab opens it. */
@RunWith(RobolectricTestRunner::class)
class RecommendExtrasTest {
    companion object {
        /**
         * Reads the server once before any test; the value is discarded.
         */
        @BeforeClass @JvmStatic fun backend() { server }
    }

    /**
     * Set by rec(), so opened() is valid only after rec() has run in the same test.
     */
    private lateinit var main: MainActivity

    /** Waits with the clock running (the live card starts 2 s after it is bound). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Ten seconds of real time; each pass advances the looper clock by 100 ms, so a 2 s
        // delayed start is reached after about twenty passes.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); if (done()) return true; Thread.sleep(20)
        }
        return false
    }

    /**
     * Depth first through child fragment managers, because the recommend fragment sits inside the
     * home tab's own fragments.
     */
    private fun find(fs: List<Fragment>): HomeHomeNewNewFragment? =
        fs.filterIsInstance<HomeHomeNewNewFragment>().firstOrNull() ?: fs.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }

    private fun rec(): View {
        val app = RuntimeEnvironment.getApplication()
        // main_curr 2 opens MainActivity on the home tab; the wait below holds until the recommend
        // fragment has a view.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("main_curr", 2)).setup().get()
        assertTrue(waitFor { find(main.supportFragmentManager.fragments)?.view != null })
        return find(main.supportFragmentManager.fragments)!!.requireView()
    }

    /**
     * Returns 0 while the list has no adapter yet, so waits compare against counts without null
     * checks.
     */
    private fun items(v: View, id: Int) = v.findViewById<RecyclerView>(id)!!.adapter?.itemCount ?: 0

    /**
     * The width is exact and the height at most 4000, so rows are laid out without depending on
     * the window size.
     */
    private fun laidOut(r: RecyclerView, width: Int = 1080): RecyclerView {
        r.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        r.layout(0, 0, width, 4000)
        return r
    }

    /**
     * first() throws if no laid-out child shows the text, failing the test at that row.
     */
    private fun row(r: RecyclerView, text: String): View = (0 until r.childCount).map { r.getChildAt(it) }.first { viewWithText(it, text) != null }

    private fun opened(): Intent? = shadowOf(main).nextStartedActivity

    @Test
    fun e2_featuredLivePlaysMutedAndOpensItsDetail() {
        val v = rec()
        // The card counts as shown only when its background is visible and the title has text.
        assertTrue(waitFor { v.findViewById<View>(R.id.cc_live_bg)!!.visibility == View.VISIBLE && v.findViewById<TextView>(R.id.show_live_title)!!.text.isNotEmpty() })
        assertTrue(v.findViewById<TextView>(R.id.show_live_gk_num)!!.text.endsWith("人观看"))
        val player = v.findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video)!!
        assertTrue(waitFor { player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING })
        // The featured player must play with the shared GSY manager muted.
        assertTrue(GSYVideoManager.instance().isNeedMute)
        tap(v.findViewById(R.id.view_click)!!)
        assertTrue(opened()!!.getStringExtra("URL")!!.contains("live-details"))
    }

    @Test
    fun e3_videoListLoadsMore() {
        val v = rec()
        // The first page holds exactly ten videos.
        assertTrue(waitFor { items(v, R.id.recyclerView) == 10 })
        // the list never scrolls itself: the page coming to rest starts the row it brought into the play band
        val rv = v.findViewById<RecyclerView>(R.id.recyclerView)!!
        val player = row(rv, "非遗剪纸教学").findViewById<GSYBaseVideoPlayer>(R.id.video_item_player)!!
        // its centre on the screen's, the middle of the play band, again while the page above it settles
        assertTrue(waitFor {
            val at = IntArray(2).also { player.getLocationOnScreen(it) }
            // The scroll is the player's centre minus the screen's: with the top at 2500, a height
            // of 400 and 1920 screen pixels, it scrolls 2500 + 200 − 960 = 1740.
            v.findViewById<View>(R.id.scroll_view)!!.scrollBy(0, at[1] + player.height / 2 - v.resources.displayMetrics.heightPixels / 2)
            player.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING
        })
        val more = v.findViewById<TextView>(R.id.buttom_more)!!
        assertEquals("加载更多", more.text.toString())
        tap(more)
        // Load more must append a second page of ten, for twenty in all.
        assertTrue(waitFor { items(v, R.id.recyclerView) == 20 })
    }

    @Test
    fun e4_themedSectionChangesBatchAndOpensMore() {
        val v = rec()
        assertTrue(waitFor { items(v, R.id.recyler_view_ll_one) == 3 })
        assertEquals("节庆活动", v.findViewById<TextView>(R.id.show_hdjj_title_one)!!.text.toString())
        tap(v.findViewById(R.id.show_change)!!)
        // The change tap must swap the section's three items for the next batch of one.
        assertTrue(waitFor { items(v, R.id.recyler_view_ll_one) == 1 })
        tap(v.findViewById(R.id.show_more)!!)
        val intent = opened()!!
        assertEquals(HdjjMoreListActivity::class.java.name, intent.component!!.className)
        // 更多 lists the section's own items
        val list = Robolectric.buildActivity(HdjjMoreListActivity::class.java, intent).setup().get().window.decorView
        assertTrue(waitFor { viewWithText(list, "春节庙会") != null })
        // The more list shows this section's item and must not show an item that belongs to a
        // different section.
        assertNull(viewWithText(list, "城市阅读季"))
    }

    @Test
    fun e5_adPopupPartnerAppAndMiniProgram() {
        val v = rec()
        // The promotion popup is read from the application's shadow, because it is shown as a
        // PopupWindow and not as a dialog.
        assertTrue(waitFor { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.ad_pic)!!)
        assertTrue(opened()!!.getStringExtra("URL")!!.endsWith("web2.1/ad0.html"))
        val icons = v.findViewById<RecyclerView>(R.id.one_recyclerView)!!
        assertTrue(waitFor { (icons.adapter?.itemCount ?: 0) > 0 })
        // Laying out at 40000 px wide gives every icon of the horizontal list a child view, so the
        // rows can be found by text.
        laidOut(icons, 40000)
        tap(row(icons, "云端美育"))
        // The partner-app icon must open the market details URI for that package.
        assertEquals("market://details?id=com.iartschool.gart.android", opened()!!.data.toString())
        tap(row(icons, "全民艺课"))
        // The last entry starts nothing and must show this toast instead.
        assertEquals("未安装微信", toast())
    }
}
