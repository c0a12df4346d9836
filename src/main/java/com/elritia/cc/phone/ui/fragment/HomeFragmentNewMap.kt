/*
 * Shows a map with a draggable panel of lists over it, and sets the map and panel up only after
 * the location permission request returns. init loads three side lists in the background and wires
 * the search field, the panel drag, and the map callbacks. The first camera move calls
 * refreshList, which loads venues or activities for the visible map area into the shared
 * recyclerView. It also places one marker per located item and records each in markerList, so a
 * marker tap opens the matching dialog. The panel's position is the top margin held in
 * pullLayoutManager, set either by finger drag or by a short animation between minMargin and
 * maxMargin.
 */
package com.elritia.cc.phone.ui.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.hideSoftKeyboard
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.MapActionBean
import com.elritia.cc.phone.bean.MapActionPageBean
import com.elritia.cc.phone.bean.MapVenueBean
import com.elritia.cc.phone.bean.MapVenuePageBean
import com.elritia.cc.phone.bean.PageHelp
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.map.FjrmBean
import com.elritia.cc.phone.bean.home.map.MapFjrmListBean
import com.elritia.cc.phone.biz.MapBiz
import com.elritia.cc.phone.search.activity.MapSearchActivity
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.ActivityDetailActivity
import com.elritia.cc.phone.ui.adapter.home.MapActionListAdapt
import com.elritia.cc.phone.ui.adapter.home.MapVenueListAdapt
import com.elritia.cc.phone.ui.adapter.home.home.MapFjmsAdapter
import com.elritia.cc.phone.ui.adapter.home.home.MapWntjAdapter
import com.elritia.cc.phone.ui.dialog.MapActionDialog
import com.elritia.cc.phone.ui.dialog.MapVenueDialog
import com.elritia.cc.phone.util.GPSUtils
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.manager.AutoHeightLayoutManager
import kotlinx.android.synthetic.main.fragment_home_new_map.*
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Map lifecycle calls are passed on to homeMapView, and the panel state lives in the fields below.
 */
class HomeFragmentNewMap : BaseStatisticFragment() {
    /**
     * Raw screen Y of the finger at ACTION_DOWN; each ACTION_MOVE measures its drag distance from
     * this point.
     */
    private var pressPointY = 0f
    /**
     * Panel top margin at ACTION_DOWN; drag offsets are added to it, and the release logic uses it
     * to tell which end the drag started from.
     */
    private var marginTopPressDown: Int = 0
    /**
     * One LayoutParams instance that is reused throughout; its topMargin is the panel position,
     * and it is reassigned to pullRootLay after every change so the new margin takes effect.
     */
    private val pullLayoutManager = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * Which end the panel was last sent to: true means minMargin (pulled up), false means
     * maxMargin.
     */
    private var isPullTop = false
    /**
     * Only one snap animation runs at a time; it is cancelled before a new one starts and when a
     * new touch begins.
     */
    private var animation: ValueAnimator? = null
    /**
     * Set by showTab to the tab index last requested.
     */
    internal var initIndex = 0
    internal var maxMargin = 0f
    /**
     * Set after layout to minus searchLay's height, so at minMargin the panel's top sits that far
     * above its parent.
     */
    internal var minMargin =0f


    override fun getLayoutId(): Int = R.layout.fragment_home_new_map

    /**
     * Map and list setup waits for the permission callback, so no views are wired until the user
     * answers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("mapPage")
        setPageTitle("地图")
        checkPermission(savedInstanceState)
    }

    private fun checkPermission(savedInstanceState: Bundle?) {
        // Asks for fine and coarse location together; one of the two callbacks below runs after
        // the request.
        PermissionUtils.permission(
            *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        ).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                for (i in permissionsGranted) {
                    println("打开的权限:$i")
                }
                // This check only decides whether to log; setup runs in either case.
                val isOpenMap = permissionsGranted.any { it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION }
                if (isOpenMap) {
                    LogUtils.i("开始定位服务...")
                }
                // init runs from both onGranted and onDenied, so the map and lists are set up
                // whether or not location is allowed.
                init(savedInstanceState)
            }

            override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                for (i in permissionsDenied) {
                    println("禁止的权限:$i")
                    Toast.makeText(activity, "请打开定位权限", Toast.LENGTH_SHORT).show()
                }
                init(savedInstanceState)
            }
        }).request()
    }

    /**
     * Needs the inflated layout, because every view here is reached through the synthetic layout
     * references.
     */
    private fun init(savedInstanceState: Bundle?) {

        map_fjrm_recycler.layoutManager = AutoHeightLayoutManager(requireContext())
        map_fjrm_recycler.adapter = fjmsAdapt
        // A tapped item with a null logicSourceId is ignored; otherwise it opens a web page using
        // its type and publishAppUrl.
        fjmsAdapt.setItemClick { i, fjrmBean ->
            fjrmBean.logicSourceId?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    fjrmBean.resourceTypeDic,
                    it,
                    null,
                    publishAppUrl = fjrmBean.publishAppUrl
                )
            }
        }

        map_wntj_recycler.layoutManager = LinearLayoutManager(context)
        map_wntj_recycler.adapter = wntjAdapt
        wntjAdapt.setItemClick { i, fjrmBean ->
            fjrmBean.logicSourceId?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    fjrmBean.resourceTypeDic,
                    it,
                    null,
                    publishAppUrl = fjrmBean.publishAppUrl
                )
            }
        }

        // The background block stores its result in this local variable, and the success lambda
        // reads it. A null bean or a null returnData hides map_page_view, and errors only print a
        // stack trace.
        var dfyzqListBean: BannerNewListBean? = null
        createObservable {
            dfyzqListBean = MapBiz.getDfyzqList()
        }.bind(this, {
            if (dfyzqListBean == null) {
                map_page_view?.setGone()
            } else {
                val list = dfyzqListBean?.returnData
                if (list == null) {
                    map_page_view?.setGone()
                } else {
                    map_page_view?.setVisible()
                    map_page_view?.setList(list)
                }
            }
        }, { it.printStackTrace() })

        // Same pattern as above; an empty but non-null list keeps the recycler visible, and
        // initFjms then leaves the old rows in place.
        var fjmsListBean: MapFjrmListBean? = null
        createObservable {
            fjmsListBean = MapBiz.getFjmsList()
        }.bind(this, {
            if (fjmsListBean == null) {
                map_fjrm_recycler?.setGone()
            } else {
                val list = fjmsListBean?.returnData
                if (list == null) {
                    map_fjrm_recycler?.setGone()
                } else {
                    map_fjrm_recycler?.setVisible()
                    initFjms(list)
                }
            }
        }, { it.printStackTrace() })

        // Same pattern for the second recommendation list, filled through initWntj.
        var wntjListBean: MapFjrmListBean? = null
        createObservable {
            wntjListBean = MapBiz.getWntjList()
        }.bind(this, {
            if (wntjListBean == null) {
                map_wntj_recycler?.setGone()
            } else {
                val list = wntjListBean?.returnData
                if (list == null) {
                    map_wntj_recycler?.setGone()
                } else {
                    map_wntj_recycler?.setVisible()
                    initWntj(list)
                }
            }
        }, { it.printStackTrace() })

        // No adapter is set here; refreshList attaches the venue or activity adapter to match the
        // mode it loads.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        voiceSearchBtn.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("VOICE_START", true))
        }
        // Searches only on the IME search action or an Enter key-down, and returns true so the
        // editor action is always consumed.
        searchEdt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                searchKey()
            }
            true
        }
        // The first tap-up pulls the panel to the top; returning false still lets the EditText
        // take focus and open the keyboard.
        searchEdt.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (!isPullTop) {
                    isPullTop = true
                    startAutoScroll(isPullTop)
                }
            }
            false
        }
        searchLay.setOnClickListener {
            if (!isPullTop) {
                isPullTop = true
                startAutoScroll(isPullTop)
            }
        }
        // Consumes clicks so they don't reach the map underneath
        pullRootLay.setOnClickListener { }
        // Posted so the views are measured before their heights are read. The panel snaps to
        // maxMargin, and dragging is enabled only after that, once llTabZj's height is
        // non-negative.
        pullRootLay.post {
            minMargin = -searchLay.height.toFloat()
            llTabZj.height.also {
                if (it < 0)
                    return@also
                startAutoScroll(false)
                pullRootLay.setOnTouchListener(pullLayTouchListener)
            }
        }
        showProgress("正在定位...")
        // The map view needs the saved state in onCreate, before any marker or camera call.
        homeMapView.onCreate(savedInstanceState)
        // Each location fix updates myLatLng, which refreshList and searchKey prefer over the map
        // centre.
        homeMapView.setLocationGet { myLatLng = it }
        // Only the first camera move loads the lists; later pans do not reload them.
        homeMapView.setCameraMove {
            if (isFirstMoveMap) {
                refreshList()
                isFirstMoveMap = false
            }
        }
        // A marker that is not in markerList returns false, so the map's default handling applies;
        // known markers open a venue or activity dialog and consume the tap.
        homeMapView.setOnMarkerClick {
            val tag = markerList[it] ?: return@setOnMarkerClick false
            if (tag is MapActionBean) {
                MapActionDialog(requireActivity(), tag).show()
            } else if (tag is MapVenueBean) {
                MapVenueDialog(requireActivity(), tag).show()
            }
            true
        }
        venueAdapter.setItemClick { i, mapVenueBean ->
            mapVenueBean.id?.apply {
                JumpUtil.startVenueDetail(requireActivity(), this)
            }
        }
        // The view count is raised locally and the row redrawn before the detail opens, so the new
        // count shows without a reload.
        actionAdapter.setItemClick { i, mapActionBean ->
            mapActionBean.id?.apply {
                mapActionBean.access_num += 1
                actionAdapter.notifyItemChanged(i)
                ActivityDetailActivity.startActivityDetail(requireActivity(), this)
            }
        }
    }

    /**
     * A null or empty list leaves the previous rows and the adapter untouched.
     */
    private fun initWntj(wntj: List<FjrmBean>?) {
        if (!wntj.isNullOrEmpty()) {
            wntjData.clear()
            wntjData.addAll(wntj!!)
            wntjAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Same rule as initWntj: only a non-empty list replaces fjmsData.
     */
    private fun initFjms(fjms: List<FjrmBean>?) {
        if (!fjms.isNullOrEmpty()) {
            fjmsData.clear()
            fjmsData.addAll(fjms!!)
            fjmsAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Returns true for every event, so the panel consumes all its touches and the map below gets
     * none.
     */
    private val pullLayTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                // Stops any running snap, so the drag starts from the margin where the panel
                // currently is.
                MotionEvent.ACTION_DOWN -> {
                    activity?.hideSoftKeyboard(searchEdt)
                    animation?.cancel()
                    pressPointY = event.rawY
                    marginTopPressDown = pullLayoutManager.topMargin
                }
                MotionEvent.ACTION_MOVE -> {
                    // Clamps the new margin between minMargin and maxMargin. For example, with
                    // -120 and 600 and a press at 600, dragging up 300 gives 300, while dragging
                    // up 800 gives -200 and is held at -120.
                    val dy = (event.rawY - pressPointY)
                    val margin = max(marginTopPressDown + dy, minMargin)
                    val minMargin = min(margin, maxMargin)
                    pullLayoutManager.topMargin = minMargin.toInt()
                    pullRootLay.layoutParams = pullLayoutManager
                    pullRootLay.postInvalidate()
                }
                MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP -> {
                    // Release within the top quarter of the range goes up, and within the bottom
                    // quarter goes down. In between, the panel goes to the end farther from where
                    // the drag began. With -120..600 the range is 720, so below 60 goes up, above
                    // 420 goes down, and a drag started at 600 that ends at 200 goes up.
                    isPullTop = if (pullLayoutManager.topMargin < minMargin + abs(maxMargin - minMargin) / 4) {
                        true
                    } else if (pullLayoutManager.topMargin > minMargin + abs(maxMargin - minMargin) * 3 / 4) {
                        false
                    } else {
                        if (abs(marginTopPressDown - minMargin) > abs(marginTopPressDown - maxMargin)) {
                            true
                        } else {
                            false
                        }
                    }
                    startAutoScroll(isPullTop)
                }
            }
            return true
        }
    }

    /**
     * Animates the margin from its current value to the target end over 100 ms, reapplying the
     * layout params on every frame. The cursor shows only when the panel is at the top.
     */
    private fun startAutoScroll(toTop: Boolean) {
        animation?.cancel()
        animation = ValueAnimator.ofFloat(pullLayoutManager.topMargin.toFloat(), if (toTop) minMargin else maxMargin).apply {
            duration = 100L
            startDelay = 0L
            repeatCount = 0
            addUpdateListener { animation ->
                pullLayoutManager.topMargin = (animation.animatedValue as Float).toInt()
                pullRootLay.layoutParams = pullLayoutManager
                pullRootLay.postInvalidate()
            }
            start()
        }
        searchEdt.isCursorVisible = toTop
    }

    /**
     * Hides the keyboard and stores the trimmed text in searchKey, which the venue query also
     * reads; blank text does nothing. On success the map moves to the found point and
     * MapSearchActivity opens with that point and the visible bounds' corners. A null bounds gives
     * the string "null" in those extras.
     */
    private fun searchKey() {
        activity?.hideSoftKeyboard(searchEdt)
        searchKey = searchEdt.text.toString().trim()
        if (searchKey.isEmpty()) return
        showProgress()
        createObservable {
            MapBiz.searchPosition(searchKey, myLatLng)
        }.bind(this, onSuccess = {
            dismissProgress()
            homeMapView.moveTo(it)

            startActivity(
                Intent(requireContext(), MapSearchActivity::class.java)
                    .putExtra("VENUE_NAME", searchKey)
                    .putExtra("diagonalXLat", homeMapView.bounds?.southwest?.latitude.toString())
                    .putExtra("diagonalXLon", homeMapView.bounds?.southwest?.longitude.toString())
                    .putExtra("diagonalYLat", homeMapView.bounds?.northeast?.latitude.toString())
                    .putExtra("diagonalYLon", homeMapView.bounds?.northeast?.longitude.toString())
                    .putExtra("centerPointLat", it.latitude.toString())
                    .putExtra("centerPointLon", it.longitude.toString())
            )
        }, onError = {
            dismissProgress()
        })
    }

    //=====================================地图功能区 start=====================================
    private var myLatLng: LatLng? = null

    /**
     * Receives each loaded venue page through current().
     */
    internal val venuePageHelp = PageHelp()
    private val venueList = ArrayList<MapVenueBean>()
    private val venueAdapter = MapVenueListAdapt(venueList)
    //活动页
    internal val actionPageHelp = PageHelp()
    private val actionList = ArrayList<MapActionBean>()
    private val actionAdapter = MapActionListAdapt(actionList)

    /**
     * Maps each placed marker to its venue or activity bean; it is cleared together with the
     * markers on every refresh.
     */
    private val markerList = HashMap<Marker, Any>()
    private var isFirstMoveMap = true
    private var searchKey = ""

    //获取场馆列表和活动列表
    internal fun refreshList() {
        // A checked cgCB loads venues ("0"), and otherwise activities. The sort key is the checked
        // radio button's tag, or "" if none is checked. Loading stops if there is neither a
        // location fix nor a map centre, or if the map has no bounds.
        val keyword = searchEdt.text.toString().trim()
        val byVenue = if (cgCB.isChecked) "0" else "1"
        listModTxv.visibility = if (byVenue == "0") View.VISIBLE else View.GONE
        val sortKey = sortGroupLay.findViewById<RadioButton>(sortGroupLay.checkedRadioButtonId)?.tag?.toString() ?: ""
        val centerPoint = myLatLng ?: homeMapView.center ?: return
        val latLon = LatLng(centerPoint.latitude, centerPoint.longitude)
        val bounds = homeMapView.bounds ?: return
        val leftLatLon = bounds.southwest
        val rightLatLon = bounds.northeast
        showProgress("正在刷新...")
        // Both branches request page 1 for the visible bounds. The venue query passes searchKey,
        // the last submitted search, while the activity query passes the field's current text.
        if (byVenue == "0") {
            listModTxv.visibility = View.GONE
            createObservable {
                MapBiz.getMapVenuePage(searchKey, 1, sortKey, latLon, leftLatLon, rightLatLon)
            }.bind(this, onSuccess = { t: MapVenuePageBean ->
                venuePageHelp.current(t)
                venueList.clear()
                t.returnData?.apply {
                    venueList.addAll(this)
                }

                if (venueList.isEmpty()) {
                    tv_no_result.setVisible()
                } else {
                    tv_no_result.setGone()
                }

                recyclerView.adapter = venueAdapter
                venueAdapter.notifyDataSetChanged()
                addPointToMap(venueList, null)
                dismissProgress()
            })
        } else {
            listModTxv.visibility = View.GONE
            createObservable {
                MapBiz.getMapActionPage(keyword, 1, sortKey, latLon, leftLatLon, rightLatLon)
            }.bind(this, onSuccess = { t: MapActionPageBean ->
                actionPageHelp.current(t)
                actionList.clear()
                t.returnData?.apply {
                    actionList.addAll(this)
                }
                if (actionList.isEmpty()) {
                    tv_no_result.setVisible()
                } else {
                    tv_no_result.setGone()
                }
                recyclerView.adapter = actionAdapter
                actionAdapter.notifyDataSetChanged()
                addPointToMap(null, actionList)
                dismissProgress()
            })
        }
    }

    /**
     * Clears every marker and the marker map first, so only items from the latest load stay
     * tappable.
     */
    private fun addPointToMap(vList: List<MapVenueBean>?, aList: List<MapActionBean>?) {
        homeMapView.cleanAllMarker()
        markerList.clear()
        val boundsBuilder = LatLngBounds.Builder()
        //展示场馆
        vList?.forEach {
            val pointArray = it.pointArray
            // pointArray holds longitude at index 0 and latitude at index 1. Items without two
            // parseable numbers get no marker but stay in the list.
            if (pointArray?.size == 2 && pointArray[1].toDoubleOrNull() != null && pointArray[0].toDoubleOrNull() != null) {
                val latLon = GPSUtils.convertFromBaidu(LatLng(pointArray[1].toDouble(), pointArray[0].toDouble()))
                val marker = homeMapView.addMarker(MarkerOptions().position(latLon).title(it.venueName ?: "场馆"))
                boundsBuilder.include(marker.position)
                markerList[marker] = it
            }
        }
        //展示活动
        aList?.forEach {
            // Activities need both latitude and longitude to parse as doubles; coordinates go
            // through GPSUtils.convertFromBaidu before the marker is placed.
            if (it.latitude?.toDoubleOrNull() != null && it.longitude?.toDoubleOrNull() != null) {
                val latLon = GPSUtils.convertFromBaidu(LatLng(it.latitude!!.toDouble(), it.longitude!!.toDouble()))
                val marker = homeMapView.addMarker(MarkerOptions().position(latLon).title(it.name ?: "活动"))
                boundsBuilder.include(marker.position)
                markerList[marker] = it
            }
        }
    }
    //=====================================地图功能区 end=======================================

    override fun onResume() {
        super.onResume()
        // The map view must receive resume and pause along with the fragment.
        homeMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        homeMapView.onPause()
        // Leaving the page clears the search text, so refreshList later reads an empty field.
        searchEdt.setText("")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        homeMapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The map is destroyed before super so that its view still exists.
        homeMapView.onDestroy()
        super.onDestroyView()
    }


    /**
     * Each adapter holds a reference to its backing list, which initFjms and initWntj refill in
     * place.
     */
    private val fjmsData = ArrayList<FjrmBean>()
    private val fjmsAdapt = MapFjmsAdapter(fjmsData)

    private val wntjData = ArrayList<FjrmBean>()
    private val wntjAdapt = MapWntjAdapter(wntjData)


    /**
     * Records the index and clicks that child of typeLay; a missing layout or an out-of-range
     * index does nothing.
     */
    fun showTab(tabIndex: Int) {
        initIndex = tabIndex
        typeLay?.getChildAt(tabIndex)?.performClick()

    }
}
