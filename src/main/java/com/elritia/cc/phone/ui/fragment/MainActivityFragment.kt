/*
 * Shows a list of activities that can be filtered, paged and pulled to refresh. Three fields hold
 * the filters: category, status and sort type. Any filter change clears the adapter, shows a
 * progress dialog and reloads page 1 through getActivityList, which sends the filters and an
 * optional "venueId" intent extra to the view model. The category and status menus are filled from
 * view model LiveData, and the category listener reads that same LiveData again to turn a menu
 * position into an id. A LiveEventBus event updates view counts in the adapter. The adapter is set
 * in initRefreshRV and must exist before any load callback or bus event arrives.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseFragment
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityEntity
import com.elritia.cc.phone.ui.activity.ActivityDetailActivity
import com.elritia.cc.phone.ui.activity.VenueEventActivity
import com.elritia.cc.phone.ui.adapter.ActivityAdapter
import com.elritia.cc.phone.viewmodel.MainActivityViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_main_activity.view.*

class MainActivityFragment : BaseFragment<MainActivityViewModel>() {

    // Assigned only inside initRefreshRV. The filter listeners, the page callback and handleEvent
    // all use it.
    private lateinit var activityAdapter: ActivityAdapter

    /**
     * 排序条件
     * default：默认
     * distance：距离
     * top：热门
     * news：最新
     */
    private var type = "default"

    /**
     * 活动类型，空字符串代表全部
     */
    private var category: String = ""

    /**
     * 活动状态
     */
    private var status: String = ""

    override fun getLayoutId() = R.layout.fragment_main_activity

    // Sets up listeners only. The first network load happens later, in loadData.
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTitleBar()
        initFilterMenu()
        initFilterSort()
        initRefreshRV()

        // The debounce ignores repeated taps. scrollToPosition jumps straight to the first item
        // with no animation.
        ClickUtils.applySingleDebouncing(requireView().iv_go_top) {
            requireView().rv_activity.recyclerView?.scrollToPosition(0)
        }
    }

    override fun loadData() {
        handleEvent()

        viewModel?.let {
            it.categoryData.observe(this, Observer {
                if (it.isSuccess) {
                    it.data?.let { res ->
                        if (res.returnCode == 1 && res.returnData.isNotEmpty()) {
                            // Menu item 0 is always "全部" (all), so item n stands for returnData[n
                            // - 1]. initFilterMenu depends on this offset. A null name becomes an
                            // empty string so that positions stay aligned.
                            val list = mutableListOf<String>()
                            list.add("全部")
                            res.returnData.forEach { category ->
                                list.add(category.category_name ?: "")
                            }
                            requireView().classification.addItemAll(list)
                        }
                    }
                }
            })
            it.statusData.observe(this, Observer {
                if (it.isSuccess) {
                    it.data?.let { res ->
                        if (res.returnCode == 1 && res.returnData.isNotEmpty()) {
                            val list = mutableListOf<String>()
                            list.add("全部")
                            // Labels come from the map values in iteration order. The selection
                            // listener builds the status from the position only and never reads
                            // the map keys.
                            list.addAll(res.returnData.values)
                            requireView().state.addItemAll(list)
                        }
                    }
                }
            })
            it.getActivityCategory()
            it.getActivityStatus()
        }
        // Loads the first page with the current filters. Observing the LiveData does not wait for
        // the menus to be filled.
        showProgress("加载中...")
        getActivityList()
    }

    private fun initTitleBar() {
        val titleBar = requireView().title_bar
        // The back button is shown only when the host activity is a VenueEventActivity.
        if (activity is VenueEventActivity) {
            titleBar.leftImageButton.visibility = View.VISIBLE
            titleBar.leftImageButton.setOnClickListener {
                activity?.finish()
            }
        } else {
            titleBar.leftImageButton.visibility = View.GONE
        }
    }

    private fun initFilterMenu() {
        // Position 0 sets category to "", which means all. Position 3 maps to returnData[2].id. If
        // the category data is missing or empty, category keeps its previous value but the list
        // still reloads.
        requireView().classification.setOnSelectListener { position, text ->
            if (position == 0) {
                category = ""
            } else {
                viewModel?.let { model ->
                    model.categoryData.value?.data?.let { res ->
                        if (res.returnData.isNotEmpty()) {
                            category = res.returnData[position - 1].id.toString()
                        }
                    }
                }
            }
            // Clears the old items so that results for the earlier filter are not shown while page
            // 1 loads.
            activityAdapter.setList(null)
            showProgress("加载中...")
            getActivityList()
        }
        // Status is built from the position. Position 0 gives "0", position 2 gives "21" and
        // position 10 gives "101". Note that "全部" here yields "0", while the field starts as "".
        requireView().state.setOnSelectListener { position, text ->
            status = if (position == 0) {
                "0"
            } else {
                "${position}1"
            }
            activityAdapter.setList(null)
            showProgress("加载中...")
            getActivityList()
        }
    }

    private fun initFilterSort() {
        // An id outside these four cases leaves type unchanged, but the list is still cleared and
        // reloaded.
        requireView().rg_group.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.default_button -> {
                    type = "default"
                }
                R.id.hot_button -> {
                    type = "top"
                }
                R.id.distance_button -> {
                    type = "distance"
                }
                R.id.new_button -> {
                    type = "news"
                }
            }
            activityAdapter.setList(null)
            showProgress("加载中...")
            getActivityList()
        }
    }

    private fun initRefreshRV() {
        requireView().rv_activity.isEnableLoadMore = true
        // Load-more asks for the stored pageNumber, which getActivityList moves forward after each
        // full page. Refresh always asks for page 1.
        requireView().rv_activity.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getActivityList(requireView().rv_activity.pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getActivityList()
            }
        })

        requireView().rv_activity.recyclerView?.let { recyclerView ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = recyclerView.layoutManager
                    if (linearLayoutManager is LinearLayoutManager) {
                        val lastItemPosition =
                            linearLayoutManager.findLastVisibleItemPosition()
                        // The go-top button appears once the last visible index passes 3, which
                        // means the fifth item is on screen.
                        requireView().iv_go_top.visibility = if (lastItemPosition > 3) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            })
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            activityAdapter = ActivityAdapter()
            activityAdapter.setOnItemClickListener { adapter, view, position ->
                adapter.getItem(position)?.let { entity ->
                    if (entity is ActivityEntity) {
                        // The entity id is passed to the detail screen as a string.
                        ActivityDetailActivity.startActivityDetail(view.context, "${entity.id}")
                    }
                }
            }
            recyclerView.adapter = activityAdapter
        }
    }

    // pageNo defaults to 1. Page 1 replaces the adapter contents, and any other page is appended.
    private fun getActivityList(pageNo: Int = 1) {
        viewModel?.getActivityList(
            category, status, type, pageNo, activity?.intent?.getStringExtra("venueId")
        ) { res ->
            dismissProgress()
            if (res.isSuccess) {
                res.data?.let { data ->
                    if (data.returnCode == 1) {
                        // The cast assumes returnData holds ActivityEntity items.
                        val resultList = data.returnData as MutableList<ActivityEntity>
                        // The page size is taken as 10. A shorter page sets isLoadMoreFinish to
                        // false and leaves pageNumber as it is. A full page sets it to true and
                        // moves pageNumber on. After page 1 it becomes 2; after page 2 it becomes
                        // 3.
                        if (resultList.size < 10) {
                            requireView().rv_activity.isLoadMoreFinish = false
                        } else {
                            requireView().rv_activity.isLoadMoreFinish = true
                            requireView().rv_activity.pageNumber = if (pageNo == 1) {
                                2
                            } else {
                                (requireView().rv_activity.pageNumber + 1)
                            }
                        }
                        if (pageNo == 1) {
                            activityAdapter.setList(resultList)
                        } else {
                            activityAdapter.addData(resultList)
                        }
                    } else {
                        // A returnCode other than 1 shows the server's message. The list stays as
                        // it is.
                        requireView().rv_activity.isLoadMoreFinish = false
                        ToastUtils.showShort(data.returnMsg)
                    }
                }
            } else {
                // A parse error shows no toast and sets isLoadMoreFinish to false. Any other
                // failure sets it to true and shows the message.
                if (res.code == HttpExceptionHandle.PARSE_ERROR) {
                    requireView().rv_activity.isLoadMoreFinish = false
                } else {
                    requireView().rv_activity.isLoadMoreFinish = true
                    ToastUtils.showShort(res.msg)
                }
            }
        }
    }

    private fun handleEvent() {
        // The payload is a JSON string carrying resType, resId and count. Only resType
        // "DIC_RESOURCE_TYPE_7" changes the adapter. The observer is bound to this fragment's
        // lifecycle.
        LiveEventBus.get("update_res_view_event", String::class.java)
            .observe(this, Observer { json ->
                val jsonObject = GsonUtils.fromJson(json, JsonObject::class.java)
                if (jsonObject.get("resType")?.asString == "DIC_RESOURCE_TYPE_7") {
                    val resId = jsonObject.get("resId").asString
                    val views = jsonObject.get("count").asInt
                    activityAdapter.updateViewCount(resId, views)
                }
            })
    }

}
