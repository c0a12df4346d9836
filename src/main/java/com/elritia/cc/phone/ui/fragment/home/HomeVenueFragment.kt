/*
 * Builds a scrolling home page of venue sections (banner, a fixed eight-item menu, hot VR venues,
 * booking recommendations, venue activities and a paged venue list), each backed by its own
 * adapter and stacked through one TypeLayoutManager on the pull-to-refresh list. onViewCreated
 * wires the list, fills the menu and then calls loadData. loadData waits for five HomeVenueBiz
 * requests and replaces every section's data in one callback. City changes and login events rerun
 * loadData. Pull-to-refresh resets the page number to 1 and reloads, while getVenueSelectList
 * appends later pages to the venue list only.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.activity.TopicBean
import com.elritia.cc.phone.bean.home.venue.ActivityReserveListBean
import com.elritia.cc.phone.bean.home.venue.VenuePreordainListBean
import com.elritia.cc.phone.bean.home.venue.VenueRecommendListBean
import com.elritia.cc.phone.biz.home.HomeVenueBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.venue.VenueActivityAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenueBannerAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenueHotVRAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenueListAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenueMenuAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenuePreordainAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptNewLineTitle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mx.welronia.anytype.TypeLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_home_activity.*

class HomeVenueFragment : BaseStatisticFragment() {

    // Pending action that runs at most once, on the next onStart, and is cleared right after it
    // runs.
    private var reload: (() -> Unit)? = null
    // Lazy because requireContext() throws before the fragment is attached; initRefreshRV first
    // touches it, after the view exists.
    private val typeLayoutManager: TypeLayoutManager by lazy { TypeLayoutManager(requireContext()) }

    private val bannerAdapter = VenueBannerAdapter()
    // menuAdapter holds this same list instance, so clearing and refilling it, then calling
    // notifyDataSetChanged, updates the menu without a new adapter.
    private val menuList = arrayListOf<TopicBean>()
    private val menuAdapter by lazy { VenueMenuAdapter(menuList) }
    private val hotVRAdapter = VenueHotVRAdapter()
    // Header for the hot VR section; loadData sets its isShow from whether hotVRAdapter received
    // venues, and its "more" action opens an H5 page.
    private val hotVRTitleAdapter = AdaptNewLineTitle("热门VR场馆", moreAction = {
        WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("web2.1/venues-archive-list.html?venueType=VENUE_TYPE_DIC_5"), "热门VR场馆")
    })

    private val preordainAdapter = VenuePreordainAdapter()
    private var preordainTitleAdapter = AdaptNewLineTitle("场馆预订推荐", moreAction = {
        WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("web2.1/venues-hot.html"), "场馆预订推荐")
    })

    private val focusAdapter = VenueActivityAdapter()
    private val venueAdapter = VenueListAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_home_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("web2.1/index.html?herf=book-venues-index")
        setPageTitle("订场馆")
        // Must run before loadData, because the load callback notifies typeLayoutManager and
        // finishes refresh on refresh_rv_activity.
        initRefreshRV()
        activity?.run {
            val menuText = resources.getStringArray(R.array.venue_menu_text).toMutableList()
            // Matched to menuText by position; the loop below reads indexes 0 through 7, so both
            // the string array and this array need at least eight entries or the lookup throws.
            val icons = arrayOf(
                R.mipmap.ic_venue_menu_01,
                R.mipmap.ic_venue_menu_02,
                R.mipmap.icon_map_bwg,
                R.mipmap.ic_venue_menu_04,
                R.mipmap.ic_venue_menu_05,
                R.mipmap.ic_venue_menu_06,
                R.mipmap.icon_map_qt,
                R.mipmap.icon_vue_whyz_rk_new)
            menuList.clear()
            for (i in 0..7)
                menuList.add(TopicBean(menuText[i], icons[i], ""))
            menuAdapter.notifyDataSetChanged()
        }

        // Any city selection reloads the whole page, whatever value was posted.
        LiveEventBus.get<String>("select_city_event").observe(this@HomeVenueFragment, Observer {
            loadData()
        })
        // Logout only redraws the activity section with its current data, while login triggers a
        // full reload.
        LiveEventBus.get<String>("user_event").observe(this@HomeVenueFragment, Observer {
            if (it == "logout_event") {
                focusAdapter.notifyDataSetChanged()
            } else if (it == "login_event") {
                loadData()
            }
        })
        loadData()
    }

    fun loadData() {
        showProgress("加载中...")
        var bannerData: VenueRecommendListBean? = null
        var hotVRData: VenueRecommendListBean? = null
        var reserveData: VenuePreordainListBean? = null
        var focusData: ActivityReserveListBean? = null
        var venueData: VenuePreordainListBean? = null
        // All five tasks are created before the first get() call. The block then waits on each in
        // turn and returns true only after every result is in.
        AnyTask.bind(createObservable {
            val bannerFuture = createFutureTask { HomeVenueBiz.getRecommendListData() }
            val hotVrFuture = createFutureTask { HomeVenueBiz.getRecommendListData("PUBLISH_COLUMN_DIC_71") }

            val preordainFuture = createFutureTask { HomeVenueBiz.getPreordainListData() }
            val focusFuture = createFutureTask { HomeVenueBiz.getActivityData() }
            val venueListFuture = createFutureTask { HomeVenueBiz.getVenueListData() }

            bannerData = bannerFuture.get()
            hotVRData = hotVrFuture.get()
            reserveData = preordainFuture.get()
            focusData = focusFuture.get()
            venueData = venueListFuture.get()
            true
        }, this, {

            // Each section is cleared before refilling, so a null result leaves that section empty
            // instead of showing the previous load's data.
            bannerAdapter.bannerData.clear()
            bannerData?.returnData?.let {
                bannerAdapter.bannerData.addAll(it)
            }
            hotVRAdapter.venueList.clear()
            hotVRData?.returnData?.let {
                // the hot VR section is only shown with at least two venues
                if (it.isNotEmpty() && it.size>=2)
                    hotVRAdapter.venueList.addAll(it)
            }

            // The header follows the filtered list: with one venue returned, the list stays empty
            // and the header is hidden.
            hotVRTitleAdapter.isShow = hotVRAdapter.venueList.isNotEmpty()
            hotVRAdapter.notifyDataSetChanged()

            preordainAdapter.venueList.clear()
            reserveData?.returnData?.let {
                preordainAdapter.venueList.addAll(it)
            }

            // As with the hot VR header, visibility follows the list filled just above it.
            preordainTitleAdapter.isShow = preordainAdapter.venueList.isNotEmpty()

            focusAdapter.venueList.clear()
            focusData?.returnData?.let {
                focusAdapter.venueList.addAll(it)
            }
            focusAdapter.isShow = focusAdapter.venueList.isNotEmpty()

            // The venue list is replaced wholesale here; the page counter is reset only in
            // onRefresh, before this runs.
            venueAdapter.list.clear()
            venueData?.returnData?.let {
                venueAdapter.list.addAll(it)
            }
            typeLayoutManager.notifyDataSetChanged()
            // Both finish calls are made so that whichever indicator is active stops, and then the
            // progress dialog is dismissed.
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishRefresh()
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishLoadMore()
            dismissProgress()
        })
    }

    private fun initRefreshRV() {
        // Load-more is switched off at setup, so onLoadMore runs only if it is enabled again.
        refresh_rv_activity.setEnableLoadMore(false)
        refresh_rv_activity.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request: after a refresh resets the page to 1,
                // the first load-more asks for page 2.
                refresh_rv_activity.addPageNumber()
                getVenueSelectList(refresh_rv_activity.pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh_rv_activity.resetPageNumber(1)
                loadData()
            }
        })

        // List order sets the on-screen section order. Titles given a second adapter are paired
        // with the section they head.
        typeLayoutManager.setAdapts(
            listOf(bannerAdapter,
                menuAdapter,
                hotVRTitleAdapter,
                hotVRAdapter,
                preordainTitleAdapter,
                preordainAdapter,
                AdaptNewLineTitle("场馆活动", moreAction = {
                    WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("web2.1/activity-archive.html?status=11"), "活动预约")
                }, second = focusAdapter),
                focusAdapter,
                AdaptNewLineTitle("精彩推荐", moreAction = {
                    LiveEventBus.get<Any>("goto_map_venue").post(Any())
                }, second = venueAdapter, showLine = true),
                venueAdapter))
        // The !! throws if the RefreshRecyclerView has no inner RecyclerView at this point.
        typeLayoutManager.attachToRecycleView(refresh_rv_activity.recyclerView!!)
    }

    // Appends one page to venueAdapter without clearing it, so earlier pages stay above the new
    // ones.
    private fun getVenueSelectList(pageNo: Int = 1) {
        var venueListData: VenuePreordainListBean? = null
        AnyTask.bind(createObservable {
            val venueListFuture = createFutureTask { HomeVenueBiz.getVenueListData(pageNo) }
            venueListData = venueListFuture.get()
            true
        }, this, {
            venueListData?.returnData?.let {
                venueAdapter.list.addAll(it)
            }
            venueAdapter.notifyDataSetChanged()
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishLoadMore()
        })
    }

    // Runs the pending reload action, if one is set, and clears it so that later starts do not
    // repeat it.
    override fun onStart() {
        super.onStart()
        reload?.let {
            it()
            reload = null
        }
    }
}
