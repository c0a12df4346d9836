/*
 * Tests the venue channel fragment, hosted in a bare FragmentActivity, against the shared test
 * server. One case removes every resource of category 4416 to check the empty exhibition state,
 * then restores them. The other case adds a venue filed under an area and drives the archive
 * search by name and by area. Links are checked through url, archive rows through rows, which lays
 * out the list so its children exist, and the area picker's wheel is found by walking the dialog's
 * view tree with wheel.
 */
package com.elritia.cc.phone.venuech

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.fragment.home.HomeChangeVenueFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The 逛场馆 channel (E11) and its venue archive search (E12, its area picker too), hosted as HomeFragmentNewHome adds it. */
@RunWith(RobolectricTestRunner::class)
class VenueChannelTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { server }
    }

    /**
     * Builds a fresh activity and adds f to its content view with commitNow, so the fragment's
     * view exists when this returns.
     */
    private fun host(f: Fragment): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .also { it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow() }

    /**
     * Takes the next started intent off Robolectric's queue, so each call checks only the launch
     * made since the previous one.
     */
    private fun url(a: FragmentActivity) = shadowOf(a).nextStartedActivity!!.getStringExtra("URL")!!

    /**
     * Measures at an exact 1080 width and up to 4000 high and lays out on every call, so the
     * children match the adapter's current data.
     */
    private fun rows(a: FragmentActivity): RecyclerView = a.findViewById<RecyclerView>(R.id.show_cgdl_recyler)!!.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        it.layout(0, 0, 1080, 4000)
    }

    /**
     * Depth-first search for the first NumberPicker under v; it gives null for a null view or a
     * tree without one.
     */
    private fun wheel(v: View?): NumberPicker? = v as? NumberPicker ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { wheel(g.getChildAt(it)) } }

    @Test
    fun e11_venuesChannelShowsItsSectionsAndMore() {
        // no exhibitions: neither the 最新看展 header nor its card (the records are put back in their order)
        val all = server.records("resources")
        all.filter { it["categoryId"] == "4416" }.forEach { server.removeRecord("resources", it["id"].toString()) }
        try {
            val none = host(HomeChangeVenueFragment())
            // A non-empty show_rmcg_title marks that the replies have arrived, so the hidden
            // exhibition views are checked after loading rather than before.
            assertTrue(waitFor { none.findViewById<TextView>(R.id.show_rmcg_title)!!.text.isNotEmpty() })
            assertTrue(listOf(R.id.ll_zxkz_title, R.id.cc_zxkz_one).none { none.findViewById<View>(it)!!.isShown })
        } finally { all.forEach { server.removeRecord("resources", it["id"].toString()); server.addRecord("resources", it) } }
        val a = host(HomeChangeVenueFragment())
        assertTrue(waitFor { a.findViewById<TextView>(R.id.show_rmcg_title)!!.text.isNotEmpty() })
        assertTrue(waitFor { a.findViewById<View>(R.id.cc_zxkz_one)!!.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.banner_venue_pager)!!.visibility)
        tap(a.findViewById(R.id.txt_rmcg_btn)!!)
        // Each more button opens its own web list, read through url.
        assertTrue(url(a).endsWith("web2.1/venues-hot-list.html"))
        tap(a.findViewById(R.id.txt_zxkz_btn_more)!!)
        assertTrue(url(a).contains("web2.1/venue-online-list.html"))
    }

    @Test
    fun e12_archiveSearchesByNameAndOpensAVenue() {
        // a venue filed under its area (logicAreaId)
        server.addRecord("venues", mapOf("id" to "4090", "title" to "朝阳区非遗馆", "name" to "朝阳区非遗馆", "venueName" to "朝阳区非遗馆", "logicAreaId" to "110105"))
        // The added venue is removed even if archive fails.
        try { archive() } finally { server.removeRecord("venues", "4090") }
    }

    private fun archive() {
        val a = host(HomeChangeVenueFragment())
        // The archive list first shows three rows, before any search.
        assertTrue(waitFor { a.findViewById<View>(R.id.show_cgdl_recyler)!!.visibility == View.VISIBLE && rows(a).adapter!!.itemCount == 3 })
        a.findViewById<EditText>(R.id.edit_search)!!.setText("朝阳")
        tap(a.findViewById(R.id.btn_venue_search)!!)
        assertTrue(waitFor { rows(a).adapter!!.itemCount == 3 })   // 朝阳区文化馆, 北京市朝阳区游客中心, 朝阳区非遗馆
        // The row is found by its text, since the order of the three matches is not asserted.
        tap(rows(a).let { r -> (0 until r.childCount).map { r.getChildAt(it) }.first { viewWithText(it, "朝阳区文化馆") != null } })
        assertTrue(url(a).contains("venues-details-new.html?resId=4000"))
        a.findViewById<EditText>(R.id.edit_search)!!.setText("无此场馆")
        tap(a.findViewById(R.id.btn_venue_search)!!)
        // A name with no matches shows show_ll_show and hides the list.
        assertTrue(waitFor { a.findViewById<View>(R.id.show_ll_show)!!.visibility == View.VISIBLE && a.findViewById<View>(R.id.show_cgdl_recyler)!!.visibility == View.GONE })
        tap(a.findViewById(R.id.txt_cgdl_btn_more)!!)
        assertTrue(url(a).endsWith("web2.1/venues-archive-list.html?1=1"))
        // The click is repeated inside the wait until a dialog containing a NumberPicker appears.
        assertTrue(waitFor { a.findViewById<View>(R.id.ll_click_address)!!.performClick(); wheel(ShadowDialog.getLatestDialog()?.window?.decorView) != null })
        // Index 0 is 请选择, followed by the provinces.
        assertEquals(listOf("请选择", "北京市", "上海市", "广东省"), wheel(ShadowDialog.getLatestDialog().window!!.decorView)!!.displayedValues.toList())
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // Setting value does not notify the listener, so onValueChange is called by hand with old
        // value 0 and new value 1 to act as a turn of the wheel.
        wheel(picker)!!.let { it.value = 1; shadowOf(it).onValueChangeListener.onValueChange(it, 0, 1) } // the province wheel turned to 北京市
        tap(viewWithText(picker, "确定")!!)
        // After 北京市 is confirmed, the address label reads 朝阳区.
        assertEquals("朝阳区", a.findViewById<TextView>(R.id.show_select_address)!!.text.toString())
        // under 朝阳区 a name search lists that area's venues alone (徐汇区图书馆 is not among them)
        a.findViewById<EditText>(R.id.edit_search)!!.setText("图书馆")
        tap(a.findViewById(R.id.btn_venue_search)!!)
        // Only one 图书馆 venue lies in the picked area.
        assertTrue(waitFor { a.findViewById<View>(R.id.show_cgdl_recyler)!!.visibility == View.VISIBLE && rows(a).adapter!!.itemCount == 1 })
        assertTrue(viewWithText(rows(a).getChildAt(0), "首都图书馆") != null)
        // 请选择 is 全国 again (area "0"): the name search finds what it found before an area was picked
        tap(a.findViewById(R.id.ll_click_address)!!)
        val again = ShadowDialog.getLatestDialog().window!!.decorView
        // The wheel goes back from 1 to 0, again calling the listener by hand.
        wheel(again)!!.let { it.value = 0; shadowOf(it).onValueChangeListener.onValueChange(it, 1, 0) }
        tap(viewWithText(again, "确定")!!)
        assertEquals("全国", a.findViewById<TextView>(R.id.show_select_address)!!.text.toString())
        a.findViewById<EditText>(R.id.edit_search)!!.setText("朝阳")
        tap(a.findViewById(R.id.btn_venue_search)!!)
        // The same three matches as the earlier 朝阳 search come back.
        assertTrue(waitFor { a.findViewById<View>(R.id.show_cgdl_recyler)!!.visibility == View.VISIBLE && rows(a).adapter!!.itemCount == 3 })
    }
}
