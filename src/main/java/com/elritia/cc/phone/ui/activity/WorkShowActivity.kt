/*
 * Shows a paged list of works for one fixed special id inside a pull-to-refresh RecyclerView.
 * initView builds the list and its adapter once, then loadData shows a progress dialog and
 * requests page 1. Pull-to-refresh and load-more both go through getSpecialList, whose callback
 * either replaces or appends adapter data and decides whether more pages may load. The refresh
 * layout's pageNumber holds the next page to request, and it moves forward only when a full page
 * of results arrives.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.adapter.home.HomeActivityAdapter
import com.elritia.cc.phone.viewmodel.ActivityListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_work_show.*

class WorkShowActivity : BaseActivity<ActivityListVM>() {
    // Sent as the request's type on every call to getSpecialList.
    private var sort: String = "new"
    // Assigned in initRefreshRV, so initView must run before any response callback touches it.
    private lateinit var workAdapter: HomeActivityAdapter

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initRefreshRV()
    }
    override fun loadData() {
        showProgress("加载中")
        getSpecialList()
    }
    /**
     * 初始化 作品 RV
     */
    private fun initRefreshRV(){
        refresh_rv_work.setEnableLoadMore(true)
        refresh_rv_work.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Uses the default page 1, so the response replaces the current list.
                getSpecialList()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the page that the last full response stored in pageNumber.
                getSpecialList(refresh_rv_work.pageNumber)
            }

        })
        // 隐藏动画
        refresh_rv_work.recyclerView?.run {
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)

            val virtualLayoutManager =VirtualLayoutManager(this@WorkShowActivity)
            // Makes the layout manager report vertical-only scrolling.
            virtualLayoutManager.setLayoutManagerCanScrollListener(object : LayoutManagerCanScrollListener{
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = true
            })
            layoutManager = virtualLayoutManager
            setRecycledViewPool(RecyclerView.RecycledViewPool())

            val delegateAdapter =DelegateAdapter(virtualLayoutManager,true)
            // 作品
            val linearLayoutHelper =LinearLayoutHelper()
            linearLayoutHelper.setMarginTop(SizeUtils.dp2px(10f))
            linearLayoutHelper.setMarginBottom(SizeUtils.dp2px(10f))
            workAdapter = HomeActivityAdapter(6,0, helper =linearLayoutHelper )
            workAdapter.isLookAll =false
            delegateAdapter.addAdapter(workAdapter)
            // RV
            adapter = delegateAdapter
        }

    }

    /**
     * 所有作品列表
     */
    private fun getSpecialList(pageNo: Int =1) {
        viewModel?.getSpecialList(specialId="1589",type = sort,ageId = "",pageNo = pageNo){
            // Runs for every response, including those from refresh and load-more.
            dismissProgress()
            if(it.isSuccess()){
                it.data?.run {
                    // Any returnCode other than 1 stops load-more and leaves the list as it is.
                    if (returnCode != 1){
                        refresh_rv_work.setLoadMoreFinish(false)
                    }else{
                        if (this.returnData != null && this.returnData!!.isNotEmpty()){
                            //加载更多
                            if (this.returnData!!.size < 10){
                                refresh_rv_work.setLoadMoreFinish(false)
                            }else{
                                refresh_rv_work.setLoadMoreFinish(true)
                                refresh_rv_work.pageNumber = if (pageNo == 1) 2 else refresh_rv_work.pageNumber+1
                            }
                            if (pageNo == 1){
                                workAdapter.setActivityList(this.returnData)
                            }else{
                                workAdapter.addActivityList(this.returnData)
                            }
                        }else{
                            //加载结束
                            if (pageNo == 1){
                                workAdapter.setActivityList(this.returnData)
                            }
                            refresh_rv_work.setLoadMoreFinish(false)
                        }
                    }
                }
            }else{
                // A parse error is treated as the end of the data and shows no toast. Other
                // failures show the message and keep load-more enabled so the user can try again.
                if (it.code == HttpExceptionHandle.PARSE_ERROR){
                    //加载结束
                    refresh_rv_work.setLoadMoreFinish(false)
                }else{
                    ToastUtils.showShort(it.msg)
                    refresh_rv_work.setLoadMoreFinish(true)
                }
            }

        }
    }

    // This layout supplies refresh_rv_work, which the synthetic import uses.
    override fun getLayoutId(): Int {
        return R.layout.activity_work_show
    }
}
