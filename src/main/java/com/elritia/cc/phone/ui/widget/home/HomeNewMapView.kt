/*
 * Hosts an AMap map view inflated from a layout; the owner calls onCreate first, then forwards
 * onResume, onPause, onSaveInstanceState and onDestroy. onCreate turns on the location display and
 * registers the marker-click and camera-finish listeners. The camera jumps to a fix only after
 * setLocationGet arms the one-shot location listener. Each finished camera move goes through
 * cameraChangeListener, which stores centerLocation and calls onCameraMove; on a map that draws
 * nothing, moveTo synthesises that move. getBounds returns the drawn visible region or an estimate
 * around centerLocation.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.layout_home_map.view.*

class HomeNewMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_map, this, true)
    }

    private val aMap by lazy {
        this.mapView.map
    }

    private val myLocationStyle: MyLocationStyle = MyLocationStyle()

    private val markerList = ArrayList<Marker>()

    private var markerClickListener: ((Marker) -> Boolean?)? = null

    private var onLocationGet: ((LatLng) -> Unit)? = null

    private var centerLocation: LatLng? = null

    private var onCameraMove: ((LatLng) -> Unit)? = null

    fun onCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        // initialize my location
        myLocationStyle.apply {
            interval(2000L)
            myLocationType(5)
        }
        aMap?.apply {
            setMyLocationStyle(myLocationStyle)
            isMyLocationEnabled = true
        }
        // listening marker click
        aMap?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                return markerClickListener?.invoke(marker) ?: true
            }
        })
        // listening map move
        aMap?.addOnCameraChangeListener(cameraChangeListener)
    }

    fun moveTo(latLng: LatLng) {
        aMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latLng.latitude, latLng.longitude), 13f
            )
        )
        // Reports at once, at zoom 13, only when the map is not drawing; otherwise the animation's
        // finish does it.
        reportIfUnrendered(latLng)
    }

    // A map that draws nothing (no GL surface, e.g. off a device) never finishes a camera move, so
    // the move is reported here at once.
    private val isRendered: Boolean get() = aMap.isRendered()

    private fun reportIfUnrendered(latLng: LatLng) {
        if (!isRendered) cameraChangeListener.onCameraChangeFinish(CameraPosition(latLng, 13f, 0f, 0f))
    }

    private fun unrenderedBounds(): LatLngBounds? = centerLocation?.let { unrenderedBounds(aMap, it, width, height) }

    fun setOnMarkerClick(call: (Marker) -> Boolean?) {
        this.markerClickListener = call
    }

    // Registers the location listener here rather than in onCreate, so the camera snaps to the
    // first fix only for a host that asks for it.
    fun setLocationGet(call: (LatLng) -> Unit) {
        this.onLocationGet = call
        // The listener removes itself after one fix, so calling this again later re-arms it for
        // the next fix; the callback is replaced each time.
        aMap?.addOnMyLocationChangeListener(locationChangeListener)
    }

    fun setCameraMove(call: (LatLng) -> Unit) {
        this.onCameraMove = call
    }

    fun cleanAllMarker() {
        markerList.forEach {
            it.remove()
        }
        markerList.clear()
    }

    fun addMarker(options: MarkerOptions): Marker {
        // Kept in markerList so cleanAllMarker can remove it; markers added any other way are not
        // tracked.
        val marker = aMap.addMarker(options)
        markerList.add(marker)
        return marker
    }

    fun getCenter(): LatLng? {
        return centerLocation
    }

    fun getBounds(): LatLngBounds? {
        // On an undrawn map with no reported centre yet, this returns null.
        return if (isRendered) aMap?.projection?.visibleRegion?.latLngBounds else unrenderedBounds()
    }

    private val locationChangeListener = object : AMap.OnMyLocationChangeListener {
        override fun onMyLocationChange(location: Location) {
            val latLng = LatLng(location.latitude, location.longitude)
            // Jumps to the fix without animation at zoom 13 before handing it to the host.
            aMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng, 13f
                )
            )
            onLocationGet?.invoke(latLng)
            // only the first location update is needed, so the listener removes itself
            aMap?.removeOnMyLocationChangeListener(this)
        }
    }

    private val cameraChangeListener = object : AMap.OnCameraChangeListener {
        override fun onCameraChange(p0: CameraPosition?) {
            // do nothing
        }

        override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
            // Drops a repeat of the current centre; the first report always passes because
            // centerLocation starts null.
            if (centerLocation != null && centerLocation == cameraPosition?.target) {
                return
            }
            centerLocation = cameraPosition?.target
            // A finish with a null position or target throws here.
            onCameraMove?.invoke(centerLocation!!)
        }
    }

    // Each lifecycle method only forwards to the inner map view, so the host must call it from its
    // own matching callback.
    fun onResume() {
        mapView.onResume()
    }

    fun onPause() {
        mapView.onPause()
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    fun onDestroy() {
        mapView.onDestroy()
    }
}
