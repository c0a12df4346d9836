package com.elritia.cc.phone.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.calendar.CalTestSupport.rows
import com.elritia.cc.phone.calendar.CalTestSupport.server
import com.elritia.cc.phone.calendar.CalTestSupport.waitFor
import com.elritia.cc.phone.ui.fragment.HomeFragmentCalendar
import com.elritia.cc.phone.ui.widget.home.CalendarPagerView
import com.haibin.calendarview.CalendarView
import com.mx.welronia.recycleview.RecyclerCoverFlow
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs

/** The calendar tab (C1, C2) against the backend stand-in, hosted as the tab fragment. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {
    private lateinit var tab: HomeFragmentCalendar

    companion object {
        /** The backend stand-in starts before the app does. */
        @JvmStatic @BeforeClass fun startServer() { server.baseUrl() }
    }

    @Before
    fun setUp() {
        InfoBiz.saveUser(LoginUser())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        tab = HomeFragmentCalendar()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
    }

    private fun list() = tab.requireView().findViewById<CalendarPagerView>(R.id.recyclerView)!!
    private fun titles() = rows(list()).map { it.findViewById<TextView>(R.id.titleTxv)!!.text.toString() }.toSet()
    private fun empty() = tab.requireView().findViewById<LinearLayout>(R.id.empty)!!.visibility

    /** The text of the latest toast (ToastUtils puts it in its own view). */
    private fun toast(): String? {
        fun text(v: View?): String? = when (v) { is TextView -> v.text.toString(); is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }; else -> null }
        return ShadowToast.getTextOfLatestToast()?.toString() ?: text(ShadowToast.getLatestToast()?.view)
    }

    /** The day cell of this month showing [day]: its number and its marker text. */
    private fun cell(day: Int): ViewGroup {
        val cells = ArrayList<ViewGroup>()
        fun walk(v: View) {
            if (v is ViewGroup && v.childCount == 2 && v.getChildAt(0) is TextView && v.getChildAt(1) is TextView) cells.add(v)
            else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(tab.requireView().findViewById<CalendarView>(R.id.calendarView)!!)
        return cells.first { (it.getChildAt(0) as TextView).text == day.toString() }
    }

    /** C1: today's lives with the day's count marker, another day's list, the 活动 switch, and the H5 detail. */
    @Test
    fun seeWhatIsOnByDate() {
        assertTrue(waitFor { titles() == setOf("京剧《空城计》直播", "剪纸非遗技艺直播") })
        val today = Calendar.getInstance()
        assertEquals("2", (cell(today.get(Calendar.DAY_OF_MONTH)).getChildAt(1) as TextView).text.toString())
        assertEquals(View.GONE, empty())

        val card = rows(list()).first { it.findViewById<TextView>(R.id.titleTxv)!!.text == "京剧《空城计》直播" }
        assertEquals("朝阳区文化馆", card.findViewById<TextView>(R.id.venueTxv)!!.text.toString())
        card.performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("URL")!!.contains("live-details.html?resId=2000"))

        // another day of this month: two days on (民乐新春音乐会), or at the month's end the day before (昆曲《牡丹亭》)
        val later = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 2) }
        val (day, title) = if (later.get(Calendar.MONTH) == today.get(Calendar.MONTH)) later.get(Calendar.DAY_OF_MONTH) to "民乐新春音乐会"
        else today.get(Calendar.DAY_OF_MONTH) - 1 to "昆曲《牡丹亭》"
        cell(day).performClick()
        assertTrue(waitFor { titles() == setOf(title) })

        cell(today.get(Calendar.DAY_OF_MONTH)).performClick()
        tab.requireView().findViewById<RadioGroup>(R.id.typeLay)!!.getChildAt(1).performClick()
        assertTrue(waitFor { titles() == setOf("民俗文化展") })
        rows(list())[0].performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("URL")!!.contains("activity-detail.html?resId=3002"))
    }

    /** C1: a day with nothing on shows the empty view. */
    @Test
    fun emptyDayShowsEmptyView() {
        assertTrue(waitFor { titles().isNotEmpty() })
        tab.requireView().findViewById<RadioGroup>(R.id.typeLay)!!.getChildAt(1).performClick()
        val today = Calendar.getInstance()
        val free = (1..28).first { d -> d != today.get(Calendar.DAY_OF_MONTH) && (cell(d).getChildAt(1) as TextView).text.isEmpty() }
        cell(free).performClick()
        assertTrue(waitFor { empty() == View.VISIBLE && list().adapter!!.itemCount == 0 })
    }

    /** C2: logged out the heart opens the login gate and saves nothing; logged in it favourites, then unfavourites. */
    @Test
    fun favouriteNeedsLoginThenToggles() {
        assertTrue(waitFor { titles().contains("京剧《空城计》直播") })
        fun heart() = rows(list()).first { it.findViewById<TextView>(R.id.titleTxv)!!.text == "京剧《空城计》直播" }.findViewById<ImageView>(R.id.favImg)!!
        // the backend is shared by the run (another test may have favourited 2000): the logged-out tap changes nothing
        val before = server.records("favs")
        heart().performClick()
        assertEquals("com.elritia.cc.phone.ui.activity.OneKeyLoginActivity",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertEquals(before, server.records("favs"))

        CalTestSupport.logIn()
        // the tab loads its list more than once as it starts (view created, started): let those replies land first,
        // or a late one resets the heart the first tap has set
        val settled = System.currentTimeMillis() + 2_000
        waitFor { System.currentTimeMillis() > settled }
        before.filter { it["logicSourceId"] == "2000" }.forEach { server.removeRecord("favs", it["id"].toString()) }
        fun saved() = server.records("favs").any { it["logicSourceId"] == "2000" && it["userId"].toString() == "9001" }
        // only a toast shown after the tap counts (the app flips the heart when it shows it), and the server must agree
        ShadowToast.reset()
        MineSupport.tap(heart())
        assertTrue(waitFor { toast() == "收藏成功" && saved() })
        ShadowToast.reset()
        MineSupport.tap(heart())
        assertTrue(waitFor { toast() == "取消收藏成功！" && !saved() })
    }

    /** The cover flow under the calendar list steps on from the card in front, also when its neighbours are in full view, and wraps at the end. */
    @Test
    fun coverFlowStepsFromTheCentredCard() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flow = RecyclerCoverFlow(host)
        flow.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(p.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(h: RecyclerView.ViewHolder, i: Int) {}
            override fun getItemCount() = 8
        }
        host.setContentView(FrameLayout(host).apply { addView(flow, FrameLayout.LayoutParams(500, 200)) })
        shadowOf(Looper.getMainLooper()).idle()
        fun centred() = flow.getChildAdapterPosition((0 until flow.childCount).map { flow.getChildAt(it) }.minByOrNull { abs((it.left + it.right) / 2 - 250) }!!)
        assertEquals(2, centred())
        flow.setLoop(true)
        for (want in listOf(3, 4, 5, 2)) {
            flow.coverFlowLayout!!.smoothScrollToNext()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertEquals(want, centred())
        }
    }
}
