/*
 * Hosts an AMap map view inflated from a layout and gives its owner the centre, bounds, markers
 * and callbacks. The owner calls onCreate first, then forwards onResume, onPause,
 * onSaveInstanceState and onDestroy. Every finished camera move goes through cameraChangeListener,
 * which stores centerLocation and calls onCameraMove. This holds whether the move is real or
 * synthesised for a map that draws nothing. bounds reads the drawn visible region, or else
 * estimates one from centerLocation and the view size.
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

class HomeMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_map, this, true)
    }

    private val aMap by lazy {
        this.mapView.map
    }

    private val myLocationStyle: MyLocationStyle = MyLocationStyle()

    // Holds only markers made through addMarker, so cleanAllMarker removes those and leaves any
    // others on the map.
    private val markerList = ArrayList<Marker>()

    private var markerClickListener: ((Marker) -> Boolean?)? = null

    private var onLocationGet: ((LatLng) -> Unit)? = null

    // Target of the last reported camera move; it is null until the first one, so center and the
    // estimated bounds are null until then.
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
        // Added once; the listener removes itself after the first fix, so later fixes neither move
        // the camera nor call onLocationGet.
        aMap?.addOnMyLocationChangeListener(locationChangeListener)
        // listening marker click
        aMap?.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // With no listener set, or one that returns null, the click counts as handled.
                return markerClickListener?.invoke(marker) ?: true
            }
        })
        // listening map move
        aMap?.addOnCameraChangeListener(cameraChangeListener)
        // Without a rendered map the camera never reports; its starting target stands in for the first move.
        post { aMap?.cameraPosition?.target?.let { reportIfUnrendered(it) } }
    }

    fun moveTo(latLng: LatLng) {
        aMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(latLng.latitude, latLng.longitude), 13f
            )
        )
        // When the map is drawn, the new centre arrives through onCameraChangeFinish after the
        // animation; when it is not, the centre is reported at once with zoom 13.
        reportIfUnrendered(latLng)
    }

    // A map that draws nothing (no GL surface, e.g. off a device) never finishes a camera move, so
    // the move is reported here at once.
    private val isRendered: Boolean get() = aMap.isRendered()

    private fun reportIfUnrendered(latLng: LatLng) {
        // Routes through the same listener, so a target equal to the current centre is not
        // reported twice.
        if (!isRendered) cameraChangeListener.onCameraChangeFinish(CameraPosition(latLng, 13f, 0f, 0f))
    }

    private fun unrenderedBounds(): LatLngBounds? = centerLocation?.let { unrenderedBounds(aMap, it, width, height) }

    fun setOnMarkerClick(call: (Marker) -> Boolean?) {
        this.markerClickListener = call
    }

    fun setLocationGet(call: (LatLng) -> Unit) {
        this.onLocationGet = call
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
        val marker = aMap.addMarker(options)
        markerList.add(marker)
        return marker
    }

    val center: LatLng?
        get() = centerLocation

    val bounds: LatLngBounds?
        get() = if (isRendered) aMap?.projection?.visibleRegion?.latLngBounds else unrenderedBounds()

    private val locationChangeListener = object : AMap.OnMyLocationChangeListener {
        override fun onMyLocationChange(location: Location) {
            val latLng = LatLng(location.latitude, location.longitude)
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
            // Drops a repeat: if the centre is (30.0, 120.0) and a move finishes at (30.0, 120.0),
            // onCameraMove is not called. The first report always passes because centerLocation
            // starts null.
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

/** A map that has drawn has a visible region; one that draws nothing (no GL surface) has the empty box. */
internal fun AMap?.isRendered(): Boolean =
    this?.projection?.visibleRegion?.latLngBounds?.let { it.southwest != it.northeast } == true

/** The box a view of this size shows at the camera's zoom around [c] (256 px tiles), for a map that has not drawn. */
internal fun unrenderedBounds(aMap: AMap?, c: LatLng, width: Int, height: Int): LatLngBounds {
    // With no map or camera position, the zoom falls back to 13.
    val zoom = (aMap?.cameraPosition?.zoom ?: 13f).toDouble()
    // Before layout the view has zero size, so a 1080 by 1920 view is assumed.
    val w = if (width > 0) width else 1080
    val h = if (height > 0) height else 1920
    // At zoom 13 a 1080 px wide view spans 1080 x 360 / (256 x 8192), about 0.185 degrees of
    // longitude.
    val lonSpan = w * 360.0 / (256 * Math.pow(2.0, zoom))
    // Scales by the view's aspect ratio and the cosine of the latitude: 1920 by 1080 at latitude
    // 30 gives 0.185 x 1.778 x 0.866, about 0.285 degrees.
    val latSpan = lonSpan * h / w * Math.cos(Math.toRadians(c.latitude))
    return LatLngBounds(
        LatLng(c.latitude - latSpan / 2, c.longitude - lonSpan / 2),
        LatLng(c.latitude + latSpan / 2, c.longitude + lonSpan / 2)
    )
}
