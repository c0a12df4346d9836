/*
 * Shows the user's followed items as a paged list with pull-to-refresh and load-more, each page
 * fetched through MineBiz.attentionList and merged into listData by showData. pageNum is the
 * shared state: refresh resets it to 1, load-more raises it before the fetch, and a failed fetch
 * lowers it again. Tapping a row opens a web page and arms reload, which onStart runs so the list
 * restarts from page 1 on return. The attention button calls HomeBiz.venueFollow with false and
 * drops the row in that call's bind callback.
 */
package com.elritia.cc.phone.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.AttentionBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.biz.MineBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.mine.MyAttentionAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_attention.*

/**
 * 我的关注
 */
class MyAttentionActivity : BaseStatisticActivity(isStasticPageLoad = true) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyAttentionActivity::class.java))
        }
    }

    private lateinit var adapter: MyAttentionAdapter
    private val listData = arrayListOf<AttentionBean>()
    // Set only by the row click and cleared in onStart, so returning from anything other than a
    // tapped row does not reload.
    private var reload: (() -> Unit)? = null

    // A 1-based page index; showData treats any value of 1 or less as a fresh first page that
    // replaces the list.
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_attention)
        // The spinner stays up until the first loadData ends, because both its success and failure
        // paths dismiss it.
        showProgress()

        initView()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Run the pending reload once, when returning from the detail page
        reload?.apply {
            invoke()
            reload = null
        }
    }

    private fun initView() {
        title_bar.leftImageButton.setOnClickListener { finish() }

        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = MyAttentionAdapter()
        adapter.setList(listData)
        rv_list.adapter = adapter

        rv_list.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before loadData so the request asks for the next page.
                pageNum++
                loadData()
            }
        })
        adapter.setOnItemClickListener {
            WebViewActivity.startWebViewActivity(
                this@MyAttentionActivity, HttpUrls.baseH5Url + it.url + " ", ""
            )

            reload = {
                pageNum = 1
                loadData()
            }
        }
        adapter.setOnAttentionClickListener { position, venueId ->
            val item = adapter.data[position]
            createObservable {
                HomeBiz.venueFollow(venueId, false)
            }.bind {
                // The row is removed in the bind callback of the unfollow call, at the current
                // position of the item that was tapped.
                val index = adapter.data.indexOf(item)
                if (index >= 0) adapter.removeAt(index)
            }
        }
    }

    private fun loadData() {
            createObservable {
                val data = MineBiz.attentionList(pageNum)
                // Spinner and both indicators are stopped before the data is returned, so the
                // success callback only has to show the data.
                dismissProgress()
                rv_list.finishRefresh()
                rv_list.finishLoadMore()
                data
            }.bind({
                showData(it.returnData!!)
            }, {
                // Undoes the load-more raise: a failed page 3 leaves pageNum at 2 so the next
                // load-more asks for 3 again, and page 1 is never lowered.
                if (pageNum > 1) pageNum--
                dismissProgress()
                rv_list.finishRefresh()
                rv_list.finishLoadMore()
            })
    }

    private fun showData(list: List<AttentionBean>) {
        // Page 1 (first load, refresh or reload) replaces the whole list; later pages are appended
        // to both listData and the adapter so the two stay in step.
        if (pageNum <= 1) {
            listData.clear()
            listData.addAll(list)
            adapter.setList(listData)
        } else {
            listData.addAll(list)
            adapter.addData(list)
        }
    }
}
