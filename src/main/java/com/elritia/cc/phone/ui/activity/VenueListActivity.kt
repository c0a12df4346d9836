/*
 * Shows a paged list of venues filtered by a type string. startVenueListActivity puts the title
 * and type into intent extras, and initView reads them and sets up the refresh layout and adapter.
 * loadData shows a progress dialog and asks for page 1. Each request goes through getVenueList,
 * which replaces the adapter's list on page 1, appends on later pages, and keeps the next page to
 * fetch in rv_venue.pageNumber.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VenueEntity
import com.elritia.cc.phone.ui.adapter.VenueAdapter
import com.elritia.cc.phone.viewmodel.MainVenueViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_venue_list.*

@Suppress("UNCHECKED_CAST")
class VenueListActivity : BaseActivity<MainVenueViewModel>() {

    private lateinit var venueAdapter: VenueAdapter

    // If the launching intent has no "type" extra this stays "" and is still sent as the filter.
    private var type = ""

    companion object {
        fun startVenueListActivity(context: Context, title: String, type: String) {
            val intent = Intent(context, VenueListActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        type = intent.getStringExtra("type") ?: ""
        title_bar.centerTextView.text = intent.getStringExtra("title")
        initRefreshRV()
    }

    override fun loadData() {
        showProgress("加载中...")
        getVenueList()
    }

    private fun initRefreshRV() {
        rv_venue.setEnableLoadMore(true)
        rv_venue.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getVenueList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more asks for the stored pageNumber, which getVenueList advances only after
                // a full page.
                getVenueList(rv_venue.pageNumber)
            }
        })
        rv_venue.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.setHasFixedSize(true)
            venueAdapter = VenueAdapter()
            recyclerView.adapter = venueAdapter
            venueAdapter.setOnItemClickListener { adapter, view, i ->
                val item = adapter.getItem(i)
                if (item != null && item is VenueEntity) {
                    // The click opens the detail screen only for a VenueEntity item and passes its
                    // id as a string.
                    VenueDetailActivity.startVenueDetail(view.context, item.id.toString())
                }
            }
        }
    }

    /**
     * 获取场馆列表
     * pageNo 页码
     */
    private fun getVenueList(pageNo: Int = 1) {
        // The callback first dismisses the progress dialog, then handles a transport failure, a
        // server returnCode other than 1, or a usable list.
        viewModel?.getVenueList(pageNo, "", type) {

            dismissProgress()
            if (it.isSuccess) {
                it.data?.let { venue ->
                    if (venue.returnCode == 1) {
                        // returnData is cast to a list of VenueEntity without a type check, and
                        // the class-level @Suppress silences the warning.
                        val list = venue.returnData as MutableList<VenueEntity>
                        // A page of fewer than 10 items passes false and leaves pageNumber alone.
                        // A full page passes true and advances pageNumber: after page 1 it becomes
                        // 2, after page 2 it becomes 3.
                        if (list.size < 10) {
                            rv_venue.setLoadMoreFinish(false)
                        } else {
                            rv_venue.setLoadMoreFinish(true)
                            rv_venue.pageNumber =
                                if (pageNo == 1) {
                                    2
                                } else {
                                    rv_venue.pageNumber + 1
                                }
                        }
                        if (pageNo == 1) {
                            venueAdapter.setList(list)
                        } else {
                            venueAdapter.addData(list)
                        }
                    } else {
                        // A returnCode other than 1 leaves the list as it is and shows returnMsg.
                        rv_venue.setLoadMoreFinish(false)
                        ToastUtils.showShort(venue.returnMsg)
                    }
                }
            } else {
                // When the request itself fails, a page 1 request stops the refresh indicator and
                // a later page passes true, then the error message is shown.
                if (pageNo == 1) {
                    rv_venue.finishRefresh()
                } else {
                    rv_venue.setLoadMoreFinish(true)
                }
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_list
    }
}
