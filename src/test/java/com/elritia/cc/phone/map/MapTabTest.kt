/*
 * Tests the map tab inside MainActivity. openMap grants location access, opens the fourth tab and
 * waits until its list has rows. AMap draws nothing here, so the tests read the list, the
 * HomeMapView centre, and, through reflection, the fragment's marker map and the view's marker
 * click listener. f1 walks the sort and type radio groups, and raises one venue's visit count on
 * the server but restores it in finally. f2 drives the search box, and f3 opens detail screens
 * from marker cards and a list row.
 */
package com.elritia.cc.phone.map

import android.Manifest
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MapActionBean
import com.elritia.cc.phone.bean.MapVenueBean
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.ActivityDetailActivity
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.dialog.MapActionDialog
import com.elritia.cc.phone.ui.dialog.MapVenueDialog
import com.elritia.cc.phone.ui.fragment.HomeFragmentMap
import com.elritia.cc.phone.ui.widget.home.HomeMapView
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
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** F1–F3 the map tab as MainActivity opens it (AMap draws nothing here: HomeMapView reports the moves, see README). */
@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openMap(): View {
        // Both location permissions are granted before the activity starts, so the tab never stops
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab4)!!.performClick()
        // Fragment index 3 is the map tab. Its view is null until the tab is shown, hence the safe
        // calls.
        assertTrue(waitFor { (main.fragments[3]?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 })
        return main.fragments[3]!!.view!!
    }

    /**
     * Each call lays the list out again, so its children match the latest adapter data before rows
     * are read.
     */
    private fun list(root: View) = root.findViewById<RecyclerView>(R.id.recyclerView)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    @Test
    fun f1_venuesThenActivitiesOfTheVisibleBox() {
        val root = openMap()
        assertTrue(viewWithText(list(root), "朝阳区文化馆") != null)
        assertNull(viewWithText(list(root), "广州城市书吧"))
        // the first load asks for the checked 默认
        val sorts = root.findViewById<RadioGroup>(R.id.sortGroupLay)!!
        // The checked button's tag names the sort, which is "default" on the first load.
        fun sort() = sorts.findViewById<View>(sorts.checkedRadioButtonId)?.tag
        fun rows() = list(root).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
        fun names() = rows().map { it.findViewById<TextView>(R.id.titleTxv)!!.text.toString() }
        // A sort counts as loaded only when its button is checked and no dialog is showing.
        fun loaded(s: String) = sort() == s && ShadowDialog.getLatestDialog()?.isShowing != true
        assertEquals("default", sort())
        val byDefault = names()
        // 距离: the box's venues, nearest first, each with its distance from the start point
        fun metres() = rows().map { it.findViewById<TextView>(R.id.distanceTxv)!!.text.toString() }
            .map { if (it.endsWith(" km")) it.removeSuffix(" km").toDouble() * 1000 else it.removeSuffix(" m").toDouble() }
        sorts.findViewWithTag<View>("distance").performClick()
        // Nearest-first order is checked by comparing the list with its own sorted copy. At least
        // one non-zero distance rules out every row sitting at the start point.
        assertTrue(waitFor { loaded("distance") && metres().size > 1 && metres() == metres().sorted() && metres().any { it > 0 } })
        assertTrue(viewWithText(list(root), "朝阳区文化馆") != null)
        assertNull(viewWithText(list(root), "徐汇区图书馆"))
        // 默认 again, then 热度 (the visitor centre, last by default, made the most visited)
        val centre = server.records("venues").first { it["id"] == "4008" }
        // The record is replaced rather than edited: venue 4008 is removed and added back with
        // accessNum 900. The finally block restores the original copy.
        server.removeRecord("venues", "4008"); server.addRecord("venues", centre + ("accessNum" to 900))
        try {
            sorts.findViewWithTag<View>("default").performClick()
            assertTrue(waitFor { loaded("default") && names() == byDefault && names().last() == "北京市朝阳区游客中心" })
            sorts.findViewWithTag<View>("hot").performClick()
            // Under hot, the centre moves from last to first and the others keep their default
            // order, which is byDefault without its last name.
            assertTrue(waitFor { loaded("hot") && names() == listOf("北京市朝阳区游客中心") + byDefault.dropLast(1) })
        } finally { server.removeRecord("venues", "4008"); server.addRecord("venues", centre) }
        val types = root.findViewById<RadioGroup>(R.id.typeLay)!!
        types.getChildAt(1).performClick()
        // The second type button switches to activities. The listModTxv label hides and the venue
        // rows go before the activity rows arrive.
        assertTrue(waitFor { root.findViewById<View>(R.id.listModTxv)!!.visibility == View.GONE && viewWithText(list(root), "朝阳区文化馆") == null })
        assertTrue(waitFor { (list(root).adapter?.itemCount ?: 0) > 0 })
        assertNull(viewWithText(list(root), "粤剧欣赏会"))
        val row = list(root).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { viewWithText(it, "新春游园会") != null } }
        // The served activity falls on tomorrow, so num3Txv is compared with today plus one day in
        // ISO form.
        assertEquals(LocalDate.now().plusDays(1).toString(), row.findViewById<TextView>(R.id.num3Txv)!!.text.toString())
    }

    @Test
    fun f2_aSearchedPlaceMovesTheMapAndNoHitSaysSo() {
        val root = openMap()
        val box = root.findViewById<EditText>(R.id.searchEdt)!!
        // The spaces around the name check that the padded query still finds the place.
        box.setText(" 首都图书馆 ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val map = root.findViewById<HomeMapView>(R.id.homeMapView)!!
        // A single hit moves the map centre to that place's coordinates and leaves exactly one row
        // in the list.
        assertTrue(waitFor { map.center == LatLng(39.87, 116.46) && list(root).adapter?.itemCount == 1 })
        assertTrue(viewWithText(list(root), "首都图书馆") != null)
        box.setText("无此地")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitFor { root.findViewById<TextView>(R.id.tv_no_result)!!.visibility == View.VISIBLE })
        // The voice button starts SearchActivity with VOICE_START set instead of listening on this
        // screen.
        root.findViewById<View>(R.id.voiceSearchBtn)!!.performClick()
        val voice = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, voice.component?.className)
        assertTrue(voice.getBooleanExtra("VOICE_START", false))
    }

    @Test
    fun f3_aMarkerCardAndAListRowOpenTheirDetails() {
        val root = openMap()
        val f = (root.context as MainActivity).fragments[3] as HomeFragmentMap
        @Suppress("UNCHECKED_CAST")
        val markers = HomeFragmentMap::class.java.getDeclaredField("markerList").apply { isAccessible = true }.get(f) as Map<Marker, Any>
        val marker = markers.entries.first { (it.value as? MapVenueBean)?.venueName == "朝阳区文化馆" }.key
        @Suppress("UNCHECKED_CAST")
        val click = HomeMapView::class.java.getDeclaredField("markerClickListener").apply { isAccessible = true }
            .get(root.findViewById(R.id.homeMapView)) as (Marker) -> Boolean?
        assertEquals(true, click(marker))
        val card = ShadowDialog.getLatestDialog() as MapVenueDialog
        assertEquals("场馆规模：2000平方米", card.findViewById<TextView>(R.id.sizeTxv)!!.text.toString())
        card.findViewById<View>(R.id.containerLay)!!.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The detail URL sits inside the extras, so the whole extras string is searched for the
        // venue page with resId 4000. The same string is the failure message.
        assertTrue(page.extras.toString(), page.extras.toString().contains("venue-detail.html?resId=4000"))
        root.findViewById<RadioGroup>(R.id.typeLay)!!.getChildAt(1).performClick()
        assertTrue(waitFor { viewWithText(list(root), "朝阳区文化馆") == null && (list(root).adapter?.itemCount ?: 0) > 0 })
        // After the switch to activities the same marker map holds activity beans, so the
        // activity's marker is found there.
        click(markers.entries.first { (it.value as? MapActionBean)?.activityName == "新春游园会" }.key)
        val time = (ShadowDialog.getLatestDialog() as MapActionDialog).findViewById<TextView>(R.id.timeTxv)!!.text.toString()
        // The time line is the label, tomorrow's date, two spaces and 09:00:00.
        assertEquals("活动时间：" + LocalDate.now().plusDays(1) + "  09:00:00", time)
        list(root).getChildAt(0).performClick()
        assertEquals(ActivityDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
