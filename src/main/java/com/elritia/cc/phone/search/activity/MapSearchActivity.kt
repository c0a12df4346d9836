/*
 * Shows a map centred on coordinates passed in the intent. Three seconds after each resume, it
 * queries the venues inside the map's visible bounds, filtered by the passed venue name. Each
 * non-empty result replaces both the map markers and the list rows. Tapping a row recentres the
 * map and opens a venue dialog, and a child click opens a web page by venue id. The activity
 * forwards its lifecycle calls to the map view.
 */
package com.elritia.cc.phone.search.activity

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.home.map.MapVenueBean
import com.elritia.cc.phone.bean.home.map.MapVenueListBean
import com.elritia.cc.phone.biz.MapBiz
import com.elritia.cc.phone.ui.adapter.home.home.MapListAdapter
import com.elritia.cc.phone.ui.dialog.MapSerachVenueDialog
import com.elritia.cc.phone.ui.widget.home.HomeNewMapView
import com.elritia.cc.phone.util.GPSUtils
import com.elritia.cc.phone.util.JumpUtil
import java.util.Timer
import java.util.TimerTask

class MapSearchActivity : BaseStatisticActivity() {
    var stringExtra: String = ""
    /**
     * Pairs each marker placed by addPointToMap with its bean, and is cleared together with the
     * map's markers, so entries never outlive their markers.
     */
    private val markerList = hashMapOf<Marker, Any>()
    private val listData = arrayListOf<MapVenueBean>()
    /**
     * The adapter is built on listData itself, so changing listData and then calling
     * notifyDataSetChanged is what refreshes the list.
     */
    private val listAdapt = MapListAdapter(listData)
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_search)
        findViewById<HomeNewMapView>(R.id.homeMapView).onCreate(savedInstanceState)
        stringExtra = intent.getStringExtra("VENUE_NAME")!!
        if (intent.getStringExtra("VENUE_NAME")!!.isNotEmpty()) {
            findViewById<TextView>(R.id.show_text).text=stringExtra
        }
        findViewById<HomeNewMapView>(R.id.homeMapView).moveTo(
            LatLng(
                intent.getStringExtra("centerPointLat")!!.toDouble(),
                intent.getStringExtra("centerPointLon")!!.toDouble()
            )
        )
        initView()
    }

    private fun initData() {
        // onResume can run many times, so any earlier timer is cancelled first, leaving at most
        // one pending query.
        timer?.cancel()
        timer = Timer()
        // The task runs once, 3000 ms after scheduling, on the Timer's own thread rather than the
        // main thread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val latlnt =
                    findViewById<HomeNewMapView>(R.id.homeMapView).getBounds()?.southwest?.latitude
                Log.e("1111111", latlnt.toString())
                data()
            }
        }, 3000)
    }

    private fun data() {
        var listBean: MapVenueListBean? = null
        createObservable {
            // The argument order is southwest latitude, northeast longitude, centre longitude,
            // centre latitude, northeast latitude, southwest longitude, then the name. If
            // getBounds() returns null, each bound is passed as the string "null".
            listBean = MapBiz.getMapVenueBannerList(
                findViewById<HomeNewMapView>(R.id.homeMapView).getBounds()?.southwest?.latitude.toString(),
                findViewById<HomeNewMapView>(R.id.homeMapView).getBounds()?.northeast?.longitude.toString(),
                intent.getStringExtra("centerPointLon")!!.toString(),
                intent.getStringExtra("centerPointLat")!!.toString(),
                findViewById<HomeNewMapView>(R.id.homeMapView).getBounds()?.northeast?.latitude.toString(),
                findViewById<HomeNewMapView>(R.id.homeMapView).getBounds()?.southwest?.longitude.toString(),
                stringExtra
            )
        }.bind(this@MapSearchActivity, {
            // A null result or null returnData hides the list. An empty returnData shows it, but
            // initListData returns early, so the previous rows and markers stay.
            if (listBean == null) {
                findViewById<RecyclerView>(R.id.list_recyler)?.setGone()
            } else {
                listBean?.returnData?.let {
                    findViewById<RecyclerView>(R.id.list_recyler)?.setVisible()
                    initListData(it)
                } ?: kotlin.run {
                    findViewById<RecyclerView>(R.id.list_recyler)?.setGone()
                }
            }
        }, { })
    }

    private fun initListData(list: List<MapVenueBean>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        //更新遍历数据，更新标点
        addPointToMap(list)
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
    }

    private fun addPointToMap(vList: List<MapVenueBean>?) {
        findViewById<HomeNewMapView>(R.id.homeMapView).cleanAllMarker()
        markerList.clear()
        val builder = LatLngBounds.Builder()
        vList?.forEachIndexed { index, bean ->
            val pointArray = bean.pointArray
            // pointArray is read as [longitude, latitude]: index 1 becomes the latitude and index
            // 0 the longitude. Entries without exactly two items, or with text that does not
            // parse, get no marker. The point is converted with GPSUtils.convertFromBaidu before
            // it is placed.
            if (pointArray != null && pointArray.size == 2) {
                pointArray[1].toDoubleOrNull()
                    ?.let {
                        pointArray[0].toDoubleOrNull()?.let { lng ->
                            GPSUtils.convertFromBaidu(LatLng(it, lng))
                                .let(MarkerOptions()::position)
                                .title(bean.venueName ?: "场馆")
                                .let(findViewById<HomeNewMapView>(R.id.homeMapView)::addMarker)
                                .let {
                                    builder.include(it.position)
                                    markerList[it] = bean
                                }

                        }

                    }

            }
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.list_recyler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list_recyler).adapter = listAdapt
        listAdapt.setItemClick { _, bean ->
            val lat = bean.latitude?.toDoubleOrNull()
            val lng = bean.longitude?.toDoubleOrNull()
            if (lat != null && lng != null) {
                findViewById<HomeNewMapView>(R.id.homeMapView).moveTo(
                    GPSUtils.convertFromBaidu(
                        LatLng(lat, lng)
                    )
                )
            }
            MapSerachVenueDialog(this, bean).show()
        }
        listAdapt.setOnItemLLChildClickListener(object : MapListAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, record: MapVenueBean?) {
                // Beans without an id do nothing on a child click.
                record?.id?.let { it1 ->
                    JumpUtil.startWebViewVenueRmkcActivity(
                        this@MapSearchActivity.applicationContext,
                        it1
                    )
                }
            }
        })
        findViewById<ImageView>(R.id.icon_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.icon_close).setOnClickListener {
            finish()
        }

    }


    override fun onResume() {
        super.onResume()
        findViewById<HomeNewMapView>(R.id.homeMapView).onResume()

        initData()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops a query that has not yet fired from running while the activity is
        // paused; onResume schedules a new one.
        timer?.cancel()

        findViewById<HomeNewMapView>(R.id.homeMapView).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<HomeNewMapView>(R.id.homeMapView).onSaveInstanceState(outState)
    }

}
