/*
 * Builds the 学才艺 home channel as one scrolling page: a banner, a fixed grid of eight entry tiles,
 * and several sections fed by the server, each shown or hidden according to what its request
 * returns. onViewCreated first wires views and click targets in initView, then fills the fixed
 * tiles in initData, then calls onFreshData. onFreshData starts ten independent loads through
 * LearnNewTalentBiz, and each success callback sets its section's visibility, passes the returned
 * list to the matching init method and ends the pull-to-refresh. Section rows are kept in
 * per-section ArrayLists that the init methods clear and refill in place before notifying the
 * adapter built from them. The bottom list is filtered by two string fields that a label list and
 * a tab bar set and that initLabelData sends together.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.ArtCategorybean
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.bean.home.talent.BannerXcyBannerBean
import com.elritia.cc.phone.bean.home.talent.BdfbBean
import com.elritia.cc.phone.bean.home.talent.BdfbListBean
import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.bean.home.talent.DjzlListBean
import com.elritia.cc.phone.bean.home.talent.FjmsBean
import com.elritia.cc.phone.bean.home.talent.FjmsListBean
import com.elritia.cc.phone.bean.home.talent.MoreListBean
import com.elritia.cc.phone.bean.home.talent.MoreTjListBean
import com.elritia.cc.phone.bean.home.talent.MsflBean
import com.elritia.cc.phone.bean.home.talent.MsflListBean
import com.elritia.cc.phone.bean.home.talent.RmkcBean
import com.elritia.cc.phone.bean.home.talent.RmkcListBean
import com.elritia.cc.phone.bean.home.talent.TeamTypeBean
import com.elritia.cc.phone.bean.home.talent.ZbkcBean
import com.elritia.cc.phone.bean.home.talent.ZbkcListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.home.banner.ImageXcyNetAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyAyskAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyBdfbAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyEnterAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyFjmsAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyLabelMoreAdapt
import com.elritia.cc.phone.ui.adapter.home.talent.XcyMsflAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyMtxykAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyRmkcAdapter
import com.elritia.cc.phone.ui.adapter.home.talent.XcyZbkcAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

/** HomeFragmentNewHome opens the 学才艺 channel under this name. */
typealias LearnNewTalentNewFragment = LearnTalentNewFragment

/**
 * The base class receives the page name and title in onViewCreated, and the layout comes from
 * getLayoutId. Every view lookup goes through requireView, so each method here must run only while
 * the fragment's view exists.
 */
class LearnTalentNewFragment : BaseStatisticFragment() {

    private val bannerData = ArrayList<BannerNewBean>()

    private val listData = ArrayList<BannerXcyBannerBean>()
    /**
     * Adapter for the entry tile grid. Only initData fills its list; no request touches it, so its
     * eight tiles are the same on every refresh.
     */
    private val listAdapt: XcyEnterAdapter = XcyEnterAdapter(listData)


    private val msflData = ArrayList<MsflBean>()
    /**
     * Each data/adapter pair below follows one rule: the adapter is built from its list once, when
     * the fragment is constructed, and the matching init method later clears that same list,
     * refills it and calls notifyDataSetChanged. Assigning a new list to these fields would leave
     * the adapter with the old one.
     */
    private val msflAdapt: XcyMsflAdapter = XcyMsflAdapter(msflData)

    private val fjmsData = ArrayList<FjmsBean>()
    private val fjmsAdapt: XcyFjmsAdapter = XcyFjmsAdapter(fjmsData)

    private val zbkcData = ArrayList<ZbkcBean>()
    private val zbkcAdapt: XcyZbkcAdapter = XcyZbkcAdapter(zbkcData)

    private val bdfbData = ArrayList<BdfbBean>()
    private val bdfbAdapt: XcyBdfbAdapter = XcyBdfbAdapter(bdfbData)

    private val rmkcData = ArrayList<RmkcBean>()
    private val rmkcAdapt: XcyRmkcAdapter = XcyRmkcAdapter(rmkcData)

    /**
     * Rows of this section use the same BannerNewBean type as the banner, and their clicks in
     * initView read logicSourceId.
     */
    private val mtxykData = ArrayList<BannerNewBean>()
    private val mtxykAdapt: XcyMtxykAdapter = XcyMtxykAdapter(mtxykData)


    /**
     * The ays and mldsk sections both use XcyAyskAdapter over ZbkcBean, but each has its own list
     * and adapter instance, so the two grids never share rows.
     */
    private val aysData = ArrayList<ZbkcBean>()
    private val aysAdapt: XcyAyskAdapter = XcyAyskAdapter(aysData)

    private val mldskData = ArrayList<ZbkcBean>()
    private val mldskAdapt: XcyAyskAdapter = XcyAyskAdapter(mldskData)

    private val labelList = ArrayList<TeamTypeBean>()
    /**
     * Adapter for the team-type labels. Index 0 of its list is always a synthetic 全部 entry that
     * initLabalList adds, so list positions are one ahead of the server's teamTypeList.
     */
    private val labelAdapt: XcyLabelAdapter = XcyLabelAdapter(labelList)

    private val labelMoreList = ArrayList<MoreListBean>()
    /**
     * Adapter for the filtered list at the bottom of the page. Both onFreshData and initLabelData
     * refill it through initMoreList.
     */
    private val labelMoreAdapt: XcyLabelMoreAdapt = XcyLabelMoreAdapt(labelMoreList)

    /**
     * Art category filter sent to getXcyMoreList. The empty string means no category filter. The
     * tab bar in initTabLayout sets it, and it is never reset, so a pull-to-refresh reloads the
     * bottom list under the last chosen category.
     */
    private var artCategoryType: String = ""
    /**
     * Team type filter sent with artCategoryType. The empty string means the 全部 label. The label
     * click in initLabalList sets it, and it also survives refreshes.
     */
    private var teamType: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_learn_talent_new
    }

    /**
     * Order matters here. initView attaches layout managers, adapters and click handlers before
     * any data arrives. initData then fills the static tiles. onFreshData starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page name and title go to the statistics base class before any content loads.
        setPageName("web2.1/index.html?herf=learn-talent-index")
        setPageTitle("学才艺")
        initView()
        initData()
        onFreshData()
        // The refresh listener reruns the whole onFreshData. Because each section is reloaded
        // independently, one failing request does not stop the others from updating.
        requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
            .apply {
                setOnRefreshListener { onFreshData() }
            }
    }

    /**
     * Called on every successful banner load. Each call gives the Banner a new ImageXcyNetAdapter
     * over the received list, replacing the previous one instead of mutating it.
     */
    private fun initNewBanner(item: List<BannerNewBean>) {
        requireView().findViewById<Banner<BannerNewBean, ImageXcyNetAdapter>>(R.id.banner_view_pager)
            .setAdapter(ImageXcyNetAdapter(item))
        // The banner is tied to viewLifecycleOwner, so its auto-loop follows the view's lifecycle.
        // It turns every 6000 ms, and its indicator uses a width of 10 when unselected and 30 when
        // selected.
        requireView().findViewById<Banner<BannerNewBean, ImageXcyNetAdapter>>(R.id.banner_view_pager)
            .addBannerLifecycleObserver(viewLifecycleOwner)//添加生命周期观察者
            .setIndicator(RectangleIndicator(this@LearnTalentNewFragment.context))
            .setIndicatorWidth(10, 30)
            .setLoopTime(6000)
            .setIndicatorSelectedColor(Color.parseColor("#80202020"))
            .setIndicatorNormalColor(Color.parseColor("#80202020"))
            .setOnBannerListener(OnBannerListener<BannerNewBean> { record, i ->

                val resourceTypeDic = record.resType
                // Click routing used for the banner: a non-empty publishAppUrl wins and opens
                // through srartResTypeEmptyDetail. Otherwise a non-null logicSourceId opens the
                // web view with resType, detailId and topicAppUrl. If both are missing, the tap
                // does nothing.
                if (!TextUtils.isEmpty(record.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                } else record.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resourceTypeDic,
                        it,
                        record.detailId,
                        null,
                        record.topicAppUrl
                    )
                }
            })
    }

    /**
     * Each section follows one pattern. A local var is captured by the createObservable block,
     * which assigns the Biz result and returns nothing itself. bind(this, success, error) then
     * runs one of the two callbacks, and the success callback reads the captured var. The ten
     * loads do not wait on one another, so sections can appear in any order.
     */
    private fun onFreshData() {
        // A null result at callback time is treated as a failed load and hides the banner.
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = LearnNewTalentBiz.xcyBanner()
        }.bind(this, {

            // Two separate nulls hide the section: a null response object (this branch) and a null
            // returnData (the elvis below).
            if (bannerListBean == null) {
                requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                    ?.setGone()
            } else {
                // apply returns its non-null receiver, so the elvis fallback runs only when
                // returnData is null. An empty list still makes the view visible and reaches the
                // init method. For example, returnData = [] shows the banner with an adapter over
                // zero items.
                bannerListBean?.returnData?.apply second@{

                    requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                        ?.setVisible()
                    initNewBanner(this@second)
                } ?: requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                    ?.setGone()
            }

            // SmartRefreshLayout.finishRefresh(2000) ends the refresh indicator after a 2000 ms
            // delay. Every successful load calls it, so the first load to finish schedules the end
            // and the later calls repeat it.
            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {


            // On a failed load the refresh indicator ends at once, with no delay. The section
            // keeps whatever visibility and rows it already had.
            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // Categories section. initMsfl ignores an empty list, so an empty returnData shows ll_msfl
        // with the rows from the previous load, or with none on first load.
        var msflListBean: MsflListBean? = null
        createObservable {
            msflListBean = LearnNewTalentBiz.xcyMsfl()
        }.bind(this, {
            if (msflListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_msfl)
                    ?.setGone()
            } else {
                msflListBean?.returnData?.apply second@{
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_msfl)
                        ?.setVisible()
                    initMsfl(this@second)
                } ?: requireView().findViewById<LinearLayoutCompat>(R.id.ll_msfl)
                    ?.setGone()
            }


            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })
        // Same visibility rule for ll_fjms. Its rows are refilled by initFjms.
        var fjmsListBean: FjmsListBean? = null
        createObservable {
            fjmsListBean = LearnNewTalentBiz.xcyFjms()
        }.bind(this, {

            if (fjmsListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_fjms)
                    ?.setGone()
            } else {
                fjmsListBean?.returnData?.apply second@{
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_fjms)
                        ?.setVisible()
                    initFjms(this@second)
                } ?: requireView().findViewById<LinearLayoutCompat>(R.id.ll_fjms)
                    ?.setGone()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // Same visibility rule for ll_zbkc. initZbkc keeps the previous rows when the list is
        // empty.
        var zbkcListBean: ZbkcListBean? = null
        createObservable {
            zbkcListBean = LearnNewTalentBiz.xcyZbkc()
        }.bind(this, {

            if (zbkcListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_zbkc)
                    ?.setGone()
            } else {
                zbkcListBean?.returnData?.apply second@{
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_zbkc)
                        ?.setVisible()
                    initZbkc(this@second)
                } ?: requireView().findViewById<LinearLayoutCompat>(R.id.ll_zbkc)
                    ?.setGone()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // The visibility rule here applies to ll_ll_djzl. initDjzlTitle then builds one inflated
        // sub-section per category and starts one more request per sub-section.
        var djzlListBean: DjzlListBean? = null
        createObservable {
            djzlListBean = LearnNewTalentBiz.xcyDjzl()
        }.bind(this, {

            if (djzlListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_ll_djzl)
                    ?.setGone()
            } else {
                djzlListBean?.returnData?.apply second@{
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_ll_djzl)
                        ?.setVisible()
                    initDjzlTitle(this@second)
                } ?: requireView().findViewById<LinearLayoutCompat>(R.id.ll_ll_djzl)
                    ?.setGone()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // Section with three fixed slots instead of a RecyclerView. initMYshd decides how many of
        // them to show.
        var yshdListBean: BannerNewListBean? = null
        createObservable {
            yshdListBean = LearnNewTalentBiz.xcyYshd()
        }.bind(this, {

            if (yshdListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.show_ll_yshd)
                    ?.setGone()
            } else {
                yshdListBean?.returnData?.apply second@{
                    requireView().findViewById<LinearLayoutCompat>(R.id.show_ll_yshd)
                        ?.setVisible()
                    initMYshd(this@second)
                } ?: requireView().findViewById<LinearLayoutCompat>(R.id.show_ll_yshd)
                    ?.setGone()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // Here both the RecyclerView and its header container are toggled together. On the
        // null-returnData path, `?: { ... }()` builds a lambda and invokes it, so both hides run
        // as a single elvis branch.
        var bdfbListBean: BdfbListBean? = null
        createObservable {
            bdfbListBean = LearnNewTalentBiz.xcyBdfb()
        }.bind(this, {

            if (bdfbListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_xcy_bdfb)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_bdfb)?.setGone()
            } else {
                bdfbListBean?.returnData?.apply second@{
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_bdfb)?.setVisible()
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_bdfb)?.setVisible()
                    initBdfb(this@second)
                } ?: {
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_bdfb)?.setGone()
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_bdfb)?.setGone()
                }()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        var rmkcListBean: RmkcListBean? = null
        createObservable {
            rmkcListBean = LearnNewTalentBiz.xcyRmkc()
        }.bind(this, {

            // Same two-view toggle as above, for the rmkc list and its ll_rmkc container.
            if (rmkcListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_xcy_rmkc)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_rmkc).setGone()
            } else {
                rmkcListBean?.returnData?.apply second@{
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_rmkc)?.setVisible()
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_rmkc).setVisible()
                    initRmkc(this@second)
                } ?: {
                requireView().findViewById<RecyclerView>(R.id.recyler_xcy_rmkc)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_rmkc).setGone()
                }()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // Same two-view toggle for the mtxyk list and ll_mtxyk. initMtxyk refills mtxykData.
        var mtxykListBean: BannerNewListBean? = null
        createObservable {
            mtxykListBean = LearnNewTalentBiz.xcyMTxyk()
        }.bind(this, {

            if (mtxykListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mtxyk)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_mtxyk).setGone()
            } else {
                mtxykListBean?.returnData?.apply second@{
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mtxyk)?.setVisible()
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_mtxyk).setVisible()
                    initMtxyk(this@second)
                } ?: {
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mtxyk)?.setGone()
                    requireView().findViewById<LinearLayoutCompat>(R.id.ll_mtxyk).setGone()
                }()
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {

            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })

        // The bottom list loads under the current teamType and artCategoryType. This first load
        // also supplies the tab and label data that the filters are chosen from.
        var moreTjListBean: MoreTjListBean? = null
        createObservable {
            moreTjListBean = LearnNewTalentBiz.getXcyMoreList(teamType, artCategoryType)
        }.bind(this, {
            if (moreTjListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_more_tj)
                    ?.setGone()
            } else {
                val returnData = moreTjListBean?.returnData
                // The tab bar is visible whenever artCategoryList is non-null, even if it is
                // empty. initTabLayout runs either way, so a null list still produces a tab bar
                // holding only the 全部 tab.
                moreTjListBean?.artCategoryList?.let {
                    requireView().findViewById<CommonTabLayout>(R.id.tab_layout).setVisible()
                } ?: requireView().findViewById<CommonTabLayout>(R.id.tab_layout).setGone()

                initTabLayout(moreTjListBean?.artCategoryList)

                // Labels are visible when teamTypeList is non-null. initLabalList returns early on
                // a null or empty list, leaving the labels from the previous load in place.
                moreTjListBean?.teamTypeList?.let {

                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_labal)
                        .setVisible()
                } ?: requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_labal)
                    .setGone()
                initLabalList(moreTjListBean?.teamTypeList)

                // A null returnData hides the list. An empty one keeps it visible, and
                // initMoreList leaves its old rows.
                returnData?.let {
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
                        ?.setVisible()
                } ?: requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
                    ?.setGone()
                initMoreList(returnData)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * Rebuilds the djzl area from scratch: one inflated block per category whose resCount is
     * positive, each with its own grid loaded by its own request. A null or empty list returns
     * before the container is cleared, so the previous blocks stay.
     */
    private fun initDjzlTitle(list: List<DjzlBean>?) {
        if (list.isNullOrEmpty()) return
        // Clearing first keeps a pull-to-refresh from appending a second copy of every block.
        requireView().findViewById<LinearLayout>(R.id.ll_djzl_add).removeAllViews()
        list.forEach { bean ->
                if (!TextUtils.isEmpty(bean.resCount) && Integer.parseInt(bean.resCount) > 0){
                    val view: View
                    // With a null root, the inflated file's root layout_ attributes are not
                    // applied, and addView later gives the block the container's default layout
                    // params.
                    view = LayoutInflater.from(context).inflate(R.layout.ll_home_xcy_djzl, null)
                    view.findViewById<TextView>(R.id.mldsk).text = bean.title
                    view.findViewById<TextView>(R.id.show_child_content).text = bean.categoryDesc
                    view.findViewById<TextView>(R.id.more_title_children)
                        .setOnClickListener(View.OnClickListener {
                            // The "more" link of a block opens the category page with that
                            // category's id, the same target used by the msfl rows.
                            JumpUtil.startWebViewXcyMsflActivity(requireContext(), bean.id)
                        })
                    // Each block requests its own first page, with pageNumber 1 and pageSize 6,
                    // keyed by the category id.
                    var zbkcListBean: ZbkcListBean? = null
                    createObservable {
                        zbkcListBean = LearnNewTalentBiz.xcyDjzlTitle(
                            LearnNewTalentBiz.LearnNewTalentPageRequestBean(
                                pageNumber = 1,
                                pageSize = 6,
                                id = bean.id!!
                            )
                        )
                    }.bind(this, {
                        // fill the section's own list with the loaded courses
                        zbkcListBean?.returnData?.let { data ->
                            view.findViewById<RecyclerView>(R.id.recyler_xcy_djzl)?.apply {
                                // Each block gets a fresh two-column grid and its own
                                // XcyAyskAdapter over the returned list, so blocks share no list
                                // or adapter with the fields above.
                                layoutManager = GridLayoutManager(requireContext(), 2)
                                adapter = XcyAyskAdapter(data).apply {
                                    setItemClick { i, record ->
                                        JumpUtil.startWebViewXcyAysDskActivity(requireActivity(), record.id)
                                    }
                                }
                            }
                        }
                    }, {

                        // A failed block load ends the refresh indicator but leaves the block in
                        // the container with an empty grid.
                        requireView().findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)
                            ?.finishRefresh()
                    })
                    // The block is added at once, before its request returns, so block order
                    // follows the category order in the list and not the order of the responses.
                    requireView().findViewById<LinearLayout>(R.id.ll_djzl_add).addView(view)
            }
        }
    }

    /**
     * Replaces the bottom list's rows. Null or empty input returns early, so the rows from the
     * last non-empty load remain on screen.
     */
    private fun initMoreList(list: List<MoreListBean>?) {
        if (list.isNullOrEmpty()) return
        labelMoreList.clear()
        labelMoreList.addAll(list)

        labelMoreAdapt?.notifyDataSetChanged()
    }

    /**
     * Prepends a 全部 entry with no dicId, then appends the server labels, so labelList position n
     * (n > 0) is teamTypeList[n - 1].
     */
    private fun initLabalList(teamTypeList: List<TeamTypeBean>?) {
        if (teamTypeList.isNullOrEmpty()) return
        labelList.clear()
        TeamTypeBean().apply {
            this.dicValue = "全部"
        }.also(labelList::add)

        labelList.addAll(teamTypeList)
        labelAdapt?.notifyDataSetChanged()

        // The click listener is set again on every successful load. It reads labelList at click
        // time, so it always sees the current labels.
        labelAdapt?.setOnItemLLChildClickListener(object :
            XcyLabelAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(
                position: Int,
                recommedLiveBean: TeamTypeBean
            ) {
                // The adapter gets the selected position and redraws all rows, then the filter
                // changes. Position 0 clears the team filter.
                labelAdapt.setPostion(position)
                labelAdapt.notifyDataSetChanged()
                // Example: for teamTypeList [A(dicId 7), B(dicId 9)], labelList is [全部, A, B], and
                // tapping position 1 sets teamType to "7" before the list reloads.
                teamType = if (position == 0) "" else labelList[position].dicId.toString()
                initLabelData()
            }
        })
    }


    /**
     * Builds the tab bar as a 全部 tab followed by one tab per category, in list order. Tab position
     * n (n > 0) therefore maps to artList[n - 1].
     */
    private fun initTabLayout(artList: List<ArtCategorybean>?) {
        val mTabEntities: ArrayList<CustomTabEntity> = ArrayList()
        mTabEntities.add(TabEntity("全部"))
        artList?.let {
            it.forEach { tb ->
                mTabEntities.add(TabEntity(tb.dicValue))
            }
        }

        // The tab data and listener are replaced on each successful bottom-list load from
        // onFreshData. initLabelData does not call this method.
        requireView().findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(mTabEntities)
        requireView().findViewById<CommonTabLayout>(R.id.tab_layout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Example: for artList [X(dicId 3)], tab 0 sets "" and tab 1 sets "3". The
                    // label filter is kept, so both filters apply on the reload.
                    artCategoryType =
                        if (position == 0) "" else artList?.get(position - 1)?.dicId.toString()
                    initLabelData()
                }

                // Selecting the tab that is already current does not reload.
                override fun onTabReselect(position: Int) {}
            })

    }

    /**
     * Reloads only the bottom list with both current filters. It leaves tabs, labels and the
     * refresh indicator alone, and it passes no failure callback to bind, so on failure the list
     * keeps its old rows.
     */
    fun initLabelData() {
        var moreTjListBean: MoreTjListBean? = null
        createObservable {
            moreTjListBean = LearnNewTalentBiz.getXcyMoreList(teamType, artCategoryType)
        }.bind(this, {
            // Unlike onFreshData, a null response changes nothing here, not even visibility.
            if (moreTjListBean != null) {
                val returnData = moreTjListBean?.returnData
                if (returnData == null) {
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
                        ?.setGone()
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
                        ?.setVisible()
                }

                initMoreList(returnData)
            }
        })
    }

    /**
     * Null or empty input keeps the previous items. Otherwise mtxykData is replaced wholesale and
     * the adapter redrawn.
     */
    private fun initMtxyk(list: List<BannerNewBean>?) {
        if (list.isNullOrEmpty()) return
        mtxykData.clear()
        mtxykData.addAll(list)
        mtxykAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the rmkc rows shown in the linear list.
     */
    private fun initRmkc(list: List<RmkcBean>?) {
        if (list.isNullOrEmpty()) return
        rmkcData.clear()
        rmkcData.addAll(list)
        rmkcAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the bdfb rows.
     */
    private fun initBdfb(list: List<BdfbBean>?) {
        if (list.isNullOrEmpty()) return
        bdfbData.clear()
        bdfbData.addAll(list)
        bdfbAdapt?.notifyDataSetChanged()
    }

    /**
     * Fills three fixed slots from the first three items and wires each shown slot's click. Null
     * or empty input returns before anything is hidden, so the previous slots stay as they were.
     */
    private fun initMYshd(item: List<BannerNewBean>?) {
        if (item.isNullOrEmpty()) return
        // All three slots are hidden first, so a shorter list after a longer one does not leave
        // stale slots showing.
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
            .setVisibility(View.GONE)
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_two)
            .setVisibility(View.GONE)
        requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_three)
            .setVisibility(View.GONE)
        // The branches show exactly min(size, 3) slots. For size 5, all three show, and items 3
        // and 4 are never displayed.
        if (item.size == 1) {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setOnClickListener(View.OnClickListener {

                    // Slot clicks use the same publishAppUrl-first rule as the banner but pass
                    // publishAppUrl as the last argument and null for detailId.
                    val resourceTypeDic = item.get(0).resType
                    if (!TextUtils.isEmpty(item[0].publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item[0].publishAppUrl)
                    } else item[0].logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item[0].publishAppUrl
                        )
                    }

                })
        } else if (item.size == 2) {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_two)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setOnClickListener(View.OnClickListener {
                    val resourceTypeDic = item.get(0).resType
                    if (!TextUtils.isEmpty(item[0].publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item[0].publishAppUrl)
                    } else item.get(0).logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item.get(0).publishAppUrl
                        )
                    }
                })

            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_two)
                .setOnClickListener(View.OnClickListener {

                    val resourceTypeDic = item.get(1).resType
                    if (!TextUtils.isEmpty(item.get(1).publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item.get(1).publishAppUrl)
                    } else item.get(1).logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item.get(1).publishAppUrl
                        )
                    }

                })
        } else if (item.size >= 3) {
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_two)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_three)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_one)
                .setOnClickListener(View.OnClickListener {

                    val resourceTypeDic = item.get(0).resType
                    if (!TextUtils.isEmpty(item.get(0).publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item.get(0).publishAppUrl)
                    } else item.get(0).logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item.get(0).publishAppUrl
                        )
                    }

                })
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_two)
                .setOnClickListener(View.OnClickListener {

                    val resourceTypeDic = item.get(1).resType
                    if (!TextUtils.isEmpty(item.get(1).publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item.get(1).publishAppUrl)
                    } else item.get(1).logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item.get(1).publishAppUrl
                        )
                    }

                })
            requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_yshd_three)
                .setOnClickListener(View.OnClickListener {

                    val resourceTypeDic = item.get(2).resType
                    if (!TextUtils.isEmpty(item.get(2).publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), item.get(2).publishAppUrl)
                    } else item.get(2).logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resourceTypeDic,
                            it,
                            null,
                            null,
                            item.get(2).publishAppUrl
                        )
                    }

                })
        }
        // Fills text and poster for indices 0 to 2. The when has no branch for higher indices, so
        // extra items are skipped quietly.
        for (i in item.indices) {
            when (i) {
                0 -> {
                    // The poster loads into the slot image with R.drawable.place_holder as
                    // placeholder, and the last argument is a 5 dp corner value converted to
                    // pixels.
                    BitmapHelp.displayImage(
                        item.get(i).poster,
                        requireView().findViewById<ImageView?>(R.id.yshd_img_one),
                        R.drawable.place_holder,
                        true,
                        dp2px(5)
                    )
                    requireView().findViewById<TextView>(R.id.xcy_yshd_title)
                        .setText(item.get(i).name)
                    // The date range is written only when actStartTime is non-empty. Otherwise the
                    // content view keeps its earlier text, including text left from a previous
                    // refresh.
                    if (!item.get(i).actStartTime.isNullOrEmpty())
                        requireView().findViewById<TextView>(R.id.xcy_yshd_content)
                            .setText(item.get(i).actStartTime + "-" + item.get(i).actEndTime)
                    requireView().findViewById<TextView>(R.id.yshd_text_eye)
                        .setText(item.get(i).accessNum)
                }
                1 -> {
                    BitmapHelp.displayImage(
                        item.get(i).poster,
                        requireView().findViewById<ImageView?>(R.id.yshd_img_two),
                        R.drawable.place_holder,
                        true,
                        dp2px(5)
                    )
                    requireView().findViewById<TextView>(R.id.xcy_yshd_title_two)
                        .setText(item.get(i).name)
                    // Same conditional date range for the second slot.
                    if (!item.get(i).actStartTime.isNullOrEmpty())
                        requireView().findViewById<TextView>(R.id.xcy_yshd_content_two)
                            .setText(item.get(i).actStartTime + "-" + item.get(i).actEndTime)
                    requireView().findViewById<TextView>(R.id.yshd_text_eye_two)
                        .setText(item.get(i).accessNum)
                }
                2 -> {
                    BitmapHelp.displayImage(
                        item.get(i).poster,
                        requireView().findViewById<ImageView?>(R.id.yshd_img_three),
                        R.drawable.place_holder,
                        true,
                        dp2px(5)
                    )
                    requireView().findViewById<TextView>(R.id.xcy_yshd_title_three)
                        .setText(item.get(i).name)
                    // Same conditional date range for the third slot.
                    if (!item.get(i).actStartTime.isNullOrEmpty())
                        requireView().findViewById<TextView>(R.id.xcy_yshd_content_three)
                            .setText(item.get(i).actStartTime + "-" + item.get(i).actEndTime)
                    requireView().findViewById<TextView>(R.id.yshd_text_eye_three)
                        .setText(item.get(i).accessNum)
                }
            }
        }
    }

    /**
     * Same refill rule for the mldsk grid, which initView sets to two columns.
     */
    private fun initMldsk(list: List<ZbkcBean>?) {
        if (list.isNullOrEmpty()) return
        mldskData.clear()
        mldskData.addAll(list)
        mldskAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the ays grid, which also has two columns.
     */
    private fun initAysdsk(list: List<ZbkcBean>?) {
        if (list.isNullOrEmpty()) return
        aysData.clear()
        aysData.addAll(list)
        aysAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the zbkc rows.
     */
    private fun initZbkc(list: List<ZbkcBean>?) {
        if (list.isNullOrEmpty()) return
        zbkcData.clear()
        zbkcData.addAll(list)
        zbkcAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the fjms rows.
     */
    private fun initFjms(list: List<FjmsBean>?) {
        if (list.isNullOrEmpty()) return
        fjmsData.clear()
        fjmsData.addAll(list)
        fjmsAdapt?.notifyDataSetChanged()
    }

    /**
     * Same refill rule for the msfl category rows.
     */
    private fun initMsfl(list: List<MsflBean>?) {
        if (list.isNullOrEmpty()) return
        msflData.clear()
        msflData.addAll(list)
        msflAdapt?.notifyDataSetChanged()
    }

    /**
     * Builds the eight fixed entry tiles in display order. Each tile holds a name, a local mipmap
     * icon and a relative page path.
     */
    private fun initData() {
        BannerXcyBannerBean().apply {
            this.name = "公益课堂"
            this.image = R.mipmap.icon_new_gykt
            this.url = "web2.1/public-welfare-classroom.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "美育团队"
            this.image = R.mipmap.icon_new_mytd
            this.url = "web2.1/aesthetic-education-team.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "美育直播"
            this.image = R.mipmap.icon_new_myzb
            this.url = "web2.1/living-of-aesthetic-education.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "名师好课"
            this.image = R.mipmap.icon_new_mshk
            this.url = "web2.1/famous-teachers-good-lessons.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "线下面授"
            this.image = R.mipmap.icon_new_xxms
            this.url = "web2.1/offline-teaching.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "艺术活动"
            this.image = R.mipmap.icon_new_yshd
            this.url = "web2.1/artistic-activities.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "志愿服务"
            this.image = R.mipmap.icon_new_zyfw
            this.url = "web2.1/voluntary-service.html"
        }.also(listData::add)

        BannerXcyBannerBean().apply {
            this.name = "作品展示"
            this.image = R.mipmap.icon_new_zpzs
            this.url = "web2.1/exhibition-of-works.html"
        }.also(listData::add)

        // One notify after all eight tiles are added redraws the grid once.
        listAdapt.notifyDataSetChanged()

        // The relative path goes through HttpUrls.getH5Page at click time, so the full page
        // address is built when the tile is tapped, not here.
        listAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyActivity(
                requireActivity(),
                HttpUrls.getH5Page(record.url)
            )
        }
    }

    /**
     * Attaches a layout manager and adapter to every RecyclerView section and sets all item and
     * "more" click targets. It must run before any data arrives so that the init methods' notifies
     * reach attached adapters.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.ll_yshd_more)
            .setOnClickListener {
                JumpUtil.startWebViewXcyYshdMoreActivity(requireContext())
            }

        // Four columns, so the eight fixed tiles fill two rows.
        requireView().findViewById<RecyclerView>(R.id.recyler_enter_fl)
            .setLayoutManager(GridLayoutManager(context,4))
        requireView().findViewById<RecyclerView>(R.id.recyler_enter_fl)
            .setAdapter(listAdapt)

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_msfl)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_msfl)
            .setAdapter(msflAdapt)

        // A category row opens the msfl page with that row's categoryId.
        msflAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyMsflActivity(requireActivity(), record.categoryId)
        }

        requireView().findViewById<TextView>(R.id.xcy_msfl_more)
            .setOnClickListener {
                // The header link opens the same page with a null id, where a row passes its
                // categoryId.
                JumpUtil.startWebViewXcyMsflActivity(requireContext(), null)
            }

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_fjms)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_fjms)
            .setAdapter(fjmsAdapt)

        fjmsAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyFjmsActivity(requireActivity(), record.id)
        }

        requireView().findViewById<TextView>(R.id.xcy_fjms_dtck)
            .setOnClickListener {
                JumpUtil.startWebViewXcyFjmsDtckActivity(requireActivity())
            }

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_zbkc)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_zbkc)
            .setAdapter(zbkcAdapt)

        requireView().findViewById<TextView>(R.id.ll_zbkc_more)
            .setOnClickListener {
                JumpUtil.startWebViewXcyZbkcMoreActivity(requireContext())
            }

        zbkcAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyZbkcActivity(requireActivity(), record.id)
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_bdfb)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_bdfb)
            .setAdapter(bdfbAdapt)

        bdfbAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyBdfbActivity(requireActivity(), record.id)
        }

        // The rmkc list uses a plain LinearLayoutManager, unlike the AutoHeightLayoutManager used
        // by the neighbouring sections.
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_rmkc)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_rmkc)
            .setAdapter(rmkcAdapt)

        rmkcAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyRmkcActivity(requireActivity(), record.id)
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mtxyk)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mtxyk)
            .setAdapter(mtxykAdapt)

        // Rows in this section pass logicSourceId instead of id.
        mtxykAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyMtxykActivity(requireContext(), record.logicSourceId)
        }


        // Two-column grid for the ays section.
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_ays)
            .setLayoutManager(GridLayoutManager(requireContext(), 2))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_ays)
            .setAdapter(aysAdapt)

        requireView().findViewById<TextView>(R.id.ll_aysdsk_more)
            .setOnClickListener {
                JumpUtil.startWebViewXcyAysDskMoreActivity(requireContext())
            }

        aysAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyAysDskActivity(requireActivity(), record.id)
        }

        // Two-column grid for the mldsk section, with its own "more" and item targets.
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mldsk)
            .setLayoutManager(GridLayoutManager(requireContext(), 2))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_mldsk)
            .setAdapter(mldskAdapt)

        requireView().findViewById<TextView>(R.id.ll_mldsk_more)
            .setOnClickListener {
                JumpUtil.startWebViewXcyMldskMoreActivity(requireContext())
            }

        mldskAdapt.setItemClick { i, record ->
            JumpUtil.startWebViewXcyMldskActivity(requireActivity(), record.id)
        }


        // The label list is bound to labelAdapt here. Its click listener is set later, in
        // initLabalList, once labels have loaded.
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_labal)
            .setLayoutManager(AutoHeightLayoutManager(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_labal)
            .setAdapter(labelAdapt)

        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
            .setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recyler_xcy_more_list)
            .setAdapter(labelMoreAdapt)
        // Bottom-list rows follow the same routing rule as the banner, but read resourceTypeDic
        // instead of resType and pass publishAppUrl as the last argument.
        labelMoreAdapt.setItemClick { i, record ->
            val resourceTypeDic = record.resourceTypeDic
            if (!TextUtils.isEmpty(record.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
            } else record.logicSourceId?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resourceTypeDic,
                    it,
                    null,
                    null,
                    record.publishAppUrl
                )
            }
        }

        // The bottom section's "more" link opens its own page and ignores the current filters.
        requireView().findViewById<TextView>(R.id.ll_gdtj_more)
            .setOnClickListener {
                JumpUtil.startWebViewXcyGdtjMoreActivity(requireActivity())
            }
    }

    private fun initClick() {

    }

    /**
     * Tab entry for CommonTabLayout that supplies only a title. Both icon getters return 0.
     */
    class TabEntity : CustomTabEntity {
        var title: String?
        var imgUrl: String = ""
        override fun getTabTitle(): String? {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        constructor(title: String) {
            this.title = title
        }

        /**
         * This constructor also stores img in imgUrl, which none of the three getters read, so the
         * tab bar shows only the title.
         */
        constructor(title: String, img: String) {
            this.title = title
            this.imgUrl = img
        }
    }
}
