/*
 * Lists the user's comments with pull-to-refresh and load-more over pages of 20 rows. The
 * listeners only request a page through getMyFavList, and the one observer on integralData applies
 * each reply. A refresh reply replaces the rows and a load-more reply appends them. pageNo
 * advances only when a load-more page arrives successfully, so a failed load-more can be retried
 * with the same page number.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.views.RefreshRecyclerView
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.adapter.MyDiscussAdapter
import com.elritia.cc.phone.viewmodel.MyDiscussListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的评论: the user's comments, 20 a page, newest page first.
 */
class MyDiscussListActivity : BaseActivity<MyDiscussListVM>() {

    private val discussAdapter = MyDiscussAdapter()
    /**
     * Number of the last page shown; a refresh resets it to 1.
     */
    private var pageNo = 1

    override fun getLayoutId() = R.layout.activity_my_list_page

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        val titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.centerTextView.text = "我的评论"
        titleBar.leftImageButton.setOnClickListener { finish() }
        val rvList = findViewById<RefreshRecyclerView>(R.id.rv_list)
        rvList.recyclerView?.layoutManager = LinearLayoutManager(this)
        rvList.recyclerView?.adapter = discussAdapter
        rvList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                viewModel?.getMyFavList(pageNo)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests pageNo + 1 but leaves pageNo alone until the observer sees that page
                // succeed.
                viewModel?.getMyFavList(pageNo + 1)
            }
        })
    }

    override fun loadData() {
        val rvList = findViewById<RefreshRecyclerView>(R.id.rv_list)
        viewModel?.integralData?.observe(this) {
            dismissProgress()
            rvList.finishRefresh()
            rvList.finishLoadMore()
            val page = it.data
            // A reply counts only if the transport succeeded, a body is present, and
            // page.success() holds.
            if (it.isSuccess && page != null && page.success()) {
                val list = page.returnData ?: emptyList()
                if (it.isLoadMore) {
                    // Example: after pages 1 and 2, a successful load-more of page 3 moves pageNo
                    // from 2 to 3.
                    pageNo++
                    discussAdapter.addData(list)
                } else {
                    discussAdapter.setList(list)
                }
                // Passes true only for a full page of 20 rows. For example, 7 rows are taken as
                // the last page.
                rvList.setLoadMoreFinish(list.size >= 20)
            } else {
                // Shows the server's returnMsg when a body arrived, and otherwise the transport
                // message.
                ToastUtils.showShort(page?.returnMsg ?: it.msg)
            }
        }
        showProgress("加载中...")
        // The first load requests page 1 directly, which matches the initial pageNo.
        viewModel?.getMyFavList(1)
    }
}
