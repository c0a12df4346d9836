/*
 * Lists the user's points records with pull-to-refresh and load-more over pages of 20 rows. The
 * refresh and load-more listeners only request a page number, and the single observer in loadData
 * applies every reply. A refresh reply replaces the list, and a load-more reply appends to it.
 * pageNo moves on only after a load-more page arrives successfully, so a failed load-more is
 * retried with the same number.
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
import com.elritia.cc.phone.ui.adapter.IntegralAdapter
import com.elritia.cc.phone.viewmodel.IntegralListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的积分: how the user's points were earned and spent, 20 records a page.
 */
class IntegralListActivity : BaseActivity<IntegralListVM>() {

    private val integralAdapter = IntegralAdapter()
    /**
     * Number of the last page shown; a refresh resets it to 1.
     */
    private var pageNo = 1

    override fun getLayoutId() = R.layout.activity_my_list_page

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        val titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.centerTextView.text = "我的积分"
        titleBar.leftImageButton.setOnClickListener { finish() }
        val rvList = findViewById<RefreshRecyclerView>(R.id.rv_list)
        rvList.recyclerView?.layoutManager = LinearLayoutManager(this)
        rvList.recyclerView?.adapter = integralAdapter
        rvList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                viewModel?.getIntegralList(pageNo)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the next page without advancing pageNo yet; the observer advances it on
                // success.
                viewModel?.getIntegralList(pageNo + 1)
            }
        })
    }

    override fun loadData() {
        val rvList = findViewById<RefreshRecyclerView>(R.id.rv_list)
        viewModel?.integralData?.observe(this) {
            dismissProgress()
            // Stops both the refresh and the load-more indicator on every reply, whichever one
            // started the request.
            rvList.finishRefresh()
            rvList.finishLoadMore()
            val page = it.data
            if (it.isSuccess && page != null && page.returnCode == 1) {
                val list = page.returnData ?: emptyList()
                if (it.isLoadMore) {
                    // Example: with pages 1 and 2 shown, pageNo is 2, and a successful load-more
                    // of page 3 sets it to 3.
                    pageNo++
                    integralAdapter.addData(list)
                } else {
                    integralAdapter.setList(list)
                }
                // Passes true only for a full page of 20 rows. A page of, say, 12 rows is taken as
                // the last one.
                rvList.setLoadMoreFinish(list.size >= 20)
            } else {
                // Shows the server's returnMsg when a body arrived, and otherwise the transport
                // message.
                ToastUtils.showShort(page?.returnMsg ?: it.msg)
            }
        }
        showProgress("加载中...")
        // The first load asks for page 1 directly, which matches the initial pageNo.
        viewModel?.getIntegralList(1)
    }
}
