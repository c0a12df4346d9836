/*
 * Shows the user's praised items in a two-column grid with pull-to-refresh and load-more. pageNum
 * selects the page requested from MineBiz.praiseList, and showData either replaces the list or
 * appends to it. A failed fetch rolls pageNum back. Tapping a card passes its resourceTypeDic and
 * id to JumpUtil.startWebViewActivity. Unlike the attention list, nothing is reloaded when the
 * user comes back.
 */
package com.elritia.cc.phone.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.PraiseBean
import com.elritia.cc.phone.biz.MineBiz
import com.elritia.cc.phone.ui.adapter.mine.MyPraiseAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_my_praise.*

/**
 * 我的赞
 */
class MyPraiseActivity : BaseStatisticActivity(isStasticPageLoad = true) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPraiseActivity::class.java))
        }
    }

    private lateinit var adapter: MyPraiseAdapter
    private val listData = arrayListOf<PraiseBean>()

    // A 1-based page index shared by the refresh listener, loadData and showData.
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_praise)
        // Dismissed by whichever callback of the first loadData runs.
        showProgress()

        initView()
        loadData()
    }

    private fun initView() {
        // The second argument of GridLayoutManager gives two cards per row.
        rv_list.layoutManager = GridLayoutManager(this, 2)
        adapter = MyPraiseAdapter()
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
            JumpUtil.startWebViewActivity(this, it.resourceTypeDic, it.id)
        }

        title_bar.leftImageButton.setOnClickListener { finish() }
    }

    private fun loadData() {
            createObservable {
                val data = MineBiz.praiseList(pageNum)
                // Spinner and both indicators are stopped before the data is returned, so the
                // success callback only shows the data.
                dismissProgress()
                rv_list.finishRefresh()
                rv_list.finishLoadMore()
                data
            }.bind({
                showData(it.returnData!!)
            }, {
                // A failed page 4 restores pageNum to 3, so the next load-more asks for 4 again;
                // page 1 is never lowered.
                if (pageNum > 1) pageNum--
                dismissProgress()
                rv_list.finishRefresh()
                rv_list.finishLoadMore()
            })
    }

    private fun showData(list: List<PraiseBean>) {
        // Page 1 rebuilds listData and resets the adapter; later pages are appended to both so
        // they stay in step.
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
