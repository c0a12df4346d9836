/*
 * Shows a paged list of live entries that the user narrows by category, play status and a
 * newest/hottest filter, each picked from its own horizontal row. onCreate builds the title bar
 * and the rows, then loadData fetches the categories in the background, preselects the one named
 * by the title extra and loads the first page. Filter changes and pull-to-refresh go through
 * refreshData, which resets the shared list and page before calling loadListData; load-more only
 * raises pageIndex. listGeneration lets loadListData drop replies to requests made before the last
 * reset.
 */
package com.elritia.cc.phone.ui.activity.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.calendar.LiveBean
import com.elritia.cc.phone.bean.calendar.LiveListBean
import com.elritia.cc.phone.bean.calendar.LiveTypeBean
import com.elritia.cc.phone.bean.calendar.LiveTypeListBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.adapter.activity.ActivityStatusAdapter
import com.elritia.cc.phone.ui.adapter.live.LiveListAdapter
import com.elritia.cc.phone.ui.adapter.live.LiveTypeAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/*
 *直播列表页
 */
class LiveListActivity : BaseStatisticActivity() {
    private var selectPosition = 0
    /**
     * Category row data; initRv puts the local "全部" entry first and loadData appends the fetched
     * categories after it.
     */
    private var typeList = ArrayList<LiveTypeBean>()
    private var typeAdapter = LiveTypeAdapter()
    private var statusAdapter = ActivityStatusAdapter()
    private var filterAdapter = ActivityStatusAdapter()
    private var list = ArrayList<LiveBean>()
    private var listAdapter = LiveListAdapter()

    /**
     * Page to request next: reset to 1 by refreshData, raised by load-more, lowered again when a
     * later page returns no data.
     */
    var pageIndex = 1
    /**
     * Bumped on every reset; loadListData remembers it at call time and only appends or rolls back
     * the page when it still matches.
     */
    private var listGeneration = 0
    /**
     * Request parameters read by loadListData; the default equals the ids of the "全部" entry, so
     * the first request and the selection at index 0 agree.
     */
    var category = "172,1709"
    var status = ""
    var selectType = "new"
    /**
     * Category name from the launching intent; loadData preselects the category whose name equals
     * it.
     */
    private var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_list)
        setPageName("liveListPage")
        setPageTitle("直播列表")
        initView()
    }

    private fun initView() {
        title = intent.getStringExtra("title") ?: ""

        val titleBar: CommonTitleBar = findViewById(R.id.layout_title_bar)
        val centerTextView = titleBar.centerTextView
        centerTextView.text = "看直播列表"
        titleBar.leftImageButton.setOnClickListener { finish() }
        titleBar.rightImageButton.setOnClickListener {
            it.layoutParams.height =  dp2px(55)
            it.layoutParams.width = dp2px(55)

            startActivity(Intent(this@LiveListActivity,SearchActivity::class.java))
        }

        val tv_state: TextView = findViewById(R.id.tv_state)
        tv_state.text = "播放状态"

        initRv()
    }

    private fun initRv() {
        /**********分类列表**************/
        val liveTypeBean = LiveTypeBean()
        liveTypeBean.categoryName = "全部"
        liveTypeBean.ids = "172,1709"
        typeList.add(liveTypeBean)
        val rvTypeList: RecyclerView = findViewById(R.id.rv_type_list)
        rvTypeList.adapter = typeAdapter
        rvTypeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The highlight moves on every tap, but a reload only happens when the ids differ, so
        // tapping the current category reloads nothing; null ids become an empty category.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeAdapter.setSelectPosition(position)
            if (category != typeList[position].ids) {
                category = typeList[position].ids ?: ""
                refreshData()
            }
        }

        /**********播放状态**************/
        val statusList = LiveListBiz.getStatusListData()
        statusAdapter.setList(statusList)
        val rvStatusList: RecyclerView = findViewById(R.id.rv_state_list)
        rvStatusList.adapter = statusAdapter
        rvStatusList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        statusAdapter.setOnItemClickListener { adapter, view, position ->
            statusAdapter.setSelectPosition(position)
            if (status != statusList[position].id) {
                status = statusList[position].id
                refreshData()
            }
        }

        /**********最新、最热**************/
        val typeList = LiveListBiz.getFilterListData()
        filterAdapter.setList(typeList)
        val rvTypeFilterList: RecyclerView = findViewById(R.id.rv_filter_list)
        rvTypeFilterList.adapter = filterAdapter
        rvTypeFilterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            filterAdapter.setSelectPosition(position)
            if (selectType != typeList[position].id) {
                selectType = typeList[position].id
                refreshData()
            }
        }

        val rvList: RefreshRecyclerView? = findViewById(R.id.rv_list)
        // Paging and item clicks are only wired when the layout has rv_list.
        if (rvList != null) {
            rvList.adapter = listAdapter
            rvList.layoutManager = LinearLayoutManager(this)
            rvList.setEnableLoadMore(true)
            rvList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the request; loadListData lowers it again if that
                    // page comes back without data.
                    pageIndex++
                    loadListData()
                }
            })
            listAdapter.setOnItemClickListener { adapter, view, position ->
                val liveBean = list[position]
                JumpUtil.startWebViewActivity(this,liveBean.resourceTypeDic,liveBean.id)
            }
        }

        loadData()
    }

    private fun loadData() {
        // Written on the background task and read in the callback that AnyTask.bind runs with this
        // activity.
        var bean: LiveTypeListBean? = null
        showProgress()
        AnyTask.bind(createObservable {
            val future = createFutureTask {
                LiveListBiz.getTypeListData()
            }
            bean = future.get()
            true
        }, this) {

            // When returnData is null, the categories are skipped and only the live list is requested.
            bean?.returnData?.let {
                typeList.addAll(it)
                typeAdapter.setList(typeList)

                // select the category whose name matches the passed title, default to the first one
                var pos = 0
                // Title "全部" stops at index 0; a title matching nothing leaves pos at 0 and
                // category at its default.
                for ((index, liveTypeBean) in typeList.withIndex()) {
                    if (title == liveTypeBean.categoryName) {
                        if(category != typeList[index].ids)
                        category = typeList[index].ids ?: ""
                        pos = index
                        break
                    }
                }

                typeAdapter.notifyDataSetChanged()

                val rvTypeList: RecyclerView = findViewById(R.id.rv_type_list)
                rvTypeList.scrollToPosition(pos)
                typeAdapter.setSelectPosition(pos)
                // Runs after category is settled, so the first page already uses the preselected
                // category; loadData does not bump listGeneration.
                loadListData()
            } ?: loadListData()
        }
    }

    private fun refreshData() {
        // The list and page are cleared and the generation bumped before the request, so the new
        // reply appends to an empty list from page 1.
        showProgress()
        list.clear()
        pageIndex = 1
        listGeneration++
        loadListData()
    }

    private fun loadListData() {
        var bean: LiveListBean? = null
        // Captured on the calling thread, while the request reads pageIndex and the filters only
        // when the background task runs.
        val generation = listGeneration
        AnyTask.bind(createObservable {
            val future = createFutureTask {
                LiveListBiz.getLiveListData(pageIndex, category, selectType, status)
            }
            bean = future.get()
            true
        }, this) {

            // A stale reply is not appended, but the steps below still redraw and end the refresh,
            // load-more and progress indicators.
            if (generation == listGeneration) bean?.returnData?.let {
                list.addAll(it)
            }
            // A failed later page hands its page number back, so the next pull asks for it again.
            if (generation == listGeneration && bean?.returnData == null && pageIndex > 1) pageIndex--
            listAdapter.setList(list)
            listAdapter.notifyDataSetChanged()

            // An empty list hides rv_list and shows the tv_no_data text instead.
            if (list.isEmpty()) {
                findViewById<RefreshRecyclerView>(R.id.rv_list).setGone()
                findViewById<TextView>(R.id.tv_no_data).setVisible()
            } else {
                findViewById<RefreshRecyclerView>(R.id.rv_list).setVisible()
                findViewById<TextView>(R.id.tv_no_data).setGone()
            }
            findViewById<RefreshRecyclerView>(R.id.rv_list).finishRefresh()
            findViewById<RefreshRecyclerView>(R.id.rv_list).finishLoadMore()
            dismissProgress()
        }
    }

    companion object {
        fun startLiveListActivity(context: Context, title: String = "") {
            context.startActivity(Intent(context, LiveListActivity::class.java).also {
                it.putExtra("title", title)
            })
        }
    }
}
