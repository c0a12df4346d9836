package com.elritia.cc.phone.calendar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.calendar.CalTestSupport.rows
import com.elritia.cc.phone.calendar.CalTestSupport.server
import com.elritia.cc.phone.calendar.CalTestSupport.waitFor
import com.elritia.cc.phone.ui.activity.activity.ActivityListActivity
import com.elritia.cc.phone.ui.activity.live.LiveListActivity
import com.welberel.library_base.views.RefreshRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live list (C3) and the activity list (C4) with their filters and paging, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    companion object {
        /** The backend stand-in starts before the app does. */
        @JvmStatic @BeforeClass fun startServer() { server.baseUrl() }
    }

    /** The pull-up at the list's end: the refresh layout hands it to its load-more listener. */
    private fun Activity.pullUp() = (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener")
        .apply { isAccessible = true }.get(list()) as OnLoadMoreListener).onLoadMore(list())

    private fun Activity.list() = findViewById<RefreshRecyclerView>(R.id.rv_list)!!
    private fun Activity.titles() = rows(list().recyclerView!!).map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() }
    private fun Activity.buttons() = rows(list().recyclerView!!).map { it.findViewById<TextView>(R.id.tv_activity_status)!!.text.toString() }
    private fun Activity.chips(id: Int) = rows(findViewById<RecyclerView>(id)!!).map { it.findViewById<TextView>(if (id == R.id.rv_type_list) R.id.tv_type else R.id.tv_status)!! }
    private fun Activity.tap(id: Int, text: String) = chips(id).first { it.text == text }.let { (it.parent as? View)?.takeIf { p -> p.parent is RecyclerView } ?: it }.performClick()

    /** C3: all categories newest first in pages of five; category chips, play status, and 人气最高 filter and sort. */
    @Test
    fun liveListFiltersAndPages() {
        val a = Robolectric.buildActivity(LiveListActivity::class.java).setup().get()
        assertTrue(waitFor { a.titles().size == 5 })
        assertEquals("皮影戏专场", a.titles()[0])
        assertEquals(listOf("全部", "非遗直播", "演出直播", "讲座直播"), a.chips(R.id.rv_type_list).map { it.text.toString() })

        a.pullUp()
        assertTrue(waitFor { a.titles().size == 8 })

        a.tap(R.id.rv_type_list, "演出直播")
        assertTrue(waitFor { a.titles().toSet() == setOf("京剧《空城计》直播", "民乐新春音乐会", "昆曲《牡丹亭》") })
        a.tap(R.id.rv_state_list, "直播预告")
        assertTrue(waitFor { a.titles() == listOf("民乐新春音乐会") })
        a.tap(R.id.rv_state_list, "全部")
        assertTrue(waitFor { a.titles().size == 3 })
        a.tap(R.id.rv_type_list, "非遗直播")
        assertTrue(waitFor { a.titles() == listOf("皮影戏专场", "剪纸非遗技艺直播", "苏绣技艺展示") })
        a.tap(R.id.rv_filter_list, "人气最高")
        assertTrue(waitFor { a.titles() == listOf("剪纸非遗技艺直播", "苏绣技艺展示", "皮影戏专场") })

        rows(a.list().recyclerView!!)[0].performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null)
    }

    /** C4: all types in pages of five; type and status filters (an empty one shows the empty view), each row's button, newest first, and the detail link. */
    @Test
    fun activityListFiltersAndPages() {
        val a = Robolectric.buildActivity(ActivityListActivity::class.java).setup().get()
        assertTrue(waitFor { a.titles().size == 5 })
        assertEquals("全部", a.chips(R.id.rv_type_list)[0].text.toString())
        a.pullUp()
        assertTrue(waitFor { a.titles().size == 8 })

        a.tap(R.id.rv_type_list, "展览展示")
        assertTrue(waitFor { a.titles().toSet() == setOf("民俗文化展", "海派绘画展") })
        a.tap(R.id.rv_state_list, "已结束")
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_no_data)!!.visibility == View.VISIBLE })
        a.tap(R.id.rv_type_list, "全部")
        assertTrue(waitFor { a.titles() == listOf("粤剧欣赏会") })
        assertEquals(listOf("已结束"), a.buttons())
        a.tap(R.id.rv_state_list, "可预约")
        assertTrue(waitFor { a.titles().size == 4 })
        a.tap(R.id.rv_filter_list, "最新发布")
        assertTrue(waitFor { a.titles() == listOf("岭南文化讲座", "新春游园会", "少儿书法培训班", "沪语童谣大赛") })
        assertEquals(List(4) { "未开始" }, a.buttons()) // all four start in the coming days

        rows(a.list().recyclerView!!)[0].performClick()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("URL")!!.contains("activity-detail.html?resId=3006"))
    }
}
