/*
 * Shows a paged list of server entries that can be filtered by a category spinner and a two-level
 * area picker, with data from ServerVM. loadData registers observers for the category list and the
 * server list, then requests the categories, the top-level areas and page 1. Every filter change
 * and every pull-to-refresh asks for page 1 with the current areaId and category, while load-more
 * asks for refresh_rv.pageNumber. The serverData observer replaces or appends rows and advances
 * that page counter.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Area
import com.elritia.cc.phone.bean.ServerEntity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.ServerAdapter
import com.elritia.cc.phone.viewmodel.ServerVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_server.*

class ServerActivity : BaseActivity<ServerVM>() {

    // Area id sent with every list request; it starts as "0" and becomes the picked area's area_id
    // in onSelectedArea.
    private var areaId = "0"

    // An empty string is sent when the first spinner entry is chosen; otherwise it holds that
    // entry's text.
    private var category = ""

    // Assigned only in initRefreshRV, so it must run before any observer or listener that touches
    // the adapter fires.
    private lateinit var serverAdapter: ServerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_server
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initSpinnerView()
        initRefreshRV()
    }

    override fun loadData() {
        viewModel?.run {
            classData.observe(this@ServerActivity){
                if(it.isSuccess && it.data?.returnCode == 1){
                    // Puts "全部" at position 0, so spinner position i+1 maps to returnData[i], and
                    // the listener turns position 0 back into an empty category.
                    val temp:MutableList<String> = ArrayList()
                    temp.add("全部")
                    for (item in it.data!!.returnData){
                        temp.add(item.res_class)
                    }
                    classification.addItemAll(temp)
                }
            }

            serverData.observe(this@ServerActivity){ response ->
                dismissProgress()
                if(response.isSuccess){
                    response.data?.apply {
                        if(returnCode == 1){
                            // a full page of 10 items means more pages may follow
                            if(returnData != null && returnData.size >= 10){
                                refresh_rv.setLoadMoreFinish(true)
                                // After a full first page the next request is page 2, and each
                                // full load-more page adds one (2 becomes 3).
                                refresh_rv.pageNumber =
                                    if(response.isLoadMore) refresh_rv.pageNumber+1 else 2
                            } else {
                                // A null result or fewer than 10 items sets the opposite flag from
                                // a full page.
                                refresh_rv.setLoadMoreFinish(false)
                            }

                            if(response.isLoadMore){
                                serverAdapter.addData(returnData)
                            } else {
                                serverAdapter.setList(returnData)
                            }

                        } else {
                            refresh_rv.setLoadMoreFinish(false)
                        }
                    }
                } else {
                    // A parse error sets the same flag as a short page; any other failure shows
                    // the server message and sets the same flag as a full page.
                    if(response.code == HttpExceptionHandle.PARSE_ERROR){
                        refresh_rv.setLoadMoreFinish(false)
                    } else {
                        ToastUtils.showShort(response.msg)
                        refresh_rv.setLoadMoreFinish(true)
                    }
                }
            }

            getServerType()

            loadServerArea()

            showProgress("加载中...")

            // Uses the initial areaId "0" and empty category, so the first list is unfiltered.
            getServerList(areaId, category, 1)
        }
    }

    // With id "0" the result fills the province list; any other id is a parent area whose children
    // fill the city list. Failures and return codes other than 1 leave the picker unchanged.
    private fun loadServerArea(id:String = "0"){
        viewModel?.getServerAreaType(id){ response ->
            if(response.isSuccess){
                response.data?.apply {
                    if(returnCode == 1){
                        if(id == "0"){
                            area_spinner.setProvinceList(returnData)
                        } else {
                            area_spinner.updateCityList(returnData)
                        }
                    }
                }
            }
        }
    }

    private fun initSpinnerView(){
        classification.setOnSelectListener { position, text ->
            category = if(position == 0) "" else text
            showProgress("加载中...")
            // Clears the old rows first, so results from the previous filter are not shown while
            // the new page 1 loads.
            serverAdapter.setList(null)
            viewModel?.getServerList(areaId, category,1)
        }
        area_spinner.setOnHandleAreaListener(object : com.elritia.cc.phone.ui.widget.AreaSpinnerView.OnHandleAreaListener{
            override fun onLoadAreaList(id: String) {
                loadServerArea(id)
            }

            override fun onSelectedArea(area: Area) {
                areaId = area.area_id
                showProgress("加载中...")
                serverAdapter.setList(null)
                viewModel?.getServerList(areaId,category,1)
            }
        })
    }

    private fun initRefreshRV(){
        refresh_rv.setEnableLoadMore(true)
        refresh_rv.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNumber was already moved forward by the serverData observer when the last
                // full page arrived.
                viewModel?.getServerList(areaId,category,refresh_rv.pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel?.getServerList(areaId,category,1)
            }

        })

        refresh_rv.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@ServerActivity)
            setHasFixedSize(true)
            serverAdapter = ServerAdapter()
            // Registering to_detail sends its taps to the child-click listener instead of the
            // row-click listener.
            serverAdapter.addChildClickViewIds(R.id.to_detail)
            adapter = serverAdapter
            serverAdapter.setOnItemClickListener { adapter, view, position ->
                ServerDetailActivity.startServerDetail(view.context,
                    (serverAdapter.getItem(position) as ServerEntity).resId.toString())
            }
            serverAdapter.setOnItemChildClickListener { adapter, view, position ->
                if(view.id == R.id.to_detail){
                    // Logged-in users get the order detail page in a web view; others are sent to
                    // the login screen.
                    if(InfoBiz.isLogin()){
                        WebViewActivity.startWebViewActivity(view.context,
                            HttpUrls.getOrderDetail((serverAdapter.getItem(position) as ServerEntity).resId),
                            "详情")
                    } else {
                        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the area picker's data after the base teardown.
        area_spinner?.clearData()
    }
}
