/*
 * Hosts each home channel fragment in a bare FragmentActivity under android.R.id.content, as the
 * home screen would, and waits on the shared backend for its lists. Rows are clicked only after a
 * manual measure and layout, because a RecyclerView creates no child views until it is laid out.
 * The next started activity's URL extra shows which page a row or the ticker opens. The After hook
 * drains replies so a channel still loading cannot disturb the next test.
 */
package com.elritia.cc.phone.livech

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.TestBackend
import com.elritia.cc.phone.biz.home.HomeLiveBiz
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.mine.MineSupport.waitFor
import android.widget.TextView
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.fragment.home.HomeLiveNewFragment
import com.elritia.cc.phone.ui.widget.CustomZjDialogDialog
import com.elritia.cc.phone.ui.fragment.home.LearnNewTalentNewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 看直播 (E6, E7, E8) and 学才艺 (E10) home channels, each in a host activity as HomeFragmentNewHome adds it. */
@RunWith(RobolectricTestRunner::class)
class LiveChannelTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TestBackend.server }
    }

    /** e10 ends while its channel is still loading: its replies land here, not in e8's start-up. */
    @After
    fun letRepliesLand() { MineSupport.letRepliesLand() }

    private fun host(f: Fragment): FragmentActivity {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist as soon as the test
        // looks for them.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return a
    }

    private fun rv(a: FragmentActivity, id: Int) = a.findViewById<RecyclerView>(id)!!

    private fun firstItem(r: RecyclerView): View {
        // The width is exactly 1080 and the height at most 4000, which is enough for the first
        // rows to be created. getChildAt(0) is then the first visible row.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        r.layout(0, 0, 1080, 4000)
        return r.getChildAt(0)
    }

    @Test
    fun e6_liveChannelListsReservationsAndOpensALive() {
        val a = host(HomeLiveNewFragment())
        assertTrue(waitFor { (rv(a, R.id.recyler_zbyy_list).adapter?.itemCount ?: 0) > 0 })
        assertTrue(waitFor { (rv(a, R.id.recyler_jctj_list).adapter?.itemCount ?: 0) > 0 })
        firstItem(rv(a, R.id.recyler_zbyy_list)).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun e7_tickerShowsTheUsersReservedLive() {
        MineSupport.login()
        // The reservation is made before the fragment exists, so the ticker's first request
        // already sees live 2000 as reserved.
        HomeLiveBiz.bottomRemindStatus("2000", 1)
        val a = host(HomeLiveNewFragment())
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tipTxv)?.text?.toString() == "即将直播|京剧《空城计》直播" })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tipLay)!!.visibility)
        a.findViewById<View>(R.id.tipLay)!!.performClick()
        // The ticker opens the reserved live's detail page, chosen by resId 2000.
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("URL")!!.endsWith("live-details.html?resId=2000"))
    }

    @Test
    fun e8_episodeDialogOpensTheChosenEpisode() {
        val a = host(HomeLiveNewFragment())
        assertTrue(waitFor { (rv(a, R.id.recyler_ziji_list).adapter?.itemCount ?: 0) > 0 })
        a.findViewById<View>(R.id.live_dfts_more)!!.performClick()
        // The channel fragment shows the episode dialog through its child fragment manager, so the
        // dialog is looked up there and not in the activity's manager.
        fun dialog() = a.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<CustomZjDialogDialog>().firstOrNull()
        assertTrue(waitFor { dialog()?.view != null })
        val dialog = dialog()!!
        firstItem(dialog.requireView().findViewById(R.id.show_gift_recyler)!!).findViewById<View>(R.id.item_click)!!.performClick()
        val url = shadowOf(a).nextStartedActivity.getStringExtra("URL")!!
        // The URL doubles as the failure message. It must name the video detail page with the
        // detail subtype and a media id.
        assertTrue(url, url.contains("web2.1/video_details.html?resId=") && url.contains("&subType=detail&meidaId="))
    }

    @Test
    fun e10_talentChannelStarts() {
        val a = host(LearnNewTalentNewFragment())
        // Only checks that the talent channel builds its tab layout.
        assertTrue(waitFor { a.findViewById<View>(R.id.tab_layout) != null })
    }
}
