/*
 * Drives the city-selection screen: it grants location permissions, waits for the city list,
 * filters it by typing in the search box and taps a result. It then checks that the choice is
 * stored in InfoBiz, is posted on the "select_city_event" bus channel, and that the screen
 * finishes. InfoBiz keeps the city after the test, so the test puts back the whole-country values
 * at its end. A second test measures RatioImageView at a fixed width with an unspecified height
 * and checks the height derived from its ratio.
 */
package com.elritia.cc.phone.city

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport
import com.elritia.cc.phone.mine.MineSupport.tap
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.ui.activity.CitySelectActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.library_citypicker.model.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** D1 pick a city (the app's theme and the city database as the screen reads them); RatioImageView's ratio from its XML attributes. */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {
    companion object {
        /**
         * Reading MineSupport.server here starts the shared server before the first activity is
         * built, so the screen's requests have somewhere to go.
         */
        @BeforeClass @JvmStatic fun backend() { MineSupport.server }
    }

    @Test
    fun listSearchThenPickStoresAndPostsTheCity() {
        // Both location permissions are granted up front so the screen does not stop at a
        // permission request before it loads its list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val a = Robolectric.buildActivity(CitySelectActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rv_city)!!
        // The adapter appears only after the city data has loaded, so the search waits for it.
        assertTrue(waitFor { list.adapter != null })
        var posted: Any? = null
        // The observer is registered before the tap so the posted city is caught; posted stays
        // null if nothing is posted.
        LiveEventBus.get<Any>("select_city_event").observeForever { posted = it }
        val box = a.findViewById<EditText>(R.id.cp_search_box)!!
        // A query that matches no city must bring up the empty view.
        box.setText("无此城")
        assertTrue(waitFor { a.findViewById<View>(R.id.cp_empty_view)!!.visibility == View.VISIBLE })
        // A pinyin query must match 杭州市 and hide the empty view again; both are checked in one
        // wait.
        box.setText("hangzhou")
        assertTrue(waitFor { a.findViewById<View>(R.id.cp_empty_view)!!.visibility == View.GONE && viewWithText(list, "杭州市") != null })
        tap(viewWithText(list, "杭州市")!!)
        assertEquals("杭州市", InfoBiz.getCityName())
        assertEquals("杭州市", (posted as City).name)
        assertTrue(a.isFinishing)
        // the stored city outlives the test: later tests' lists are for the whole country again
        InfoBiz.setCityID("0")
        InfoBiz.setCityName("全国")
    }

    @Test
    fun ratioImageViewTakesItsHeightFromItsWidth() {
        // The attribute set plays the part of XML ratio attributes 16:9; at an exact width of 320
        // and an unspecified height the view measures 320 × 9 / 16 = 180.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio_width, "16").addAttribute(R.attr.ratio_height, "9").build()
        val v = RatioImageView(RuntimeEnvironment.getApplication(), attrs)
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(180, v.measuredHeight)
        v.layout(0, 0, 320, 180)
        v.setRatio(4f, 3f) // a new ratio on a laid-out view is measured again
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // With 4:3 the same width gives 320 × 3 / 4 = 240.
        assertEquals(240, v.measuredHeight)
    }
}
