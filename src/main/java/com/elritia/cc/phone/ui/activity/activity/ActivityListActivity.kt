/*
 * Shows a paged list of activities that can be narrowed by three horizontal selector rows:
 * category, status and an extra filter. On creation it fetches the category list in the
 * background, appends it after a local "全部" entry, then requests page one. Each selector click
 * stores its id in a filter field and restarts from page 1 through refreshData, while
 * pull-to-refresh and load-more go through the same list loader. pageIndex, category, status and
 * selectType are shared state read by every request, and list gathers pages until a refresh clears
 * it. Each request ends in its bind callback by updating the adapter, switching the empty-state
 * text, ending the refresh and load-more animations and dismissing the progress indicator.
 */
package com.elritia.cc.phone.ui.activity.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.calendar.ActivityBean
import com.elritia.cc.phone.bean.calendar.ActivityListBean
import com.elritia.cc.phone.bean.calendar.TypeBean
import com.elritia.cc.phone.bean.calendar.TypeListBean
import com.elritia.cc.phone.biz.calendar.ActivityListBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.activity.ActivityListAdapter
import com.elritia.cc.phone.ui.adapter.activity.ActivityStatusAdapter
import com.elritia.cc.phone.ui.adapter.activity.ActivityTypeAdapter
import com.elritia.cc.phone.util.dp2px
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 活动列表页面
 */
class ActivityListActivity : BaseStatisticActivity() {

    companion object {
        /**
         * 打开本页面
         * @param context Context
         */
        fun startActivityListActivity(context: Context) {
            val intent = Intent(context, ActivityListActivity::class.java)
            context.startActivity(intent)
        }
    }

    // 活动类型列表
    private var typeList = ArrayList<TypeBean>()

    // 子类型列表Adapter
    private var typeAdapter = ActivityTypeAdapter()

    // 状态列表Adapter
    private var statusAdapter = ActivityStatusAdapter()

    // 筛选条件列表Adapter
    private var filterAdapter = ActivityStatusAdapter()

    // 活动列表
    private var list = ArrayList<ActivityBean>()

    // 活动列表Adapter
    private var listAdapter = ActivityListAdapter()

    // 当前页
    var pageIndex = 1

    // 筛选标签
    var category = "0"

    // 筛选状态
    var status = ""

    // 筛选条件
    var selectType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_list)
        setPageName("activityListPage")
        setPageTitle("活动列表")
        // initView looks up views by id and ends by starting the first load, so it has to run
        // after setContentView.
        initView()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        val commonTitleBar = findViewById<CommonTitleBar>(R.id.layout_title_bar)
        commonTitleBar
            .centerTextView.text = "活动列表"
        commonTitleBar.leftImageButton.setOnClickListener {
            finish()
        }
        // Each tap sets the tapped button's layout params to 55 dp square, then opens
        // SearchActivity.
        commonTitleBar.rightImageButton.setOnClickListener { view ->
            view.layoutParams.height= 55.dp2px()
            view.layoutParams.width= 55.dp2px()
            startActivity(Intent(this, SearchActivity::class.java))
        }
        initRv()
    }

    /**
     * 初始化列表
     */
    private fun initRv() {
        // The local "全部" entry has id "0", which matches the initial category "0". It sits at
        // position 0, and fetched types are appended after it.
        val typeBean = TypeBean()
        typeBean.category_name = "全部"
        typeBean.id = "0"
        typeList.add(typeBean)
        findViewById<RecyclerView>(R.id.rv_type_list).apply {
            adapter = typeAdapter
            layoutManager = LinearLayoutManager(this@ActivityListActivity, RecyclerView.HORIZONTAL, false)
        }
        typeAdapter.setOnItemClickListener { _, _, position ->
            typeAdapter.selectPosition = position
            // The highlight moves on every click, but a request is made only when the id changes.
            // A null id is stored as an empty string.
            if (category != typeList[position].id) {
                category = typeList[position].id ?: ""
                refreshData()
            }
        }
        // 初始化筛选条件
        val statusList = ActivityListBiz.statusListData
        statusAdapter.setList(statusList)
        findViewById<RecyclerView>(R.id.rv_state_list).apply {
            adapter = statusAdapter
            layoutManager = LinearLayoutManager(this@ActivityListActivity, RecyclerView.HORIZONTAL, false)
        }
        statusAdapter.setOnItemClickListener { _, _, position ->
            statusAdapter.selectPosition = position
            // statusList is the same list given to statusAdapter, so the clicked position indexes
            // the row that is shown.
            if (status != statusList[position].id) {
                status = statusList[position].id
                refreshData()
            }
        }
        // 初始化筛选条件
        val filterList = ActivityListBiz.filterListData
        filterAdapter.setList(filterList)
        findViewById<RecyclerView>(R.id.rv_filter_list).apply {
            adapter = filterAdapter
            layoutManager = LinearLayoutManager(this@ActivityListActivity, RecyclerView.HORIZONTAL, false)
        }
        filterAdapter.setOnItemClickListener { _, _, position ->
            filterAdapter.selectPosition = position
            // This works like the status row: a repeated click on the current filter only
            // re-highlights it and does not reload.
            if (selectType != filterList[position].id) {
                selectType = filterList[position].id
                refreshData()
            }
        }

        // 初始化列表
        findViewById<RefreshRecyclerView>(R.id.rv_list)?.apply {
            setAdapter(listAdapter)
            setLayoutManager(LinearLayoutManager(this@ActivityListActivity))
            setEnableLoadMore(true)
            // Both callbacks share loadListData, so pageIndex and the filter fields decide which
            // page comes back.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                // pageIndex is advanced before the request, so loadListData asks for the next
                // page. If page 3 fails, the rollback in loadListData returns pageIndex to 2.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    pageIndex++
                    loadListData()
                }

            })
            // position indexes list, the same object handed to listAdapter.setList, and the row's
            // id becomes the resId query of the detail page.
            listAdapter.setOnItemClickListener { _, _, position ->
                // 前往活动详情页
                WebViewActivity.startWebViewActivity(
                    context = this@ActivityListActivity,
                    url = HttpUrls.getH5Page("activity-detail.html?resId=${list[position].id}"),
                    title = "活动详情"
                )
            }
        }
        // The progress indicator shown in loadData is dismissed only at the end of loadListData,
        // which is reached on both branches.
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // typeListBean is written inside the observable block and read in the bind callback.
        var typeListBean: TypeListBean? = null
        showProgress()
        createObservable {
            val typeTask = createFutureTask {
                ActivityListBiz.typeListData
            }
            // get() waits for the type request to finish, so typeListBean is set before the block
            // returns true.
            typeListBean = typeTask.get()
            true
        }.bind(this) {
            // The first page of activities is requested once the type list request ends; without
            // returnData only the types are skipped, as the "全部" default needs none of them.
            typeListBean?.returnData?.let { returnData ->
                typeList.addAll(returnData)
                typeAdapter.setList(typeList)
                typeAdapter.notifyDataSetChanged()
                // 加载列表数据
                loadListData()
            } ?: loadListData()
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Clearing list and setting pageIndex to 1 makes the next result replace the rows rather
        // than add to them. For example, after pages 1 to 3 are shown, picking a status leaves
        // only the new page 1.
        showProgress()
        list.clear()
        pageIndex = 1
        loadListData()
    }

    /**
     * 加载列表数据
     */
    private fun loadListData() {
        var listBean: ActivityListBean? = null
        createObservable {
            val listTask = createFutureTask {
                // The request carries the current page and all three filter values, so it reflects
                // the latest selection.
                ActivityListBiz.getActivityListData(pageIndex, category, selectType, status)
            }
            listBean = listTask.get()
            true
        }.bind(this) {
            listBean?.returnData?.let { returnData ->
                list.addAll(returnData)
            }
            // A failed later page hands its page number back, so the next pull asks for it again.
            if (listBean?.returnData == null && pageIndex > 1) pageIndex--
            listAdapter.setList(list)
            // list is mutated in place, so the adapter is notified explicitly after setList.
            listAdapter.notifyDataSetChanged()
            // An empty list after this request hides the RecyclerView and shows tv_no_data. For
            // example, a refresh that returns nothing and has no earlier pages leaves only the
            // no-data text.
            if (list.isEmpty()) {
                findViewById<RefreshRecyclerView>(R.id.rv_list).setGone()
                findViewById<TextView>(R.id.tv_no_data).setVisible()
            } else {
                findViewById<RefreshRecyclerView>(R.id.rv_list).setVisible()
                findViewById<TextView>(R.id.tv_no_data).setGone()
            }
            // Both finish calls run every time, because this method serves refresh, load-more and
            // filter changes alike.
            findViewById<RefreshRecyclerView>(R.id.rv_list).finishRefresh()
            findViewById<RefreshRecyclerView>(R.id.rv_list).finishLoadMore()
            dismissProgress()
        }
    }


}
