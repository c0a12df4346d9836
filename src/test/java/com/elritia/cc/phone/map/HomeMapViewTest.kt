package com.elritia.cc.phone.map

import android.os.Looper
import com.amap.api.maps.model.LatLng
import com.elritia.cc.phone.ui.widget.home.HomeMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The map tab's map off a device (AMap draws nothing): a move to a search hit is reported and gives a box around it. */
@RunWith(RobolectricTestRunner::class)
class HomeMapViewTest {
    @Test
    fun moveReportsCentreAndBoxWithoutRenderedMap() {
        val map = HomeMapView(RuntimeEnvironment.getApplication())
        val moves = ArrayList<LatLng>()
        map.setCameraMove { moves.add(it) }
        map.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val hit = LatLng(39.92, 116.48)
        map.moveTo(hit)
        assertEquals(hit, moves.last())
        assertEquals(hit, map.center)
        val box = map.bounds!!
        assertTrue(box.toString(), box.contains(hit) && box.southwest.latitude < 39.9 && box.northeast.longitude > 116.5)
    }
}
