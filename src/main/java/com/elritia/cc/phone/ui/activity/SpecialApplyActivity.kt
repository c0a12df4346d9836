/*
 * Shows a paged list of special applications where users can open an app's page or toggle its
 * collected state. The view model's specialData LiveData drives the list. The observer registered
 * in loadData either replaces or appends adapter rows and updates the refresh view's page number
 * and load-more flag. Pull-to-refresh asks for page 1 and load-more asks for the stored page
 * number, so both feed back through that one observer. The collect toggle uses a separate callback
 * that flips the row's collectFlag locally instead of reloading the list.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.SpecialApply
import com.elritia.cc.phone.ui.adapter.SpecialApplyAdapter
import com.elritia.cc.phone.viewmodel.SpecialApplyVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_special_apply.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * 专项应用活动
 */
class SpecialApplyActivity : BaseActivity<SpecialApplyVM>() {

    /**
     * Assigned in initRefreshRV, which initView calls. It must exist before the observer set up in
     * loadData delivers its first response.
     */
    private lateinit var specialAdapter: SpecialApplyAdapter

    override fun getLayoutId(): Int = R.layout.activity_special_apply

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initRefreshRV()
    }

    override fun loadData() {
        // 观察专项应用
        viewModel?.apply {
            // The observer is attached before the first request is sent, so the initial page
            // arrives through the same code path as later refreshes and load-more calls.
            specialData.observe(
                this@SpecialApplyActivity,
                Observer { response ->
                    dismissProgress()
                    when {
                        response.isSuccess -> {
                            response.data?.apply {
                                when (returnCode) {
                                    1 -> {
                                        // A page of 10 or more items is treated as full. Only in
                                        // that case is the load-more flag passed true and the page
                                        // number advanced.
                                        if (returnData == null || returnData!!.size < 10) {
                                            refresh_rv.setLoadMoreFinish(false)
                                        } else {
                                            refresh_rv.setLoadMoreFinish(true)
                                            // A refresh sets the next page to 2. Each further full
                                            // load-more adds one, so after a refresh and one full
                                            // load-more the next request asks for page 3.
                                            refresh_rv.setPageNumber(if (response.isLoadMore) refresh_rv.pageNumber + 1 else 2)
                                        }
                                        // Load-more results are appended to the existing rows,
                                        // while a refresh replaces the whole list.
                                        if (response.isLoadMore) {
                                            returnData?.let { specialAdapter.addData(it) }
                                        } else {
                                            specialAdapter.setList(returnData)
                                        }
                                    }
                                    else -> {
                                        refresh_rv.setLoadMoreFinish(false)
                                    }
                                }
                            }
                        }
                        // A parse error ends loading quietly, with no toast.
                        response.code == HttpExceptionHandle.PARSE_ERROR -> {
                            refresh_rv.setLoadMoreFinish(false)
                        }
                        else -> {
                            // Any other failure shows the server message and passes true, unlike
                            // the parse-error branch.
                            ToastUtils.showShort(response.msg)
                            refresh_rv.setLoadMoreFinish(true)
                        }
                    }
                })
            showProgress("加载中...")
            getSpecialApplyList()
        }
    }

    private fun initRefreshRV() {
        refresh_rv.enableLoadMore = true
        refresh_rv.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses the page number that the observer advanced after the last full page.
                viewModel?.getSpecialApplyList(refresh_rv.pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always asks for page 1. The observer then resets the next page to 2 if
                // that page is full.
                viewModel?.getSpecialApplyList(1)
            }
        })

        val recyclerView = refresh_rv.recyclerView ?: return
        // All item animations are zeroed and change animations disabled, so the notifyItemChanged
        // call after a collect toggle redraws the row without a fade.
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        specialAdapter = SpecialApplyAdapter()
        recyclerView.adapter = specialAdapter
        specialAdapter.addChildClickViewIds(
            R.id.iv_collection,
            R.id.iv_more
        )
        // A tap on the row body opens the app's mobile link in the in-app web view.
        specialAdapter.setOnItemClickListener { adapter, view, position ->
            WebViewActivity.startWebViewActivity(
                view.context,
                (specialAdapter.getItem(position) as SpecialApply).appHrefMobile,
                "应用详情"
            )
        }
        specialAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (InfoBiz.isLogin()) {
                val specialApply = specialAdapter.getItem(position) as SpecialApply
                // The tapped view stays disabled until the callback runs, which blocks repeated
                // requests for the same row.
                view.isEnabled = false
                // collectFlag 0 means not collected, so true asks to collect and any other value
                // asks to uncollect.
                viewModel?.userAppCollect(
                    specialApply.id.toString(),
                    specialApply.collectFlag == 0
                ) {
                    if (it.isSuccess) {
                        it.data?.apply {
                            when (get("returnCode").asInt) {
                                1 -> {
                                    // The message is chosen from the old flag value, because the
                                    // flag is only flipped on the next statement.
                                    PromptDialog(this@SpecialApplyActivity).showCustom(
                                        R.mipmap.icon_success,
                                        if (specialApply.collectFlag == 0) "收藏成功" else "取消收藏成功"
                                    )
                                    specialApply.collectFlag =
                                        if (specialApply.collectFlag == 0) 1 else 0
                                    // Only the local row is updated and redrawn; the list is not
                                    // fetched again.
                                    adapter.notifyItemChanged(position)
                                }
                                else -> {
                                    ToastUtils.showShort(get("returnMsg").asString)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                    // Runs after success, server error and request failure alike, so the view is
                    // always enabled again.
                    view.isEnabled = true
                }
            } else {
                // Guests are sent to login instead of triggering a collect request.
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
            }
        }
    }
}
