/*
 * Shows a paged two-column grid of live entries for one category. The companion helper puts the
 * category id, display name and an optional extra id into the intent. initView reads those extras,
 * builds the grid and wires the sort buttons, and loadData registers one observer on the view
 * model's live data and asks for page 1. First load, pull-to-refresh, load-more and sort changes
 * all call getLiveList with the shared categoryId, extraId and sortType fields, and the observer
 * uses isLoadMore to decide whether to replace or append rows; the page counter lives in the
 * RefreshRecyclerView.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.network.HttpExceptionHandle
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.LiveEntity
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.adapter.ShareLiveAdapter
import com.elritia.cc.phone.viewmodel.LiveListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class LiveListActivity : BaseStatisticLazyActivity<LiveListViewModel>() {

    companion object {
        /**
         * extraId defaults to an empty string, so the intent always holds a non-null value, which
         * initView's !! depends on.
         */
        fun startLiveListActivity(context: Context, categoryId: String, categoryName: String, extraId: String ="") {
            val intent = Intent(context, LiveListActivity::class.java)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("categoryName", categoryName)
            intent.putExtra("extraId", extraId)
            ActivityUtils.startActivity(intent)
        }
    }

    lateinit var liveAdapter: ShareLiveAdapter

    var categoryId = ""
    var extraId = ""
    /**
     * Empty means default order; the radio group sets it to "new" (only for "pdjx") or "hot", and
     * every later request, load-more included, sends it so pages stay in one order.
     */
    var sortType = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_live_list
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // These !! calls throw if the activity is started without these extras;
        // startLiveListActivity always supplies both.
        categoryId = intent.getStringExtra("categoryId")!!
        extraId = intent.getStringExtra("extraId")!!
        // Must run before the radio listener can fire, because the listener uses liveAdapter,
        // which is lateinit and only assigned in initRecyclerView.
        initRecyclerView()
        findViewById<CommonTitleBar>(R.id.title_bar)?.centerTextView?.text = intent.getStringExtra("categoryName")

        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        radioGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, checkedId: Int) {
                when (p0!!.checkedRadioButtonId) {
                    R.id.btn_new -> { //最新
                        // Only the "pdjx" category sends an explicit "new"; for any other category
                        // the newest order is requested with the empty sort type.
                        sortType = if (categoryId.equals("pdjx")) "new" else ""
                    }
                    R.id.btn_hot -> { //最热
                        sortType = "hot"
                    }
                }
                // Clearing first means an empty or failed reply leaves zero items, so the
                // observer's item-count check can show the empty or error view.
                liveAdapter.clearLiveList()
                showProgress()
                // A sort change always restarts from page 1.
                viewModel?.getLiveList(categoryId, 1, extraId, sortType)
            }
        })
    }

    override fun loadData() {
        viewModel?.let {vm->
            vm.liveData.observe(this, object : Observer<BaseResponse<LiveResponse>> {
                override fun onChanged(it: BaseResponse<LiveResponse>) {
                    dismissProgress()
                    if (it.isSuccess()) {
                        val responseData = it.data?.returnData
                        if (responseData != null && responseData.isNotEmpty()) {
                            showSuccess()
                            // Load-more replies are appended, and any other reply replaces the
                            // shown rows.
                            if (it.isLoadMore) { //如果是加载更多
                                liveAdapter.addLiveList(responseData)
                                // 10 is treated as a full page: a page of 7 disables load-more,
                                // while a page of 10 keeps it on and advances the stored page
                                // number for the next request.
                                if (responseData.size < 10) {
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(false)
                                } else {
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(true)
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.addPageNumber()
                                }
                            } else {
                                findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.finishRefresh()
                                liveAdapter.setLiveList(responseData)
                                if (responseData.size < 10) {
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(false) //数量过少 ，不能加载
                                } else {
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(true)
                                    // After a full first page the next load-more must ask for page
                                    // 2, so the counter is reset here rather than incremented.
                                    findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.resetPageNumber(2)
                                }
                            }

                        } else {
                            // An empty refresh clears the list, but an empty load-more keeps the
                            // rows already shown and only stops further loading.
                            if (!it.isLoadMore) {
                                liveAdapter.clearLiveList()
                            }
                            findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(false)
                            //空数据异常

                            if (findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view).recyclerView?.adapter?.itemCount == 0) {
                                showLoadEmpty()
                            }
                        }
                    } else {
                        // A parse error is handled exactly like an empty list: clear on refresh,
                        // stop load-more, show the empty view if nothing remains.
                        if (it.code == HttpExceptionHandle.PARSE_ERROR) { //空数据
                            if (!it.isLoadMore) {
                                liveAdapter.clearLiveList()
                            }
                            findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(false)
                            if (findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view).recyclerView?.adapter?.itemCount == 0) {
                                showLoadEmpty()
                            }
                        } else {
                            ToastUtils.showShort(it.msg)
                            // Other errors keep load-more enabled so the user can retry, and the
                            // full-screen network or general error view replaces the list only
                            // when it has no items.
                            findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.setLoadMoreFinish(true)
                            if (findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view).recyclerView?.adapter?.itemCount == 0) {
                                if (it.code == HttpExceptionHandle.NETWORK_ERROR) {
                                    showNetworkError()
                                } else {
                                    showLoadError()
                                }
                            }
                        }
                    }
                }
            })
            // The progress indicator is dismissed at the top of the observer, whatever the result.
            showProgress()
            // sortType is still empty here, so the first page uses the default order.
            vm.getLiveList(categoryId,1, extraId,sortType) // 默认的最新

        }
    }

    private fun initRecyclerView() {
        findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.run {
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number comes from the RefreshRecyclerView counter, which only the
                    // observer sets: 2 after a full first page, then +1 after each full appended
                    // page.
                    viewModel?.getLiveList(categoryId, this@LiveListActivity.findViewById<RefreshRecyclerView>(R.id.refresh_recycler_view)?.pageNumber!!,extraId,sortType)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel?.getLiveList(categoryId,1, extraId,sortType)
                }
            })
            recyclerView?.run {
                setHasFixedSize(true)
                isFocusable = false
                isFocusableInTouchMode = false

                val layoutManager = VirtualLayoutManager(this@LiveListActivity)
                setLayoutManager(layoutManager)
                val viewPool = RecyclerView.RecycledViewPool()
                setRecycledViewPool(viewPool)
                // The pool keeps up to 50 recycled views of type 7, and ShareLiveAdapter below is
                // created with the same 7.
                viewPool.setMaxRecycledViews(
                        7,
                        50)
                val delegateAdapter = DelegateAdapter(layoutManager, true)
                adapter = delegateAdapter
                // Two columns with 10dp vertical gap, 6dp horizontal gap and 10dp side padding;
                // auto-expand is off.
                val gridLayoutHelper = GridLayoutHelper(2)
                gridLayoutHelper.setVGap(SizeUtils.dp2px(10f))
                gridLayoutHelper.setHGap(SizeUtils.dp2px(6f))
                gridLayoutHelper.setPaddingLeft(SizeUtils.dp2px(10f))
                gridLayoutHelper.setPaddingRight(SizeUtils.dp2px(10f))
                gridLayoutHelper.setAutoExpand(false)
                liveAdapter = ShareLiveAdapter(7, 0, gridLayoutHelper)
                liveAdapter.setOnClickItemListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // The clicked view's tag is cast to LiveEntity; any other tag throws a
                        // ClassCastException here.
                        val item = p0!!.tag as LiveEntity
                        // Items in the "pdjx" category open the clip detail screen and all others
                        // open the live detail screen, both keyed by sourceId as a string.
                        if (categoryId == "pdjx") {
                            ClipSelectDetailActivity.startClipSelectDetail(p0.context, "${item.sourceId}")
                        }else{
                            LiveDetailActivity.startLiveDetailActivity(p0.context, "${item.sourceId}")
                        }
                    }
                })

                delegateAdapter.addAdapter(liveAdapter)
            }
        }

    }


}
