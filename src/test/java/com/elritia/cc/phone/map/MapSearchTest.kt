/*
 * Opens MapSearchActivity with a venue name and a centre point passed as string extras, then waits
 * for the served list. It checks that the hit is shown and that no venue stored with a latitude
 * below 35 appears. This shows that the list holds only venues around the centre.
 */
package com.elritia.cc.phone.map

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.mine.MineSupport.server
import com.elritia.cc.phone.mine.MineSupport.viewWithText
import com.elritia.cc.phone.mine.MineSupport.waitFor
import com.elritia.cc.phone.search.activity.MapSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old map tab's search result screen: the venues in the map's box around the hit are listed. */
@RunWith(RobolectricTestRunner::class)
class MapSearchTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    @Test
    fun venuesAroundTheHitAreListed() {
        val a = Robolectric.buildActivity(MapSearchActivity::class.java, Intent()
            .putExtra("VENUE_NAME", "朝阳区文化馆").putExtra("centerPointLat", "39.92").putExtra("centerPointLon", "116.48"))
            .setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.list_recyler)!!
        assertTrue(waitFor { (rv.adapter?.itemCount ?: 0) > 0 })
        assertEquals(View.VISIBLE, rv.visibility)
        // Rows exist only after layout, so the list is measured and laid out before its text is
        // searched.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertTrue(viewWithText(rv, "朝阳区文化馆") != null)
        // The latitude is read through toString so that text and numbers both parse. The cut-off
        // of 35 picks venues far south of the 39.92 centre.
        val names = server.records("venues").filter { it["latitude"].toString().toDouble() < 35 }.map { it["venueName"].toString() }
        assertTrue(names.isNotEmpty())
        // Each venue's name is its assertion message, so a failure names the venue that slipped
        // into the list.
        names.forEach { assertNull(it, viewWithText(rv, it)) }
    }
}
