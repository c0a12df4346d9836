/*
 * Builds a home tab that stacks several content sections into one pull-to-refresh list and fills
 * them from LearnTalentBiz. loadData fetches six data sets and then, in one callback, refills each
 * section's adapter, shows or hides the section depending on whether it has data, and redraws the
 * list through the shared TypeLayoutManager. When label data arrives, that callback also starts
 * the paged interest list. loadClassListData fills the interest list, and the load-more gesture
 * extends it through the shared pageIndex and labelId fields. initRefreshRV runs before loadData
 * because loadData's callback writes into the adapters that initRefreshRV attaches.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.view.View
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.DemandListBean
import com.elritia.cc.phone.bean.home.talent.LabelBean
import com.elritia.cc.phone.bean.home.talent.LabelListBean
import com.elritia.cc.phone.bean.home.talent.LiveListBean
import com.elritia.cc.phone.bean.home.talent.RecommendListBean
import com.elritia.cc.phone.bean.home.talent.TeacherCategoryBean
import com.elritia.cc.phone.biz.home.LearnTalentBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.live.LiveListActivity
import com.elritia.cc.phone.ui.adapter.home.talent.BannerAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.ClassLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.DayClassAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.InterestAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.LiveClassAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.MenuAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.TeacherTypeAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.WeekRankAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptLineTitle
import com.mx.welronia.anytype.TypeLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LearnTalentFragment : BaseStatisticFragment() {
    /**
     * Lazy because requireContext() throws until the fragment is attached, so the manager can only
     * be built once the view exists.
     */
    private val typeLayoutManager by lazy { TypeLayoutManager(requireContext()) }
    private val bannerAdapter = BannerAdapter()
    private val menuAdapter = MenuAdapter()
    private val teacherAdapter = TeacherTypeAdapter()
    private val classAdapter = DayClassAdapter()
    private val liveAdapter = LiveClassAdapter()
    private val rankAdapter = WeekRankAdapter()
    /**
     * Lazy for the same reason as typeLayoutManager: its constructor needs the attached context.
     */
    private val labelAdapter by lazy { ClassLabelAdapter(requireContext()) }
    private val interestAdapter = InterestAdapter()


    override fun getLayoutId(): Int = R.layout.fragment_home_activity

    /**
     * A 1-based page number for the interest list. It is read when loadClassListData runs its
     * request, so it must be set before that call.
     */
    var pageIndex = 1
    /**
     * The label that load-more pages through. The empty string is the unfiltered list, the same id
     * given to the leading label added in loadData.
     */
    private var labelId = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("talentPage")
        setPageTitle("学才艺")
        // Must come first: loadData's callback fills the adapters and calls the refresh view, and
        // both are set up here.
        initRefreshRV()
        loadData()
    }

    private fun initRefreshRV() {
        // Load-more stays off until loadData has received label data and started the first
        // interest page, so no later page can be requested first.
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).setEnableLoadMore(false)
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A full refresh starts paging again from page 1, because loadData's callback may
                // reload the interest list.
                pageIndex = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so from page 1 the call asks for page 2. If that
                // page comes back without data, loadClassListData steps the count back down.
                pageIndex++
                loadClassListData(labelId, false)
            }
        })

        // The order of this list is the order of the sections on screen. Each title row is placed
        // directly above the adapter it is given.
        typeLayoutManager.adapts =
            listOf(
                bannerAdapter,
                menuAdapter,
                AdaptLineTitle(
                    "名师分类",
                    adapt = teacherAdapter
                ),
                teacherAdapter,
                AdaptLineTitle(
                    "每天学一课",
                    moreClick = {
                        WebViewActivity.startWebViewActivity(
                            requireContext(),
                            HttpUrls.getH5Page(
                                "web2.1/course-list.html"
                            ),
                            "课程列表",
                            false,
                            null,
                            true
                        )
                    },
                    adapt = classAdapter
                ),
                classAdapter,
                AdaptLineTitle(
                    "直播课堂",
                    moreClick = {
                        activity?.let {
                            LiveListActivity.startLiveListActivity(it)
                        }
                    },
                    adapt = liveAdapter
                ),
                liveAdapter,
                AdaptLineTitle("本周榜单", adapt = rankAdapter),
                rankAdapter,
                AdaptLineTitle(
                    "兴趣定制", adapt = labelAdapter
                ),
                labelAdapter,
                interestAdapter,
            )

        // The non-null assertion throws if the refresh view has no inner RecyclerView yet, which
        // would happen if this ran before the layout was inflated.
        typeLayoutManager.attachToRecycleView(requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).getRecyclerView()!!)

        // Picking a label replaces the interest list rather than appending to it: the page resets
        // to 1 and isRefresh is true. The id is stored so that later load-more calls stay on this
        // label.
        labelAdapter.setOnItemClickListener {
            showProgress()
            labelId = it.id.toString()
            pageIndex = 1
            loadClassListData(labelId, true)
        }
    }

    fun loadData() {
        showProgress("加载中...")
        var recommendBean: RecommendListBean? = null
        var teacherBean: TeacherCategoryBean? = null
        var classBean: RecommendListBean? = null
        var liveClassBean: LiveListBean? = null
        var rankBean: List<Any>? = null
        var labelBean: LabelListBean? = null
        // The results are collected into the locals above, and the callback given to bind reads
        // them. A request that yields null leaves its local null, and that section is then emptied
        // and hidden.
        createObservable {
            // all requests are started first, then awaited
            val recommendFuture = createFutureTask {
                LearnTalentBiz.getRecommendListData(type = "")
            }
            val teacherFuture = createFutureTask {
                LearnTalentBiz.getTeacherCategoryData()
            }
            val classFuture = createFutureTask {
                LearnTalentBiz.getRecommendListData("PUBLISH_COLUMN_DIC_66")
            }
            val liveFuture = createFutureTask {
                LearnTalentBiz.getLiveCourseData(sort = "new", pageIndex = "1")
            }
            val rankFuture = createFutureTask { LearnTalentBiz.getWeekRankData() }
            val labelFuture = createFutureTask { LearnTalentBiz.getClassLabelData() }

            // Each get() waits for its own result. Since all six tasks already exist, the total
            // wait comes from the slowest request rather than the sum of all six.
            recommendBean = recommendFuture.get()
            teacherBean = teacherFuture.get()
            classBean = classFuture.get()
            liveClassBean = liveFuture.get()
            rankBean = rankFuture.get()
            labelBean = labelFuture.get()
            return@createObservable true
        }.bind(this, {
            // The banner list is cleared and refilled but never hidden, so a null result just
            // leaves it empty.
            bannerAdapter.bannerData.clear()
            recommendBean?.returnData?.let { bannerAdapter.bannerData.addAll(it) }

            teacherAdapter.dataList.clear()
            teacherBean?.returnData?.let { teacherAdapter.dataList.addAll(it) }
            // Visibility follows the list itself, so an empty list and a missing result both hide
            // the section.
            teacherAdapter.setShow(teacherAdapter.dataList.isNotEmpty())

            classAdapter.dataList.clear()
            classBean?.returnData?.let { classAdapter.dataList.addAll(it) }
            classAdapter.setShow(classAdapter.dataList.isNotEmpty())

            liveAdapter.dataList.clear()
            liveClassBean?.returnData?.let { liveAdapter.dataList.addAll(it) }
            liveAdapter.setShow(liveAdapter.dataList.isNotEmpty())



            rankAdapter.dataList.clear()
            if (!rankBean.isNullOrEmpty()) {
                // The non-null assertion is needed because rankBean is a local var captured and
                // assigned inside a lambda, which Kotlin will not smart-cast even after the
                // isNullOrEmpty check.
                rankAdapter.dataList.addAll(rankBean!!)
            }
            rankAdapter.setShow(rankAdapter.dataList.isNotEmpty())

            labelAdapter.mList.clear()
            labelBean?.returnData?.let { returnData ->
                labelAdapter.mList.add(LabelBean().apply {
                    this.id = ""
                    this.labelName = "全部"
                })
                if (returnData.isNotEmpty()) {
                    labelAdapter.mList.addAll(returnData)
                }
                // The class list is reloaded from page 1 with id "" only when label data came
                // back. The field labelId is reset too, so later load-more calls page the same list.
                labelId = ""
                loadClassListData("", true)
                // Load-more is switched on only here, after the first interest page has been
                // requested.
                requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).setEnableLoadMore(true)
                labelAdapter.setShow(labelAdapter.mList.isNotEmpty())
            }
            labelAdapter.setShow(labelAdapter.mList.isNotEmpty())

            // One redraw after every section's list has been updated, rather than one per section.
            typeLayoutManager.notifyDataSetChanged()
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishRefresh()
            dismissProgress()
        })
    }

    private fun loadClassListData(labelId: String, isRefresh: Boolean) {
        var demandBean: DemandListBean? = null
        createObservable {
            val demandFuture = createFutureTask {
                // The labelId here is the parameter, which shadows the field; pageIndex is the
                // field as it stands when this task runs.
                LearnTalentBiz.getDemandCourseList(pageSize = "10", pageIndex = pageIndex, labelId = labelId)
            }
            demandBean = demandFuture.get()
            return@createObservable true
        }.bind(this, {
            // A refresh clears the list first. A load-more appends: with page 2 loaded, page 3's
            // items are added after the first two pages.
            if (isRefresh) {
                interestAdapter.list.clear()
            }
            demandBean?.returnData?.let { interestAdapter.list.addAll(it) }
            // A failed later page hands its page number back, so the next pull asks for it again.
            if (demandBean?.returnData == null && pageIndex > 1) pageIndex--
            interestAdapter.notifyDataSetChanged()
            // finishLoadMore runs on every path, including refreshes triggered by label clicks, so
            // the footer indicator never stays spinning.
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishLoadMore()
            dismissProgress()
        })
    }
}
