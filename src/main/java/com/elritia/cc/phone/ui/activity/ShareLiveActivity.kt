/*
 * Builds one vertically scrolling page of live-broadcast content from a single RecyclerView. Its
 * VirtualLayoutManager stacks thirteen ShareLiveAdapter sections under one DelegateAdapter: a
 * banner, a menu, a calendar, a no-data row, the chosen day's lives, and four title-plus-grid
 * sections. initRecyclerView creates the sections in screen order. loadData then subscribes to the
 * view model's banner, menu and date streams and calls getData, whose callbacks fill or empty the
 * grids. Single rows are toggled through showOneRow, and grids are emptied by zeroing their view
 * count and announcing the removed range, so every change reaches the DelegateAdapter as an item
 * notification rather than a full reload.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.HasLiveForDay
import com.elritia.cc.phone.bean.LiveData
import com.elritia.cc.phone.bean.LiveEntity
import com.elritia.cc.phone.bean.LiveMenu
import com.elritia.cc.phone.bean.PageData
import com.elritia.cc.phone.ui.adapter.ShareLiveAdapter
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.viewmodel.ShareLiveViewModel
import kotlinx.android.synthetic.main.activity_share_live.*

class ShareLiveActivity : BaseActivity<ShareLiveViewModel>() {

    // The banner section. Like every adapter field here it is lateinit and only assigned in
    // initRecyclerView, so touching it from an observer or callback before that runs throws
    // UninitializedPropertyAccessException.
    lateinit var bannerAdapter: ShareLiveAdapter

    lateinit var menuAdapter: ShareLiveAdapter

    // Calendar section. Its date-change listener is the only place getLiveDate is requested, and
    // the liveDate observer feeds back which days have lives.
    lateinit var calendarAdapter: ShareLiveAdapter

    // Row for the selected day's lives. The liveDate observer shows either it or noDataAdapter,
    // never both.
    lateinit var dayLiveAdapter: ShareLiveAdapter

    // Placeholder row shown instead of dayLiveAdapter when the chosen day has no lives.
    lateinit var noDataAdapter: ShareLiveAdapter

    // title4Adapter and live4Adapter form the section filled by getHomeTidbits. The pairs numbered
    // 1 to 3 are filled by getWeChatList, and each title row is hidden whenever its grid has
    // nothing.
    lateinit var title4Adapter: ShareLiveAdapter

    lateinit var live4Adapter: ShareLiveAdapter

    lateinit var title1Adapter: ShareLiveAdapter

    lateinit var live1Adapter: ShareLiveAdapter

    lateinit var title2Adapter: ShareLiveAdapter

    lateinit var live2Adapter: ShareLiveAdapter

    lateinit var title3Adapter: ShareLiveAdapter

    lateinit var live3Adapter: ShareLiveAdapter

    // Parent adapter set on the RecyclerView. It chains the section adapters in the order added,
    // so each section's position 0 maps to a different absolute row.
    lateinit var liveAdapter: DelegateAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_share_live
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun loadData() {
        // A failed result leaves the banner as it was. On success the page list replaces the
        // banner data and only the banner's first row is redrawn.
        viewModel?.bannerData?.observe(this, {
            if (it.isSuccess) {
                bannerAdapter.setBannerData(it.data?.returnData?.pageData as MutableList<PageData>)
                bannerAdapter.notifyItemChanged(0)
            }
        })

        viewModel?.liveMenu?.observe(this, {
            if (it.isSuccess) {
                menuAdapter.setMenuList(it.data?.returnData as MutableList<LiveMenu>)
                // The fallback entry below goes into the list read back from menuAdapter after
                // setMenuList, not into the server result itself.
                val menuList = menuAdapter.menuList!!
                // Make sure the replay entry is always the first menu item
                if (menuList.isEmpty() || menuList[0].resource_type_dic != "jchf") {
                    val liveMenu = LiveMenu()
                    liveMenu.app_img_path = "http://assets.example/img/live-menu01.png"
                    liveMenu.category_name = "精彩回放"
                    liveMenu.resource_type_dic = "jchf"
                    menuList.add(0, liveMenu)
                }
                menuAdapter.notifyItemChanged(0)
            }
        })

        viewModel?.liveDate?.observe(this, {
            if (it.isSuccess) {
                // The calendar marks are updated on every successful result, before deciding which
                // of the two rows below to show.
                calendarAdapter.setHasLiveForDays(it.data?.returnData?.hasLiveForDay as MutableList<HasLiveForDay>)
                calendarAdapter.notifyItemChanged(0)
                // A null resp and an empty resp are treated alike: the day row is hidden and the
                // no-data row shown. Only a non-empty list swaps them the other way and loads its
                // entries.
                if (it.data?.returnData?.resp == null) {
                    showOneRow(dayLiveAdapter, false)
                    showOneRow(noDataAdapter, true)
                } else {
                    if (it.data?.returnData?.resp!!.isEmpty()) {
                        showOneRow(dayLiveAdapter, false)
                        showOneRow(noDataAdapter, true)
                    } else {
                        showOneRow(noDataAdapter, false)
                        showOneRow(dayLiveAdapter, true)
                        // The data is set after showOneRow has made the row visible, and the
                        // change notification that follows redraws it with the new entries.
                        dayLiveAdapter.setLiveData(it.data?.returnData?.resp as MutableList<LiveData>)
                        dayLiveAdapter.notifyItemChanged(0)
                    }
                }
            }
        })

        // The banner, menu and date results reach the observers above, while the grid sections get
        // their results through the callbacks passed in getData.
        getData()

    }

    /** Shows or hides a section's single row, announcing it as inserted or removed only when that changes. */
    private fun showOneRow(adapter: ShareLiveAdapter, shown: Boolean) {
        // Kotlin binds > tighter than ==, so this compares shown with whether the row is currently
        // present. For example, shown=true with viewCount 1 returns at once, so repeated calls
        // never announce a second insert or the removal of an absent row.
        if (shown == adapter.viewCount > 0) return
        adapter.setViewCount(if (shown) 1 else 0)
        if (shown) adapter.notifyItemInserted(0) else adapter.notifyItemRemoved(0)
    }

    // Fires all section requests at once. Each callback touches only its own section's adapters,
    // so the results can arrive in any order.
    private fun getData() {
        viewModel?.getLiveBanner()
        viewModel?.getLiveCategory()

        // The same code string selects the server list here and is passed to LiveListActivity from
        // this section's title click. A failed result leaves the section as it was.
        viewModel?.getWeChatList("649", call = {

            if (it.isSuccess) {

                val returnData = it.data?.returnData
                if (returnData.isNullOrEmpty()) {
                    showOneRow(title1Adapter, false)
                    // The count is read before zeroing so the removed range matches the rows on
                    // screen. For example, a grid showing 4 items announces removal of positions 0
                    // to 3, and an already empty grid sends nothing.
                    val count = live1Adapter.viewCount
                    if (count > 0) {
                        live1Adapter.setViewCount(0)
                        live1Adapter.notifyItemRangeRemoved(0, count)
                    }
                } else {
                    showOneRow(title1Adapter, true)
                    // A non-empty result shows the title first and then hands the list to the grid
                    // through updateLiveList.
                    live1Adapter.updateLiveList(returnData)
                }

            }

        })

        // Same handling as the section above, for the second grid and its title, driven by code
        // "633".
        viewModel?.getWeChatList("633", call = {

            if (it.isSuccess) {

                val returnData = it.data?.returnData
                if (returnData.isNullOrEmpty()) {
                    showOneRow(title2Adapter, false)
                    val count = live2Adapter.viewCount
                    if (count > 0) {
                        live2Adapter.setViewCount(0)
                        live2Adapter.notifyItemRangeRemoved(0, count)
                    }
                } else {
                    showOneRow(title2Adapter, true)
                    live2Adapter.updateLiveList(returnData)
                }

            }

        })

        // Same handling again for the third grid and its title, driven by code "645".
        viewModel?.getWeChatList("645", call = {

            if (it.isSuccess) {

                val returnData = it.data?.returnData
                if (returnData.isNullOrEmpty()) {
                    showOneRow(title3Adapter, false)
                    val count = live3Adapter.viewCount
                    if (count > 0) {
                        live3Adapter.setViewCount(0)
                        live3Adapter.notifyItemRangeRemoved(0, count)
                    }
                } else {
                    showOneRow(title3Adapter, true)
                    live3Adapter.updateLiveList(returnData)
                }

            }

        })

        // Only this callback ends the pull-to-refresh, and it does so before checking success, so
        // a failed result still stops the spinner. The other requests may still be pending when it
        // does.
        viewModel?.getHomeTidbits(call = {

            refresh_recycler_view?.finishRefresh()

            if (it.isSuccess) {

                val returnData = it.data?.returnData
                if (returnData.isNullOrEmpty()) {
                    showOneRow(title4Adapter, false)
                    val count = live4Adapter.viewCount
                    if (count > 0) {
                        live4Adapter.setViewCount(0)
                        live4Adapter.notifyItemRangeRemoved(0, count)
                    }
                } else {
                    showOneRow(title4Adapter, true)
                    live4Adapter.updateLiveList(returnData)
                }


            }

        })


    }

    // Configures the RecyclerView and registers all sections. The order of the adapters.add calls
    // is the top-to-bottom order on screen.
    private fun initRecyclerView() {
        refresh_recycler_view?.setEnableLoadMore(false)
        // A pull-to-refresh reruns getData.
        refresh_recycler_view?.setOnRefreshListener {
            getData()
        }
        refresh_recycler_view?.recyclerView?.apply {

            // Zero durations plus disabled change animations make the frequent
            // notifyItemChanged(0) calls rebind rows in place without a fade.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            isFocusable = false
            isFocusableInTouchMode = false

            val virtualLayoutManager = VirtualLayoutManager(this@ShareLiveActivity)
            layoutManager = virtualLayoutManager
            virtualLayoutManager.setLayoutManagerCanScrollListener(object :
                LayoutManagerCanScrollListener {
                override fun canScrollVertically(): Boolean {
                    return true
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            })


            // The true flag makes DelegateAdapter keep each sub-adapter's own view type, so rows
            // sharing a type number, such as every title (6) or every grid (7), are recycled
            // across sections.
            liveAdapter = DelegateAdapter(virtualLayoutManager, true)
            adapter = liveAdapter

            val adapters = ArrayList<DelegateAdapter.Adapter<*>>()

            bannerAdapter = ShareLiveAdapter(1, 1, LinearLayoutHelper())
            adapters.add(bannerAdapter)

            menuAdapter = ShareLiveAdapter(2, 1, LinearLayoutHelper())
            adapters.add(menuAdapter)

            calendarAdapter = ShareLiveAdapter(3, 1, LinearLayoutHelper())
            // Only localDate is used. Month and day are zero-padded to two digits, so month 3 and
            // day 7 become "03" and "07" while 11 stays "11". The result comes back through the
            // liveDate observer.
            calendarAdapter.setOnCalendarChangedListener { baseCalendar, year, monthOfYear, localDate, dateChangeBehavior ->
                viewModel?.getLiveDate(
                    localDate.year.toString(),
                    if (localDate.monthOfYear < 10) "0" + localDate.monthOfYear else localDate.monthOfYear.toString(),
                    if (localDate.dayOfMonth < 10) "0" + localDate.dayOfMonth else localDate.dayOfMonth.toString()
                )
            }
            adapters.add(calendarAdapter)

            noDataAdapter = ShareLiveAdapter(4, 1, LinearLayoutHelper())
            adapters.add(noDataAdapter)

            dayLiveAdapter = ShareLiveAdapter(5, 0, LinearLayoutHelper())
            adapters.add(dayLiveAdapter)


            //片段精选
            title4Adapter = ShareLiveAdapter(6, 0, LinearLayoutHelper()).apply {
                title = "片段精选"
                // Inside apply, title is the adapter's own property, read when the title is
                // clicked. This section passes the fixed key "pdjx" to the list screen, where the
                // others pass their category code.
                setOnClickTitleListener {
                    LiveListActivity.startLiveListActivity(
                        it.context,
                        "pdjx",
                        title
                    )
                }
            }
            adapters.add(title4Adapter)
            val grid4Helper = GridLayoutHelper(2)
            grid4Helper.vGap = SizeUtils.dp2px(10f)
            grid4Helper.hGap = SizeUtils.dp2px(6f)
            grid4Helper.setPaddingLeft(SizeUtils.dp2px(10f))
            grid4Helper.setPaddingRight(SizeUtils.dp2px(10f))
            // With auto-expand off, an odd last item keeps its half width instead of stretching
            // across both columns.
            grid4Helper.setAutoExpand(false)
            live4Adapter = ShareLiveAdapter(7, 0, grid4Helper)
            // The clicked view's tag is cast to LiveEntity, and its sourceId opens
            // ClipSelectDetailActivity. The three other grids open LiveDetailActivity instead.
            live4Adapter.setOnClickItemListener {
                val data = it.tag as LiveEntity
                ClipSelectDetailActivity.startClipSelectDetail(it.context, data.sourceId.toString())
            }
            adapters.add(live4Adapter)


            //群文风采
            title1Adapter = ShareLiveAdapter(6, 0, LinearLayoutHelper()).apply {
                title = "群文风采"
                setOnClickTitleListener {
                    LiveListActivity.startLiveListActivity(
                        it.context,
                        "649",
                        title
                    )
                }
            }
            adapters.add(title1Adapter)
            val grid1Helper = GridLayoutHelper(2)
            grid1Helper.vGap = SizeUtils.dp2px(10f)
            grid1Helper.hGap = SizeUtils.dp2px(6f)
            grid1Helper.setPaddingLeft(SizeUtils.dp2px(10f))
            grid1Helper.setPaddingRight(SizeUtils.dp2px(10f))
            grid1Helper.setAutoExpand(false)
            live1Adapter = ShareLiveAdapter(7, 0, grid1Helper)
            live1Adapter.setOnClickItemListener {
                val data = it.tag as LiveEntity
                LiveDetailActivity.startLiveDetailActivity(
                    it.context,
                    data.sourceId.toString()
                )
            }
            adapters.add(live1Adapter)

            //群星奖
            title2Adapter = ShareLiveAdapter(6, 0, LinearLayoutHelper()).apply {
                title = "群星奖"
                setOnClickTitleListener {
                    LiveListActivity.startLiveListActivity(
                        it.context,
                        "633",
                        title
                    )
                }
            }
            adapters.add(title2Adapter)
            val grid2Helper = GridLayoutHelper(2)
            grid2Helper.vGap = SizeUtils.dp2px(10f)
            grid2Helper.hGap = SizeUtils.dp2px(6f)
            grid2Helper.setPaddingLeft(SizeUtils.dp2px(10f))
            grid2Helper.setPaddingRight(SizeUtils.dp2px(10f))
            grid2Helper.setAutoExpand(false)
            live2Adapter = ShareLiveAdapter(7, 0, grid2Helper)
            live2Adapter.setOnClickItemListener {
                val data = it.tag as LiveEntity
                LiveDetailActivity.startLiveDetailActivity(
                    it.context,
                    data.sourceId.toString()
                )
            }
            adapters.add(live2Adapter)

            //百姓大舞台
            title3Adapter = ShareLiveAdapter(6, 0, LinearLayoutHelper()).apply {
                title = "百姓大舞台"
                setOnClickTitleListener {
                    LiveListActivity.startLiveListActivity(
                        it.context,
                        "645",
                        title
                    )
                }
            }
            adapters.add(title3Adapter)
            val grid3Helper = GridLayoutHelper(2)
            grid3Helper.vGap = SizeUtils.dp2px(10f)
            grid3Helper.hGap = SizeUtils.dp2px(6f)
            grid3Helper.setPaddingLeft(SizeUtils.dp2px(10f))
            grid3Helper.setPaddingRight(SizeUtils.dp2px(10f))
            grid3Helper.setAutoExpand(false)
            live3Adapter = ShareLiveAdapter(7, 0, grid3Helper)
            live3Adapter.setOnClickItemListener {
                val data = it.tag as LiveEntity
                LiveDetailActivity.startLiveDetailActivity(
                    it.context,
                    data.sourceId.toString()
                )
            }
            adapters.add(live3Adapter)


            // Registering every section in one call puts each in place before any data callback
            // touches it.
            liveAdapter.addAdapters(adapters)
        }
    }
}
