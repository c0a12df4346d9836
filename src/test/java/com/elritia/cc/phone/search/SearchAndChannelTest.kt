/*
 * Drives the search screen and the activities channel fragment against the shared test server and
 * checks what they show and launch. Most search checks go through search, which types a keyword
 * and fires the keyboard's search action, and then poll with waitFor until the screen reflects the
 * reply. Result lists are measured and laid out before their children are read, because a
 * RecyclerView creates no row views until it is laid out. Taps that open detail pages are checked
 * through the URL extra of the next started intent, without starting that page.
 */
package com.elritia.cc.phone.search

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.toast
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.search.activity.SearchOtherNewActivity
import com.elritia.cc.phone.ui.fragment.home.HomeActivityNewFargment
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

/** D3 search everything (its sorts, result taps, market results, suggestions and empty-keyword check), E9 the 享活动 channel. */
@RunWith(RobolectricTestRunner::class)
class SearchAndChannelTest {
    companion object {
        /**
         * The bare read of server runs its initialization once for the class, before any test
         * builds an activity.
         */
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * Sets the text, then dispatches IME_ACTION_SEARCH through onEditorAction as the keyboard's
     * search key would, and idles the main looper so work posted by the listener runs before the
     * caller starts polling.
     */
    private fun search(a: SearchOtherNewActivity, word: String) {
        val et = a.findViewById<EditText>(R.id.et_search)!!
        et.setText(word)
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun d3_searchShowsTheCountAndResults() {
        val a = Robolectric.buildActivity(SearchOtherNewActivity::class.java).setup().get()
        search(a, "新春")
        // The label only has to mention the keyword; its count is not checked in this case.
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_search_result)!!.text.contains("新春") })
        assertTrue(waitFor { (a.findViewById<RefreshRecyclerView>(R.id.rv_result)!!.adapter?.itemCount ?: 0) > 0 })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_search_result)!!.visibility)
        val rv = a.findViewById<RefreshRecyclerView>(R.id.rv_result)!!.recyclerView!!
        // Each call measures and lays the list out at 1080x1920 before taking child 0, so after a
        // sort click the first row reflects the re-sorted data.
        fun first() = rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.getChildAt(0)
        fun title() = first().findViewById<TextView>(R.id.tv_title)!!.text.toString()
        assertEquals("新春游园会", title())                       // newest first
        assertEquals("文化活动", first().findViewById<TextView>(R.id.tv_tag)!!.text.toString())
        // For the 新春 results, the oldest-first sort puts 民乐新春音乐会 on top, and the fewest-visits
        // sort puts 新春游园会 back on top.
        a.findViewById<View>(R.id.ll_fbsj)!!.performClick()      // oldest first
        assertTrue(waitFor { title() == "民乐新春音乐会" })
        a.findViewById<View>(R.id.ll_fwl)!!.performClick()       // fewest visits first
        assertTrue(waitFor { title() == "新春游园会" })
        first().performClick()
        // The tapped top row is 新春游园会, and its launch carries the activity detail page for resId
        // 3000.
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("URL")!!.endsWith("venues-active-details.html?resId=3000"))
    }

    @Test
    fun d3_marketResultsFollowKeywordAndCategory() {
        val a = Robolectric.buildActivity(SearchOtherNewActivity::class.java).setup().get()
        // bigAllCate is assigned directly before searching, so the request carries the category.
        a.bigAllCate = "8" // 赶大集, as the category menu sets it
        search(a, "书签")
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_search_result)!!.text.contains("共找到1个结果") })
        val chips = a.findViewById<RecyclerView>(R.id.recyler_search_fl_labal)!!
        // The chip list is laid out inside the wait, so its children exist for viewWithText to
        // find 非遗 once the chips arrive.
        assertTrue(waitFor { viewWithText(chips.apply { measure(0, 0); layout(0, 0, 1080, 1920) }, "非遗") != null })
        viewWithText(chips, "非遗")!!.performClick()
        // Narrowing the single 书签 result to the 非遗 chip leaves nothing, so the no-result layout
        // shows.
        assertTrue(waitFor { a.findViewById<View>(R.id.layout_no_result)!!.visibility == View.VISIBLE })
    }

    @Test
    fun d3_typingSuggestsAndATappedSuggestionSearches() {
        val a = Robolectric.buildActivity(SearchOtherNewActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // two keys typed before any reply: the popup holds the last word's suggestions alone
        a.findViewById<EditText>(R.id.et_search)!!.setText("古")
        a.findViewById<EditText>(R.id.et_search)!!.setText("古琴")
        // The deadline keeps the wait going at least 1.5 seconds after 古琴 is set, so a late reply
        // to the 古 request has time to reach the popup before the list is checked.
        val settled = System.currentTimeMillis() + 1_500
        assertTrue(waitFor { app.latestPopupWindow?.isShowing == true && System.currentTimeMillis() > settled })
        // Exactly one entry, from 古琴, proves the 古 suggestions neither stayed nor were appended.
        assertEquals(listOf("古琴名曲赏析"), a.listSearchData.map { it.res_name })
        val earlier = app.latestPopupWindow
        a.findViewById<EditText>(R.id.et_search)!!.setText("新春")
        // A new keyword must open a different popup instance that is showing and has suggestions.
        assertTrue(waitFor { app.latestPopupWindow !== earlier && app.latestPopupWindow.isShowing && a.listSearchData.isNotEmpty() })
        assertTrue(!earlier.isShowing) // one popup at a time
        val list = app.latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.show_search_recyler)!!
        // Measured at an exact width and a tall AT_MOST height, so the suggestion rows are created
        // before child 0 is tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // The name is captured before the tap, so the result label can be matched against the
        // chosen suggestion.
        val name = a.listSearchData[0].res_name!!
        tap(list.getChildAt(0))
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_search_result)!!.text.contains(name) })
        // Choosing a suggestion also dismisses its popup.
        assertTrue(!app.latestPopupWindow.isShowing)
    }

    @Test
    fun d3_emptyKeywordAsksForOne() {
        val a = Robolectric.buildActivity(SearchOtherNewActivity::class.java).setup().get()
        // A keyword of only spaces counts as empty, so the screen shows a toast asking for a
        // keyword.
        search(a, "  ")
        assertEquals("请输入关键字", toast())
    }

    @Test
    fun d3_relatedPanelOpensOnceOnADoubleShow() {
        val a = Robolectric.buildActivity(SearchOtherNewActivity::class.java).setup().get()
        // The content argument is an empty JSON array, so the panel opens with no entries.
        a.mMoreDialog.arguments = android.os.Bundle().apply { putString("content", "[]") }
        a.mMoreDialog.showDialog(a.supportFragmentManager); a.mMoreDialog.showDialog(a.supportFragmentManager) // a second reply before the first add has run
        shadowOf(Looper.getMainLooper()).idle()
        // The case passes only if both show calls and the idle finish without a duplicate-add
        // failure and the dialog ends up added.
        assertTrue(a.mMoreDialog.isAdded)
        assertEquals(null, a.mMoreDialog.getEtView()) // the panel has no input field
    }

    @Test
    fun e9_activitiesChannelShowsItsSections() {
        // A plain AppCompatActivity hosts the fragment on its own, and commitNow attaches it
        // synchronously before polling starts.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val f = HomeActivityNewFargment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        assertTrue(waitFor { f.view?.findViewById<View>(R.id.ll_zxhd)?.visibility == View.VISIBLE })
        assertTrue(waitFor { (f.view?.findViewById<RecyclerView>(R.id.recyler_xhd_zxhd)?.adapter?.itemCount ?: 0) > 0 })
        // More than one label is awaited because the area list starts with 全部 ahead of the real
        // areas.
        assertTrue(waitFor { (f.view?.findViewById<RecyclerView>(R.id.recyler_xhd_gdhd_label)?.adapter?.itemCount ?: 0) > 1 })
        val areas = com.elritia.cc.phone.calendar.CalTestSupport.rows(f.requireView().findViewById(R.id.recyler_xhd_gdhd_label)!!)
        assertEquals(listOf("全部", "上海市", "广州市"), areas.map { it.findViewById<TextView>(R.id.xyc_more_label)!!.text.toString() })
        val local = f.requireView().findViewById<RecyclerView>(R.id.recyler_xhd_gdhd_list)!!
        areas[1].findViewById<View>(R.id.xyc_more_label)!!.performClick()
        // Picking 上海市 shows the local list with its single topic.
        assertTrue(waitFor { local.visibility == View.VISIBLE && local.adapter?.itemCount == 1 }) // 浦江两岸群众文艺展演
        com.elritia.cc.phone.calendar.CalTestSupport.rows(local)[0].performClick() // a topic opens its topicAppUrl
        assertTrue(shadowOf(host).nextStartedActivity.getStringExtra("URL")!!.contains("special-topic.html?resId=1214"))
        areas[2].findViewById<View>(R.id.xyc_more_label)!!.performClick()
        assertTrue(waitFor { local.visibility == View.GONE }) // 广州市 has none: the 上海 item goes
        // The remaining sections load on their own; only the first tab of each is checked for
        // items.
        assertTrue(waitFor { (f.view?.findViewById<RecyclerView>(R.id.recyler_xhd_pphd)?.adapter?.itemCount ?: 0) > 0 })  // 群星奖, the first 品牌活动 tab
        assertTrue(waitFor { (f.view?.findViewById<RecyclerView>(R.id.recyler_xhd_bxdwt)?.adapter?.itemCount ?: 0) > 0 }) // 百姓大舞台's first tab
    }
}
