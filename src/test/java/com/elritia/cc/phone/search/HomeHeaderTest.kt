/*
 * Checks the home header: the located-city switch, the question and voice search, the classic
 * search with hot words and history, and the all-channels page, against the shared test server.
 * locate feeds a location fix by reaching through LocationUtil and AMapLocationClient with
 * reflection to the registered listeners, then puts back the stored coordinates. Several tests
 * change global state through InfoBiz or SPUtils. d2 resets the city at its end so later tests
 * list for the whole country. search types a word and fires the keyboard's search action, and row
 * and laidOut pick list rows by text.
 */
package com.elritia.cc.phone.search

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.library_baiduspeech.BaiduASRDialog
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.phone.R
import com.elritia.cc.phone.location.LocationUtil
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.search.activity.SearchYuYiActivity
import com.elritia.cc.phone.ui.activity.AllPinDaoActivity
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welberel.library_base.InfoBiz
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
import org.robolectric.shadows.ShadowDialog

/** D2 the located-city switch, D4 the typed question and the mic, D5 the classic search with hot words and history, D6 all channels. */
@RunWith(RobolectricTestRunner::class)
class HomeHeaderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Measures with unspecified specs and a fixed 1080×1920 layout so the list's rows exist as
     * children.
     */
    private fun laidOut(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    /** The list row showing [text]. */
    private fun row(rv: RecyclerView, text: String) = (0 until rv.childCount).map { rv.getChildAt(it) }.first { viewWithText(it, text) != null }

    private fun search(a: Activity, word: String) {
        val et = a.findViewById<EditText>(R.id.et_search)!!
        et.setText(word)
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor action listener,
        // as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** AMap locates nothing here (no location service, no network): the fix it would report goes to the listener the app gave it. */
    private fun locate(adCode: String, district: String) {
        // Walks LocationUtil.instance's private locationClient, then that client's field b, then
        // that object's field e, read as the list of registered location listeners.
        val client = LocationUtil::class.java.getDeclaredField("locationClient").apply { isAccessible = true }.get(LocationUtil.instance)
        val manager = AMapLocationClient::class.java.getDeclaredField("b").apply { isAccessible = true }.get(client)
        @Suppress("UNCHECKED_CAST")
        val listeners = manager.javaClass.getDeclaredField("e").apply { isAccessible = true }.get(manager) as List<AMapLocationListener>
        // The listener list is a live reference, so the wait ends once the app has registered its
        // listener.
        assertTrue(waitFor { listeners.isNotEmpty() })
        // errorCode 0 is set along with the area code and district the test wants.
        val fix = AMapLocation("lbs").apply { errorCode = 0; this.adCode = adCode; this.district = district }
        // The stored coordinates are saved before the fix is delivered, so they can be put back
        // afterwards.
        val (lat, lng) = InfoBiz.latitude to InfoBiz.longitude
        listeners.forEach { it.onLocationChanged(fix) }
        // the made-up fix has no coordinates: keep the stored ones, which later tests' map lists use
        InfoBiz.setLocation(lat.toDoubleOrNull(), lng.toDoubleOrNull())
    }

    /**
     * Takes the first showing AlertDialog and throws if there is none, so the test fails when no
     * switch is offered.
     */
    private fun switchDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().first { it.isShowing }

    @Test
    fun d2_aLocatedOtherCityIsOfferedOnFirstResumeAndByTheLocationIcon() {
        // Location permissions are granted before MainActivity starts so that the header may
        // locate.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The selected city "0" differs from the located city 330100, so the first resume must
        // offer a switch to it.
        InfoBiz.setCityID("0")
        InfoBiz.setCurrentCityID("330100")
        InfoBiz.setCurrentCityName("杭州市")
        var posted: Any? = null
        // observeForever records the event posted when a city is chosen, so the test can check
        // that it is a City.
        LiveEventBus.get<Any>("select_city_event").observeForever { posted = it }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() runs the first resume, which must already have shown the switch dialog.
        val ask = switchDialog()
        assertEquals("定位到你在杭州市,是否切换至该城市？", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { posted is City })
        // Accepting stores the located city's id and name and shows the name in the home header of
        // fragments[2].
        assertEquals("330100", InfoBiz.getCityID())
        assertEquals("杭州市", InfoBiz.getCityName())
        assertEquals("杭州市", main.fragments[2]!!.view!!.findViewById<TextView>(R.id.address)!!.text.toString())

        // The location icon starts a new locate; locate then delivers a district-level fix, so a
        // second offer names the district.
        main.fragments[2]!!.view!!.findViewById<View>(R.id.iv_location_refresh)!!.performClick()
        locate("330106", "西湖区")
        val again = switchDialog()
        assertEquals("定位到你在西湖区,是否切换至该城市？", again.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // tap is used here so the result has settled before the stored id and the header text are
        // read.
        tap(again.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("330106", InfoBiz.getCityID())
        assertEquals("西湖区", main.fragments[2]!!.view!!.findViewById<TextView>(R.id.address)!!.text.toString())
        // the stored city outlives the test: later tests' lists are for the whole country again
        InfoBiz.setCityID("0")
        // Both the id and the name are reset.
        InfoBiz.setCityName("全国")
    }

    @Test
    fun d4_aTypedQuestionShowsItsAnswers() {
        val a = Robolectric.buildActivity(SearchYuYiActivity::class.java).setup().get()
        // The screen is ready once its recommendation list has items.
        assertTrue(waitFor { (a.findViewById<RecyclerView>(R.id.rv_recommend)!!.adapter?.itemCount ?: 0) > 0 })
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        a.findViewById<View>(R.id.iv_voice_search)!!.performClick()
        // With RECORD_AUDIO granted, the mic must open the speech dialog.
        assertTrue(ShadowDialog.getLatestDialog() is BaiduASRDialog)
        // A blank query must leave the history and hot-word layout showing instead of searching.
        search(a, "  ")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_history_hot)!!.visibility)
        // A trailing newline still searches; the result header text and a non-empty result list
        // confirm it.
        search(a, "京剧\n")
        assertTrue(waitFor { a.findViewById<TextView>(R.id.tv_search_result)!!.text.startsWith("搜索出相关") })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layout_search_result)!!.visibility)
        assertTrue((a.findViewById<RefreshRecyclerView>(R.id.rv_result)!!.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun d5_aHotWordSearchesAndTopsTheHistory() {
        // Seeds a full history of ten words, 词1 to 词10, oldest last.
        SPUtils.getInstance().put("SEARCH_HISTORY_LIST", Gson().toJson((1..10).map { "词$it" }))
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertTrue(waitFor { viewWithText(laidOut(a, R.id.rv_search_hot), "京剧") != null })
        // Tapping a hot word runs a search for it and adds it to the history.
        tap(row(laidOut(a, R.id.rv_search_hot), "京剧"))
        assertTrue(waitFor { a.findViewById<View>(R.id.layout_search_result)!!.visibility == View.VISIBLE })
        assertTrue((a.findViewById<RefreshRecyclerView>(R.id.rv_result)!!.adapter?.itemCount ?: 0) > 0)
        val live = row(a.findViewById<RefreshRecyclerView>(R.id.rv_result)!!.recyclerView!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }, "京剧《空城计》直播")
        // The live result must carry the live tag, and tapping it opens its detail page with resId
        // 2000.
        assertEquals("直播", live.findViewById<TextView>(R.id.tv_tag)!!.text.toString())
        tap(live)
        assertTrue(shadowOf(a).nextStartedActivity.getStringExtra("URL")!!.endsWith("live-details.html?resId=2000"))
        search(a, "词5")
        // the search (and, with no results, the recommendations) ends with the progress dialog dismissed
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing != true })
        val history = Gson().fromJson(SPUtils.getInstance().getString("SEARCH_HISTORY_LIST"), Array<String>::class.java).toList()
        // The history holds ten words, newest first, with repeats moved to the front: the hot word
        // gives 京剧 followed by 词1 to 词9, dropping 词10, and then searching 词5 moves it to the
        // front.
        assertEquals(listOf("词5", "京剧", "词1", "词2", "词3", "词4", "词6", "词7", "词8", "词9"), history)
    }

    @Test
    fun d6_channelsOpenTheirHomeTabOrPage() {
        val a = Robolectric.buildActivity(AllPinDaoActivity::class.java).setup().get()
        // Exactly eight channels are expected.
        assertTrue(waitFor { a.findViewById<RecyclerView>(R.id.menu_recyler_view)!!.adapter?.itemCount == 8 })
        tap(row(laidOut(a, R.id.menu_recyler_view), "游华夏"))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // A web channel starts WebViewActivity, whose extras must name the column page.
        assertTrue(page.extras.toString().contains("column-282607.html"))
        tap(row(laidOut(a, R.id.menu_recyler_view), "逛场馆"))
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // A native channel reopens MainActivity with main_curr 2 and home_curr 4 and finishes the
        // channel page.
        assertEquals(2, home.getIntExtra("main_curr", -1))
        assertEquals(4, home.getIntExtra("home_curr", -1))
        assertTrue(a.isFinishing)
    }
}
