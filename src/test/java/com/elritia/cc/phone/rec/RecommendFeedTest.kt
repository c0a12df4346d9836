/*
 * Opens MainActivity on its home tab and checks the recommend fragment's content against the
 * shared test server. The hot news test lays out the news list and searches every TextView under
 * it for a seeded headline. The live test removes the seeded on-air live record and checks that
 * the regular items take the live card's place, restoring the record in finally. Polling uses
 * CalTestSupport.waitFor, and find walks nested fragment managers in the same way as
 * RecommendExtrasTest.
 */
package com.elritia.cc.phone.rec

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.calendar.CalTestSupport.waitFor
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.fragment.home.HomeHomeNewNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** E1: the home tab opens on 推荐, which loads its sections from the backend stand-in; the hot news list shows the seeded news. E2: with no live on air the regular items take the live card's place. */
@RunWith(RobolectricTestRunner::class)
class RecommendFeedTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.server }
    }

    /**
     * Collects the text of every TextView under v, depth first.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(fs: List<Fragment>): HomeHomeNewNewFragment? =
        fs.filterIsInstance<HomeHomeNewNewFragment>().firstOrNull() ?: fs.firstNotNullOfOrNull { find(it.childFragmentManager.fragments) }

    private fun open(): HomeHomeNewNewFragment {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("main_curr", 2)).setup().get()
        var rec: HomeHomeNewNewFragment? = null
        // rec is reassigned on every poll, so the fragment returned is the one found when its view
        // first existed.
        assertTrue("推荐 opens", waitFor { rec = find(main.supportFragmentManager.fragments); rec?.view != null })
        return rec!!
    }

    @Test
    fun homeTabShowsRecommendedFeed() {
        val news = open().requireView().findViewById<RecyclerView>(com.elritia.cc.phone.R.id.recyclerNewsView)!!
        assertTrue("hot news loaded", waitFor { (news.adapter?.itemCount ?: 0) > 0 })
        // A layout at an exact width and a height of at most 2000 is needed before the rows exist
        // as children that texts can read.
        news.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        news.layout(0, 0, 1080, 2000)
        assertTrue(texts(news).any { it.contains("全国公共文化云平台上线新功能") })
    }

    @Test
    fun noLiveOnAirShowsTheRegularItems() {
        val live = TestBackend.server.records("resources").first { it["id"] == "1113" } // the seeded live on air
        // Removing record 1113 leaves no live on air; the finally block adds it back for later
        // tests.
        TestBackend.server.removeRecord("resources", "1113")
        try {
            val v = open().requireView()
            // With no live, the regular item must become visible while the live card's background
            // stays gone.
            assertTrue(waitFor { v.findViewById<View>(com.elritia.cc.phone.R.id.cc_item_one)!!.visibility == View.VISIBLE })
            assertEquals(View.GONE, v.findViewById<View>(com.elritia.cc.phone.R.id.cc_live_bg)!!.visibility)
        } finally { TestBackend.server.addRecord("resources", live) }
    }
}
