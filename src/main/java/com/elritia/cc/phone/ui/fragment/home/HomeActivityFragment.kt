/*
 * Builds an activities home screen as one scrolling list that stacks a banner, a topic grid,
 * notices, regional activities and results through a TypeLayoutManager. onViewCreated sets up the
 * list and pull-to-refresh, fills the topic section from local resource arrays, then calls
 * loadData. loadData fetches the four remote lists off the main flow and, on success, writes them
 * into the adapter fields that setup registered. A pull-to-refresh runs the same loadData path
 * again, so each reload refills those shared adapters.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.activity.BannerListBean
import com.elritia.cc.phone.bean.home.activity.NoticeListBean
import com.elritia.cc.phone.bean.home.activity.TopicBean
import com.elritia.cc.phone.biz.home.HomeActivityBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.activity.BannerAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.EveryWhereAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.NoticeAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.ResultListAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.TopicAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptLineTitle
import com.mx.welronia.anytype.TypeLayoutManager

class HomeActivityFragment : BaseStatisticFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_home_activity

    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * initRefreshRV.
     */
    private val typeLayoutManager by lazy { TypeLayoutManager(requireContext()) }

    private val bannerAdapter = BannerAdapter()

    private val topicList = arrayListOf<TopicBean>()

    /**
     * The adapter holds topicList itself, so clearing and refilling that list and then notifying
     * updates it without building a new adapter.
     */
    private val topicAdapter by lazy { TopicAdapter(topicList) }

    private val noticeAdapter = NoticeAdapter()

    private val resultAdapter = ResultListAdapter()

    private val everyAdapter = EveryWhereAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("activityPage")
        setPageTitle("享活动")
        initRefreshRV()
        activity?.let {
            val name =
                it.resources.getStringArray(R.array.activity_topic_text).toMutableList()
            val url =
                it.resources.getStringArray(R.array.activity_topic_url).toMutableList()
            val pic = it.resources.obtainTypedArray(R.array.activity_topic_image)

            topicList.clear()
            // Reads exactly eight entries, so each of the three resource arrays must hold at least
            // eight items or indexing fails; a missing image id falls back to square_dance.
            for (i in 0..7) {
                topicList.add(
                    TopicBean(
                        name[i],
                        pic.getResourceId(i, R.drawable.square_dance),
                        url[i]
                    )
                )
            }
            // The TypedArray is recycled once all eight resource ids have been copied out.
            pic.recycle()
            topicAdapter.notifyDataSetChanged()
        }
        loadData()
    }

    fun loadData() {
        showProgress("加载中...")
        // The background block writes these locals and the success callback reads them, so they
        // are only meaningful after the observable completes.
        var bannerListBean: BannerListBean? = null
        var noticeListBean: NoticeListBean? = null
        var resultListBean: NoticeListBean? = null
        var everyListBean: NoticeListBean? = null
        createObservable {
            // All four tasks are created before the first get waits on one, and the gets then
            // collect results in a fixed order.
            val cBannerBean = createFutureTask { HomeActivityBiz.getBannerList() }
            val cNotice = createFutureTask { HomeActivityBiz.getNoticeList() }
            val cResult = createFutureTask { HomeActivityBiz.getResultList() }
            val cEvery = createFutureTask { HomeActivityBiz.getEveryList() }
            bannerListBean = cBannerBean.get()
            noticeListBean = cNotice.get()
            resultListBean = cResult.get()
            everyListBean = cEvery.get()
        }.bind(this, {
            // Each section is cleared before refilling, so a null returnData leaves that section
            // empty rather than showing the previous load.
            bannerAdapter.datas.clear()
            bannerListBean?.returnData?.let { bannerAdapter.datas.addAll(it) }
            noticeAdapter.list.clear()
            noticeListBean?.returnData?.let { noticeAdapter.list.addAll(it) }
            resultAdapter.datas.clear()
            resultListBean?.returnData?.let { resultAdapter.datas.addAll(it) }
            // The results section is flagged off when the response brought no items, for example
            // an empty or null returnData gives show = false.
            resultAdapter.show = resultAdapter.datas.isNotEmpty()
            everyAdapter.list.clear()
            everyListBean?.returnData?.let { everyAdapter.list.addAll(it) }

            // A single notify on the layout manager redraws every section after all adapters have
            // been updated.
            typeLayoutManager.notifyDataSetChanged()
            dismissProgress()
            // Ends the pull-to-refresh state; this also runs after the first load from
            // onViewCreated.
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)?.finishRefresh()
        }, {
            // On failure the adapters keep their previous data; only the progress dialog and
            // refresh state are cleared.
            showToast("请求失败！")
            dismissProgress()
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)?.finishRefresh()
        })
    }

    private fun initRefreshRV() {
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)
            .setEnableLoadMore(false)
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)
            .setOnRefreshListener {
                loadData()
            }
        // The list order is the on-screen section order; each AdaptLineTitle sits just before the
        // adapter it heads, and its lambda opens that section's archive page in a web view.
        typeLayoutManager.setAdapts(
            listOf(
                bannerAdapter,
                AdaptLineTitle("云上专题", null, topicAdapter),
                topicAdapter,
                AdaptLineTitle("活动预告", null, noticeAdapter) {
                    WebViewActivity.startWebViewActivity(
                        activity!!,
                        HttpUrls.getH5Page("web2.1/activity-notice-archive.html"),
                        "活动预告"
                    )
                },
                noticeAdapter,
                AdaptLineTitle("各地活动", null, everyAdapter) {
                    WebViewActivity.startWebViewActivity(
                        activity!!,
                        HttpUrls.getH5Page("web2.1/activity-all-archive.html?categoryId=1584&categoryNumber=3"),
                        "各地活动"
                    )
                },
                everyAdapter,
                AdaptLineTitle("活动回顾", null, resultAdapter) {
                    WebViewActivity.startWebViewActivity(
                        activity!!,
                        HttpUrls.getH5Page("web2.1/results-archive.html"),
                        "活动成果"
                    )
                },
                resultAdapter
            )
        )
        // Attached after setAdapts so the sections are registered before the RecyclerView is
        // bound.
        typeLayoutManager.attachToRecycleView(
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity)
                .recyclerView!!
        )
    }
}
