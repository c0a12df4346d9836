/*
 * Lists on-demand items for one venue in a two-column grid, with pull-to-refresh and load-more.
 * The venue id travels in the "venue_id" extra set by startVenueVod, and every request reads it
 * back with a non-null assertion. Requests go through VenueVodVM, and a single pageData observer
 * registered in loadData handles every result. That observer either replaces or extends the
 * adapter's list and stores on refresh_rv the page number for the next load-more. The observer
 * relies on the adapter that initRefreshRV creates, so that setup has to run before any result
 * arrives.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.adapter.VenueVodListAdapter
import com.elritia.cc.phone.viewmodel.VenueVodVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_venue_vod_list.*

class VenueVodActivity : BaseActivity<VenueVodVM>() {

    companion object {
        /**
         * 启动 场馆点播 列表 页面
         * @param context Context
         * @param venueId String 场馆id String
         */
        fun startVenueVod(
            context: Context
            , venueId: String
        ) {
            // The "venue_id" key must match the one read in loadData and in both refresh
            // callbacks.
            val intent = Intent(context, VenueVodActivity::class.java)
            intent.putExtra("venue_id", venueId)
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * 点播 列表适配器
     */
    private lateinit var venueVodAdapter: VenueVodListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_vod_list
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initRefreshRV()
    }

    override fun loadData() {
        getViewModel()?.run {

            // Every result first hides the progress dialog. Only a successful reply whose
            // returnCode is 1 changes the list; any other code stops further loading.
            pageData.observe(this@VenueVodActivity) {
                dismissProgress()
                if (it.isSuccess()) {
                    it.data?.run {
                        if (this.returnCode == 1) {
                            //数据数量较少 关闭加载更多
                            if (this.returnData != null && this.returnData!!.size >= 10) {
                                refresh_rv.setLoadMoreFinish(true)
                                refresh_rv.pageNumber =
                                    if (it.isLoadMore()) refresh_rv.pageNumber + 1 else 2
                            } else {
                                refresh_rv.setLoadMoreFinish(false)
                            }
                            // A refresh replaces the whole list, while a load-more appends only
                            // when returnData is not null.
                            if (it.isLoadMore()) {
                                this.returnData?.let {
                                    //加载更多
                                    venueVodAdapter.addData(it)
                                }
                            } else {
                                venueVodAdapter.setList(this.returnData)
                            }
                        } else {
                            refresh_rv.setLoadMoreFinish(false)
                        }
                    }
                } else {
                    // A parse error ends loading quietly, as a short page does. Other failures
                    // show the message and pass true instead.
                    if (it.code == HttpExceptionHandle.PARSE_ERROR) {
                        refresh_rv.setLoadMoreFinish(false)
                    } else {
                        ToastUtils.showShort(it.msg)
                        refresh_rv.setLoadMoreFinish(true)
                    }
                }
            }

            // The first request sends no page number, the same call that onRefresh makes.
            showProgress("加载中...")
            intent.getStringExtra("venue_id")!!.let {
                //请求
                getVenueVodList(it)
            }
        }
    }

    /**
     * 初始化 刷新 加载更多 RV 控件
     */
    private fun initRefreshRV() {
        refresh_rv.setEnableLoadMore(true)
        refresh_rv.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The refresh request omits the page number, and the observer then resets pageNumber
            // to 2 if the page is full.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getViewModel()?.run {
                    intent.getStringExtra("venue_id")!!.let {
                        getVenueVodList(it)
                    }
                }
            }

            // Load-more asks for the page number that the observer stored after the previous full
            // page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getViewModel()?.run {
                    intent.getStringExtra("venue_id")!!.let {
                        getVenueVodList(it, refresh_rv.pageNumber)
                    }
                }
            }
        })
        refresh_rv.recyclerView?.run {
            // Two columns per row; the adapter created here is the one the observer fills.
            layoutManager = GridLayoutManager(this@VenueVodActivity, 2)
            setHasFixedSize(true)
            //适配器
            venueVodAdapter = VenueVodListAdapter()
            adapter = venueVodAdapter
        }

    }
}
