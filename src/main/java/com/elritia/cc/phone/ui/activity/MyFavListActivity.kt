/*
 * Lists the user's favourites with refresh and load-more, and lets each row be opened or
 * uncollected. The listeners request pages, and the single observer applies each reply: a refresh
 * replaces the rows, a load-more appends them and advances pageNo. Deleting passes the row to
 * deleteFav. The row leaves the adapter only when the reply's returnCode is 1, and a failure
 * leaves the list as it was and shows a message.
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
import com.elritia.cc.phone.ui.adapter.MyFavAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.viewmodel.MyFavListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏: pages of 20 favourites; a tap opens one, the delete icon uncollects one and drops its row.
 */
class MyFavListActivity : BaseActivity<MyFavListVM>() {

    private val favAdapter = MyFavAdapter()
    /**
     * Number of the last page shown; only a refresh or a successful load-more changes it.
     */
    private var pageNo = 1

    override fun getLayoutId() = R.layout.activity_my_list_page

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        val titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.centerTextView.text = "我的收藏"
        titleBar.leftImageButton.setOnClickListener { finish() }
        val rvList = findViewById<RefreshRecyclerView>(R.id.rv_list)
        rvList.recyclerView?.layoutManager = LinearLayoutManager(this)
        rvList.recyclerView?.adapter = favAdapter
        rvList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                viewModel?.getMyFavList(pageNo)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the next page without advancing pageNo; a failed load-more is retried
                // with the same number.
                viewModel?.getMyFavList(pageNo + 1)
            }
        })
        // Passes the tapped item's resourceTypeDic and id to JumpUtil.startWebViewActivity.
        favAdapter.itemClickListener = { JumpUtil.startWebViewActivity(this, it.resourceTypeDic, it.id) }
        // Shows progress before the call, and the callback dismisses it before checking the
        // result.
        favAdapter.deleteClickListener = { item ->
            showProgress("删除中...")
            viewModel?.deleteFav(item) {
                dismissProgress()
                // The reply is read as a JSON object. A missing returnCode counts as failure, as
                // does any value other than 1.
                if (it.get("returnCode")?.asInt == 1) {
                    // Removes only the tapped row from the adapter; no reload follows and pageNo
                    // stays as it was.
                    favAdapter.remove(item)
                    ToastUtils.showShort("取消收藏成功")
                } else {
                    // Falls back to a fixed failure text when the reply has no returnMsg.
                    ToastUtils.showShort(it.get("returnMsg")?.asString ?: "取消收藏失败")
                }
            }
        }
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
                    favAdapter.addData(list)
                } else {
                    favAdapter.setList(list)
                }
                // A short page is the last one.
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
