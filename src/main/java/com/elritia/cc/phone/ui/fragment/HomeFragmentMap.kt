/*
 * Shows a map with a pull-up sheet over it that lists venues or activities inside the visible map
 * area and puts a marker on the map for each one. onViewCreated checks location permission and
 * then calls init, which wires up search, the list and the map callbacks; PullRootPostRunnable
 * runs after layout to set the sheet's drag range, the tab and sort listeners and the venue-type
 * grid. refreshList asks MapBiz for the first page of the current tab within the map bounds,
 * refills the list and redraws markers through addPointToMap. markerList maps each marker back to
 * its bean, so a marker click can open the right dialog. The drag listener, startAutoScroll and
 * the runnable all move the sheet through the shared pullLayoutManager.
 */
package com.elritia.cc.phone.ui.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.hideSoftKeyboard
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.MapActionBean
import com.elritia.cc.phone.bean.MapVenueBean
import com.elritia.cc.phone.bean.PageHelp
import com.elritia.cc.phone.biz.MapBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.ActivityDetailActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.MapActionListAdapt
import com.elritia.cc.phone.ui.adapter.home.MapVenueListAdapt
import com.elritia.cc.phone.ui.dialog.MapActionDialog
import com.elritia.cc.phone.ui.dialog.MapVenueDialog
import com.elritia.cc.phone.ui.widget.WrapLayout
import com.elritia.cc.phone.ui.widget.home.HomeMapView
import com.elritia.cc.phone.util.GPSUtils
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 地图tab
 */
class HomeFragmentMap : BaseStatisticFragment() {

    /**
     * Index of the typeLay child to check; showTab sets it and PullRootPostRunnable checks that
     * tab once it runs.
     */
    internal var initIndex: Int = 0

    //下拉布局的状态
    private var isPullTop = false

    /**
     * Paging state for venues: first() resets it when the tab changes, and current(it) stores each
     * loaded page.
     */
    internal val venuePageHelp = PageHelp()
    private val venueList = ArrayList<MapVenueBean>()
    /**
     * The adapter holds this same list instance, so clearing and refilling venueList and then
     * calling notifyDataSetChanged updates the rows.
     */
    private val venueAdapter = MapVenueListAdapt(venueList)

    internal val actionPageHelp = PageHelp()
    private val actionList = ArrayList<MapActionBean>()
    private val actionAdapter = MapActionListAdapt(actionList)

    /**
     * Maps each marker on the map to the MapVenueBean or MapActionBean it came from; it is cleared
     * and refilled on every addPointToMap and read by the marker click handler.
     */
    private val markerList = HashMap<Marker, Any>()
    /**
     * While true, the next camera-move callback refreshes the list; a successful search sets it
     * back to true so the move it causes triggers one refresh.
     */
    private var isFirstMoveMap = true

    // 缓存一份定位的位置
    private var myLatLng: LatLng? = null

    /**
     * Tip dialog shown while the permission request is pending; both permission callbacks cancel
     * it.
     */
    private var pwdTipDialog: AlertDialog? = null

    /**
     * If PermissionUtils reports location permission granted, init runs at once; otherwise a tip
     * dialog appears and the request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("web2.1/venues-map.html")
        setPageTitle("地图")

        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            init(savedInstanceState)
        } else {
            val factory = LayoutInflater.from(context)
            val ds = factory.inflate(R.layout.dialog_wzxx_info, null)
            val aBuilder = AlertDialog.Builder(requireContext())
            aBuilder.setView(ds)
            aBuilder.setCancelable(true)
            pwdTipDialog = aBuilder.create()
            // params is the window's own attributes object, taken only if the window exists; it is
            // changed and assigned back so the window applies top gravity and a 380dp height.
            var params: WindowManager.LayoutParams? = null
            pwdTipDialog?.window?.let {
                params = it.attributes
            }
            params?.gravity = Gravity.TOP
            params?.height = SizeUtils.dp2px(380F)
            pwdTipDialog?.window?.attributes = params
            pwdTipDialog?.show()
            checkPermission(savedInstanceState)
        }
    }

    /**
     * Either callback ends in init, so setup waits for the user's answer but happens whatever that
     * answer is.
     */
    private fun checkPermission(savedInstanceState: Bundle?) {
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {

                    for (permissionGranted in permissionsGranted) {
                        println("打开的权限:$permissionGranted")
                    }
                    // The result is only used for logging.
                    val hasLocationPermission =
                        permissionsGranted.any { it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION }
                    if (hasLocationPermission) {
                        LogUtils.i("开始定位服务...")
                    }
                    pwdTipDialog?.cancel()
                    // The map and lists are set up after a grant and after a denial alike.
                    init(savedInstanceState)
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    pwdTipDialog?.cancel()
                    // The toast is inside the loop, so it shows once per denied permission.
                    for (permissionDenied in permissionsDenied) {
                        println("禁止的权限:$permissionDenied")
                        Toast.makeText(activity, "请打开定位权限", Toast.LENGTH_SHORT).show()
                    }
                    init(savedInstanceState)
                }
            }).request()
    }

    /**
     * Called once from onViewCreated or from one of the permission callbacks, with the saved state
     * that the map view needs.
     */
    private fun init(savedInstanceState: Bundle?) {

        //列表初始化
        val layoutManager = LinearLayoutManager(activity)
        //竖直展示
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(MapItemDecoration())
        //语音搜索
        requireView().findViewById<ImageView>(R.id.voiceSearchBtn).setOnClickListener {
            // Opens SearchActivity with VOICE_START set to true.
            startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("VOICE_START", true))
        }
        //搜索
        requireView().findViewById<EditText>(R.id.searchEdt)
            .setOnEditorActionListener { _, actionId, event ->
                //ENTER,SEARCH
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)) {
                    searchKey()
                }
                // Returns true for every editor action, including ones that are not search or
                // Enter.
                return@setOnEditorActionListener true
            }
        // Releasing a touch on the search field raises the sheet if it is lowered; returning false
        // lets the EditText still take focus and show the keyboard.
        requireView().findViewById<EditText>(R.id.searchEdt).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (!isPullTop) {
                        isPullTop = true
                        startAutoScroll(true)
                    }
                }
            }
            return@setOnTouchListener false
        }
        //搜索布局
        requireView().findViewById<LinearLayout>(R.id.searchLay).setOnClickListener {
            if (!isPullTop) {
                isPullTop = true
                startAutoScroll(true)
            }
        }
        //下拉布局
        requireView().findViewById<LinearLayout>(R.id.pullRootLay)
            .setOnClickListener { }
        // Posted so it runs after layout, when the heights of the search bar and tabs that it
        // reads are known.
        requireView().findViewById<LinearLayout>(R.id.pullRootLay).post(PullRootPostRunnable(this))
        //列表模式
        requireView().findViewById<TextView>(R.id.listModTxv).setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page("web2.1/venues-archive-list.html"),
                "列表模式"
            )
        }
        //定位
        showProgress("正在定位...")
        // The map view's own saved state is handed back here, and this runs only from init.
        requireView().findViewById<HomeMapView>(R.id.homeMapView).onCreate(savedInstanceState)
        // The last location is kept in myLatLng; refreshList prefers it to the map center, and
        // search sends it to MapBiz.
        requireView().findViewById<HomeMapView>(R.id.homeMapView).setLocationGet {
            myLatLng = it
        }
        requireView().findViewById<HomeMapView>(R.id.homeMapView).setCameraMove {
            if (isFirstMoveMap) {
                refreshList()
                isFirstMoveMap = false
            }
        }
        // Returns true only for markers found in markerList, after opening the matching dialog;
        // other markers leave the event unhandled.
        requireView().findViewById<HomeMapView>(R.id.homeMapView).setOnMarkerClick {
            val value = markerList[it]
            if (value != null) {
                when (value) {
                    is MapActionBean -> MapActionDialog(requireActivity(), value).show()
                    is MapVenueBean -> MapVenueDialog(requireActivity(), value).show()
                    else -> {}
                }
                return@setOnMarkerClick true
            }
            return@setOnMarkerClick false
        }

        venueAdapter.setItemClick { _, record ->
            record.id?.let {
                JumpUtil.startVenueDetail(requireActivity(), it)
            }
        }
        // access_num is increased locally and the row is redrawn, so the shown count goes up by
        // one without reloading before the detail screen opens.
        actionAdapter.setItemClick { position, record ->
            record.id?.let {
                record.access_num++
                actionAdapter.notifyItemChanged(position)
                ActivityDetailActivity.startActivityDetail(requireActivity(), it)
            }
        }
    }

    private var animation: ValueAnimator? = null
    /**
     * Cancels any running animation so two animators never fight over the margin, then animates
     * topMargin to minMargin (raised) or maxMargin (lowered) over 100 ms; for example, from 1500
     * to 240.
     */
    private fun startAutoScroll(toTop: Boolean) {
        animation?.cancel()
        animation =
            ValueAnimator.ofFloat(pullLayoutManager.topMargin.toFloat(), if (toTop) minMargin else maxMargin)
        animation?.let {
            it.duration = 100
            it.startDelay = 0
            it.repeatCount = 0
            it.addUpdateListener { anim ->
                val value = anim.animatedValue as Float
                pullLayoutManager.topMargin = value.toInt()
                // layoutParams is assigned again on each frame so the new margin is laid out.
                requireView().findViewById<LinearLayout>(R.id.pullRootLay).layoutParams =
                    pullLayoutManager
                requireView().findViewById<LinearLayout>(R.id.pullRootLay).postInvalidate()
            }
            it.start()
        }
        // The cursor shows only while the sheet is raised.
        requireView().findViewById<EditText>(R.id.searchEdt).isCursorVisible = toTop
    }

    /**
     * Set by PullRootPostRunnable: minMargin is the raised position, maxMargin the lowered one,
     * and dragging clamps topMargin to this range.
     */
    internal var minMargin: Float = 0f
    internal var maxMargin: Float = 0f
    /**
     * Captured on ACTION_DOWN: the margin and raw finger Y at the press, which every move is
     * measured from.
     */
    private var marginTopPressDown: Int = 0
    private var pressPointY = 0.0f
    /**
     * One LayoutParams instance shared by the drag listener, the animator and the runnable; its
     * topMargin is the sheet's position.
     */
    internal val pullLayoutManager = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )
    internal val pullLayTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity?.let { hideSoftKeyboard(it, requireView().findViewById<EditText>(R.id.searchEdt)) }
                animation?.cancel()
                pressPointY = event.rawY
                marginTopPressDown = pullLayoutManager.topMargin
            }

            MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP -> {
                // Snap rule, for example with min 200 and max 1000: a margin under 400 raises the
                // sheet and one over 800 lowers it. Between those, the sheet rises only if the
                // press began nearer maxMargin, so a drag that stops halfway goes back where it
                // started.
                isPullTop = pullLayoutManager.topMargin.toFloat() < minMargin + abs(maxMargin - minMargin) / 4 || (!(pullLayoutManager.topMargin.toFloat() > minMargin + abs(
                    maxMargin - minMargin
                ) * 3 / 4)
                        && abs(
                    marginTopPressDown - minMargin
                ) > abs(marginTopPressDown - maxMargin))
                startAutoScroll(isPullTop)
            }

            MotionEvent.ACTION_MOVE -> {
                // New margin is the margin at press plus finger travel, clamped: starting at 1000
                // and moving up 300 gives 700, and moving up 900 gives 100, clamped to 200.
                pullLayoutManager.topMargin =
                    min(max(marginTopPressDown + (event.rawY - pressPointY), minMargin), maxMargin).toInt()
                requireView().findViewById<LinearLayout>(R.id.pullRootLay).layoutParams =
                    pullLayoutManager
                requireView().findViewById<LinearLayout>(R.id.pullRootLay).postInvalidate()
            }
        }
        // Consuming every event keeps the whole gesture on the sheet.
        return@OnTouchListener true
    }

    /**
     * Builds seven venue-type items, each a quarter of the grid's width, so four fit in a row;
     * titles and icons pair up by index. removeAllViews keeps repeat calls from adding duplicates,
     * and the width is read at call time, so at width 0 every item would be 0 wide.
     */
    internal fun initData() {
        val titles = arrayOf("文化馆(站)", "图书馆", "博物馆", "美术馆", "城市书吧", "旅游景区", "游客中心")
        val icons = arrayOf(
            R.mipmap.ic_venue_menu_01,
            R.mipmap.ic_venue_menu_02,
            R.mipmap.icon_map_bwg,
            R.mipmap.ic_venue_menu_04,
            R.mipmap.ic_venue_menu_05,
            R.mipmap.ic_venue_menu_06,
            R.mipmap.icon_map_qt,
        )
        requireView().findViewById<WrapLayout>(R.id.venueTypeLay).removeAllViews()
        val w =
            requireView().findViewById<WrapLayout>(R.id.venueTypeLay).width / 4

        //设置行之间的间距
        requireView().findViewById<WrapLayout>(R.id.venueTypeLay).setVerticalSpacing(dp2px(10))
        // One LayoutParams object is shared by all items and handed to each click listener, which
        // assigns it back to the clicked item.
        val layoutP = WrapLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (index in titles.indices) {
            val title = titles[index]
            val item = LayoutInflater.from(activity)
                .inflate(
                    R.layout.layout_map_type_item,
                    requireView().findViewById<WrapLayout>(R.id.venueTypeLay),
                    false
                )
            requireView().findViewById<WrapLayout>(R.id.venueTypeLay).addView(item, layoutP)
            val ivImg = item.findViewById<RatioImageView>(R.id.img)
            ivImg.setImageResource(icons[index])
            val nameTxv = item.findViewById<TextView>(R.id.nameTxv)
            nameTxv.text = title
            item.tag = title
            item.setOnClickListener(TypeItemClickListener(index, title,this, layoutP, icons))
        }
    }

    /**
     * Last submitted keyword; the venue query in refreshList uses it, while the activity query
     * reads the field's current text.
     */
    private var searchKey = ""

    /**
     * An empty keyword just refreshes the list for the current area. Otherwise
     * MapBiz.searchPosition gets the keyword and myLatLng, which may be null; on success the map
     * moves to the result, and on error the no-result text shows.
     */
    private fun searchKey() {
        activity?.let { hideSoftKeyboard(it, requireView().findViewById<EditText>(R.id.searchEdt)) }
        searchKey = requireView().findViewById<EditText>(R.id.searchEdt).text.toString().trim()
        if (searchKey.isEmpty()) {
            refreshList()
        } else {
            showProgress()
            createObservable {
                MapBiz.searchPosition(searchKey, myLatLng)
            }.bind(this, {
                dismissProgress()
                isFirstMoveMap = true
                requireView().findViewById<HomeMapView>(R.id.homeMapView).moveTo(it)
                setGone(requireView().findViewById<TextView>(R.id.tv_no_result))
            }, {
                setVisible(requireView().findViewById<TextView>(R.id.tv_no_result))
                dismissProgress()
            })
        }
    }

    /**
     * Tab cgCB checked means type "0" (venues), otherwise "1" (activities). The request is always
     * for page 1 and replaces the list. Nothing happens when there is neither a cached location
     * nor a map center, or when the map has no bounds.
     */
    internal fun refreshList() {
        val key = requireView().findViewById<EditText>(R.id.searchEdt).text.toString().trim()
        val type = if (requireView().findViewById<RadioButton>(R.id.cgCB).isChecked) "0" else "1"
        requireView().findViewById<TextView>(R.id.listModTxv).visibility = if (type == "0") View.VISIBLE else View.GONE
        // Uses the tag of the checked sort button; with none checked the id is -1, the lookup
        // gives null, and sort becomes "".
        val sort = (requireView().findViewById<RadioGroup>(R.id.sortGroupLay).findViewById<RadioButton>(
            requireView().findViewById<RadioGroup>(R.id.sortGroupLay).checkedRadioButtonId
        )?.tag ?: "").toString()
        val southwestLatLng: LatLng
        val northeastLatLng: LatLng
        val latlng = myLatLng ?: requireView().findViewById<HomeMapView>(R.id.homeMapView).center
        // A new LatLng is built from the chosen point's latitude and longitude.
        val location = latlng?.let { LatLng(it.latitude, it.longitude) }
        if (location != null) {
            val bounds = requireView().findViewById<HomeMapView>(R.id.homeMapView).bounds
            if (bounds != null) {
                southwestLatLng = bounds.southwest
                northeastLatLng = bounds.northeast
                showProgress("正在刷新...")
                if (type == "0") {
                    requireView().findViewById<TextView>(R.id.listModTxv).visibility =
                        View.VISIBLE
                    createObservable {
                        MapBiz.getMapVenuePage(
                            searchKey, 1, sort, location, southwestLatLng, northeastLatLng
                        )
                    }.bind(this, {
                        // Only the success handler is given here; it records the page, replaces
                        // the list and shows the no-result text when the list is empty.
                        venuePageHelp.current(it)
                        venueList.clear()
                        if (it.returnData != null) {
                            venueList.addAll(it.returnData!!)
                        }
                        if (venueList.isEmpty()) {
                            setVisible(requireView().findViewById<TextView>(R.id.tv_no_result))
                        } else {
                            setGone(requireView().findViewById<TextView>(R.id.tv_no_result))
                        }
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = venueAdapter
                        venueAdapter.notifyDataSetChanged()
                        // Markers are redrawn for venues only.
                        addPointToMap(venueList, null)
                        dismissProgress()
                    })
                } else {
                    requireView().findViewById<TextView>(R.id.listModTxv).visibility =
                        View.GONE
                    createObservable(
                        ActionPageRequest(
                            sort, location, southwestLatLng, northeastLatLng, key
                        )
                    ).bind(this, {
                        actionPageHelp.current(it)
                        actionList.clear()
                        if (it.returnData != null) {
                            actionList.addAll(it.returnData!!)
                        }
                        if (actionList.isEmpty()) {
                            setVisible(requireView().findViewById<TextView>(R.id.tv_no_result))
                        } else {
                            setGone(requireView().findViewById<TextView>(R.id.tv_no_result))
                        }
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = actionAdapter
                        actionAdapter.notifyDataSetChanged()
                        // Markers are redrawn for activities only.
                        addPointToMap(null, actionList)
                        dismissProgress()
                    })
                }
            }
        }
    }

    /**
     * Removes every marker and clears markerList, then adds a marker for each bean whose
     * coordinates parse. A venue's pointArray is [longitude, latitude], so ["120.1","30.2"]
     * becomes LatLng(30.2, 120.1). Each point goes through GPSUtils.convertFromBaidu, and beans
     * with missing or unparsable values are skipped.
     */
    private fun addPointToMap(vList: ArrayList<MapVenueBean>?, aList: ArrayList<MapActionBean>?) {
        requireView().findViewById<HomeMapView>(R.id.homeMapView).cleanAllMarker()
        markerList.clear()
        val b = LatLngBounds.Builder()
        vList?.forEach { bean ->
            if (bean.pointArray != null && bean.pointArray!!.size == 2) {
                val glat = bean.pointArray!![1].toDoubleOrNull()
                if (glat != null) {
                    val glon = bean.pointArray!![0].toDoubleOrNull()
                    if (glon != null) {
                        val location = GPSUtils.convertFromBaidu(LatLng(glat, glon))
                        val markerOptions = MarkerOptions()
                            .position(location)
                            .title((bean.venueName ?: "场馆"))
                        val marker = requireView().findViewById<HomeMapView>(R.id.homeMapView).addMarker(markerOptions)
                        b.include(marker.position)
                        markerList[marker] = bean
                    }
                }
            }
        }
        // Activities carry latitude and longitude as separate strings; both must be non-null and
        // parse as doubles.
        aList?.forEach { bean ->
            if (bean.latitude != null) {
                val glat = bean.latitude!!.toDoubleOrNull()
                if (glat != null) {
                    if (bean.longitude != null) {
                        val glon = bean.longitude!!.toDoubleOrNull()
                        if (glon != null) {
                            val location = GPSUtils.convertFromBaidu(LatLng(glat, glon))
                            val markerOptions = MarkerOptions()
                                .position(location)
                                .title((bean.name ?: "活动"))
                            val marker = requireView().findViewById<HomeMapView>(R.id.homeMapView).addMarker(markerOptions)
                            b.include(marker.position)
                            markerList[marker] = bean
                        }
                    }
                }
            }
        }
    }


    /**
     * The map view gets the fragment's lifecycle calls forwarded to it here and in the overrides
     * below.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<HomeMapView>(R.id.homeMapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<HomeMapView>(R.id.homeMapView).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        requireView().findViewById<HomeMapView>(R.id.homeMapView).onSaveInstanceState(outState)
    }

    /**
     * The map is destroyed before super so requireView still returns the view.
     */
    override fun onDestroyView() {
        requireView().findViewById<HomeMapView>(R.id.homeMapView).onDestroy()
        super.onDestroyView()

    }

    /**
     * Clicking the typeLay child checks that tab, which runs its listener when one is set; the
     * stored index lets PullRootPostRunnable check the same tab.
     */
    fun showTab(index: Int) {
        initIndex = index
        requireView().findViewById<RadioGroup>(R.id.typeLay)?.getChildAt(index)?.performClick()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_map

}

/**
 * Runs once the pull-up sheet is laid out: sets its drag range (top: a strip of map stays visible;
 * bottom: only the search bar and the 场馆|活动 tabs show), starts it at the bottom, wires the drag,
 * the tab and sort groups, and fills the venue-type grid.
 */
internal class PullRootPostRunnable(private val fragment: HomeFragmentMap) : Runnable {
    override fun run() {
        // Stops if the fragment's view is gone by the time the post runs.
        val root = fragment.view ?: return
        val pullLay = root.findViewById<LinearLayout>(R.id.pullRootLay)
        val typeLay = root.findViewById<RadioGroup>(R.id.typeLay)
        // Height of the search bar plus the tabs, which stay visible when the sheet is lowered.
        val head = root.findViewById<View>(R.id.searchLay).height + typeLay.height
        fragment.minMargin = dp2px(80).toFloat()
        // maxOf keeps maxMargin at or above minMargin on short screens; for example, with root
        // 1800, head 300 and minMargin 240, maxMargin is 1500.
        fragment.maxMargin = maxOf(fragment.minMargin, (root.height - head).toFloat())
        fragment.pullLayoutManager.topMargin = fragment.maxMargin.toInt()
        pullLay.layoutParams = fragment.pullLayoutManager
        pullLay.setOnTouchListener(fragment.pullLayTouchListener)
        typeLay.setOnCheckedChangeListener { _, checkedId ->
            // The venue types only apply to venues.
            root.findViewById<WrapLayout>(R.id.venueTypeLay).visibility =
                if (checkedId == R.id.cgCB) View.VISIBLE else View.GONE
            // Both lists go back to their first page before the new tab is loaded.
            fragment.venuePageHelp.first()
            fragment.actionPageHelp.first()
            fragment.refreshList()
        }
        root.findViewById<RadioGroup>(R.id.sortGroupLay).setOnCheckedChangeListener { _, _ -> fragment.refreshList() }
        // Runs here because initData sizes items from the grid's measured width.
        fragment.initData()
        (typeLay.getChildAt(fragment.initIndex) as? RadioButton)?.isChecked = true
    }
}

/**
 * A venue type in the map sheet: marks it as the chosen one and opens the venue list of that type
 * (type codes count from 1 in the order of the grid).
 */
internal class TypeItemClickListener(
    private val index: Int,
    private val title: String,
    private val fragment: HomeFragmentMap,
    private val layoutP: ViewGroup.LayoutParams,
    private val icons: Array<Int>
) : View.OnClickListener {
    /**
     * Marks only the clicked item as selected, within the first min(childCount, 7) children, then
     * opens the list with venueType index+1; for example, 图书馆 at index 1 sends "2".
     */
    override fun onClick(v: View) {
        val grid = fragment.requireView().findViewById<WrapLayout>(R.id.venueTypeLay)
        for (i in 0 until minOf(grid.childCount, icons.size)) {
            grid.getChildAt(i).isSelected = i == index
        }
        v.layoutParams = layoutP
        WebViewActivity.startWebViewActivity(
            fragment.requireContext(),
            HttpUrls.getH5Page("web2.1/venues-archive-list.html", hashMapOf("venueType" to "${index + 1}")),
            title
        )
    }
}
