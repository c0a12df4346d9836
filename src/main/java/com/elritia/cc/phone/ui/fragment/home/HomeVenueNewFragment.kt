/*
 * Builds a venue home screen with a top banner, a grid of up to eight entry shortcuts split over a
 * fixed row and a collapsible row, and a paged list under three tabs. onViewCreated wires the
 * adapters and click handlers first, then starts the banner, entry and first list requests. The
 * selected tab is kept in flag and the page in currentPage. A tab switch clears the lists and
 * restarts at page one, while each "load more" tap raises the page and appends the next results.
 * Each request fills a local variable inside createObservable and updates views in the callbacks
 * passed to bind.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.bean.home.venue.BzrmListBean
import com.elritia.cc.phone.bean.home.venue.CnxhListBean
import com.elritia.cc.phone.bean.home.venue.DcgBzrmMoreListBean
import com.elritia.cc.phone.bean.home.venue.DcgCnxhMoreListBean
import com.elritia.cc.phone.bean.home.venue.DcgMoreListBean
import com.elritia.cc.phone.bean.home.talent.MoreListBean
import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.home.venue.BzrmListAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.CnxhListAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.DcgEnterAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.LikeListAdapter
import com.elritia.cc.phone.util.JumpUtil
import kotlinx.android.synthetic.main.fragment_home_venue_new.*

class HomeVenueNewFragment : BaseStatisticFragment() {
    // Picks which request initMoreList sends. Each request also captures it, so that a response
    // for a tab that is no longer selected is ignored. Only the tab listener changes it.
    var flag = 0//0离我最近1猜你喜欢2本周热门
    // Backs the first entry row. It is cleared and refilled in place, then its adapter is
    // notified, rather than being replaced.
    private val listData = ArrayList<BannerNewBean>()
    private val listAdapt = DcgEnterAdapter(listData)

    // Backs the collapsible second entry row, which holds entries five to eight.
    private val listData1 = ArrayList<BannerNewBean>()
    private val listAdapt1 = DcgEnterAdapter(listData1)

    // Holds the results of tab 0, accumulated page by page. The tab listener clears it.
    private val lcnxhList = ArrayList<MoreListBean>()
    private val LwzjAdapt = LikeListAdapter(lcnxhList)

    // Holds the accumulated results of tab 1. BzrmList below does the same for tab 2.
    private val CnxhList = ArrayList<CnxhListBean>()
    private val CnxhAdapt = CnxhListAdapter(CnxhList)

    private val BzrmList = ArrayList<BzrmListBean>()
    private val BzrmAdapt = BzrmListAdapter(BzrmList)

    override fun getLayoutId(): Int = R.layout.fragment_home_venue_new

    // The 1-based page of the current tab. A load-more tap raises it, a tab switch resets it to 1,
    // and a failed load-more request lowers it back.
    private var currentPage = 1

    // initView must run before any data arrives, because the requests below fill lists whose
    // adapters and views are attached there.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initTabLayout()
        onFreshData()
        initMoreList()
    }

    // Attaches a layout manager, an adapter and an item-click handler to every list. It also wires
    // the expand toggle, the "more" entry and the load-more button.
    private fun initView() {
        recyler_enter_one.layoutManager = GridLayoutManager(context, 4)
        recyler_enter_one.adapter = listAdapt
        // If an entry has a non-empty publishAppUrl, the tap opens that H5 page under the
        // "web2.1/" path and stops there. Otherwise it opens the web view only when logicSourceId
        // is non-null. An entry with neither does nothing.
        listAdapt.setItemClick { i, bean ->
            val resType = bean.resType
            if (!TextUtils.isEmpty(bean.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/${bean.publishAppUrl}")
                )
                return@setItemClick
            }
            val logicSourceId = bean.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    logicSourceId,
                    bean.detailId,
                    null,
                    bean.publishAppUrl
                )
            }
        }
        // A value of true means the next tap expands the second row and shows the up icon; false
        // means the next tap collapses it. The value lives only in this closure.
        var falg3 = true
        dcg_img_next.setOnClickListener {
            if (falg3) {
                recyler_item_two.visibility = View.VISIBLE
                dcg_img_next.setImageResource(R.mipmap.icon_dcg_up)
                falg3 = false
            } else {
                recyler_item_two.visibility = View.GONE
                dcg_img_next.setImageResource(R.mipmap.icon_dcg_next)
                falg3 = true
            }
        }
        //更多
        dcg_clo_more.setOnClickListener {
            JumpUtil.startWebViewDcgItemMoreActivity(requireContext())
        }
        recyler_item_two.layoutManager = GridLayoutManager(context, 4)
        recyler_item_two.adapter = listAdapt1
        // Uses the same routing rule as the first row, so entries behave the same whichever row
        // they land in.
        listAdapt1.setItemClick { i, bean ->
            val resType = bean.resType
            if (!TextUtils.isEmpty(bean.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/${bean.publishAppUrl}")
                )
                return@setItemClick
            }
            val logicSourceId = bean.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    logicSourceId,
                    bean.detailId,
                    null,
                    bean.publishAppUrl
                )
            }
        }
        dcg_lwzj_recylcer.layoutManager = GridLayoutManager(context, 2)
        dcg_lwzj_recylcer.adapter = LwzjAdapt
        // Tab list items open the web view with resourceTypeDic as the type. Items without a
        // logicSourceId ignore taps.
        LwzjAdapt.setItemClick { i, bean1 ->
            val logicSourceId = bean1.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    bean1.resourceTypeDic,
                    logicSourceId, null, null, null
                )
            }
        }
        dcg_cnxh_recylcer.layoutManager = LinearLayoutManager(context)
        dcg_cnxh_recylcer.adapter = CnxhAdapt
        CnxhAdapt.setItemClick { i, bean2 ->
            val logicSourceId = bean2.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    bean2.resourceTypeDic,
                    logicSourceId, null, null, null
                )
            }
        }
        dcg_bzrm_recylcer.layoutManager = LinearLayoutManager(context)
        dcg_bzrm_recylcer.adapter = BzrmAdapt
        BzrmAdapt.setItemClick { i, bean3 ->
            val logicSourceId = bean3.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    bean3.resourceTypeDic,
                    logicSourceId, null, null, null
                )
            }
        }
        // The button acts only while it shows the load-more text. Once initMoreList sets the
        // bottom-reached text, taps do nothing until a tab switch.
        buttom_more.setOnClickListener {
            if (buttom_more.text == "加载更多"){
                currentPage +=1
                initMoreList()
            }
        }
    }

    // Sends a one-page request for the tab in flag. On success it shows only that tab's list and
    // appends the page to it. On failure it rolls back the page raised by load more.
    private fun initMoreList() {
        // Captures the tab and page as they were when the call was made, so that the callbacks can
        // tell whether the state has moved on by the time they run.
        val requestFlag = flag
        val requestPage = currentPage
        when (flag) {
            0 -> {//离我最近
                var lwzjListBean: DcgMoreListBean? = null
                createObservable {
                    lwzjListBean =
                        HomeVenueNewBiz.getDcgLwzjBannerList(currentPage.toString())
                }.bind(this, {
                    // A tab switch during the request makes this response stale. Skipping it keeps
                    // another tab's data out of the visible list.
                    if (flag != requestFlag) return@bind
                    // All three lists are hidden first, so that after the checks below at most the
                    // current tab's list is visible.
                    dcg_lwzj_recylcer.setVisibility(View.GONE)
                    dcg_cnxh_recylcer.setVisibility(View.GONE)
                    dcg_bzrm_recylcer.setVisibility(View.GONE)
                    buttom_more.setVisibility(View.VISIBLE)
                    if (lwzjListBean == null) {
                        dcg_lwzj_recylcer?.let { setGone(it) }
                    } else {
                        val returnData = lwzjListBean?.returnData
                        if (returnData == null) {
                            dcg_lwzj_recylcer?.let { setGone(it) }
                        } else {
                            dcg_lwzj_recylcer?.let { setVisible(it) }
                            // The page is the last one when totalRow ≤ pageNumber × pageSize. For
                            // example, with 25 rows and a page size of 10, page 2 gives 25 ≤ 20,
                            // which keeps load-more, and page 3 gives 25 ≤ 30, which shows the
                            // bottom text.
                            if (lwzjListBean?.totalRow!! <= lwzjListBean?.pageNumber!! * lwzjListBean?.pageSize!!){
                                buttom_more.setText("你已经看到我的底线了")
                            }else{
                                buttom_more.setText("加载更多")
                            }
                            initLwzjBanner(returnData)
                        }
                    }
                    xcyRefreshLayout?.finishRefresh(2000)
                }, {
                    // Only the load-more path ever raised the page, so this undoes it only when
                    // the tab and page are unchanged and the page is above 1. Page 3 failing
                    // returns to 2, so the next tap asks for page 3 again.
                    if (flag == requestFlag && currentPage == requestPage && currentPage > 1) currentPage -= 1
                    xcyRefreshLayout?.finishRefresh()
                })
            }
            1 -> {//猜你喜欢
                var cnxhListBean: DcgCnxhMoreListBean? = null
                createObservable {
                    cnxhListBean =
                        HomeVenueNewBiz.getDcgCnxhBannerList(currentPage.toString())
                }.bind(this, {
                    if (flag != requestFlag) return@bind
                    dcg_lwzj_recylcer.setVisibility(View.GONE)
                    dcg_cnxh_recylcer.setVisibility(View.GONE)
                    dcg_bzrm_recylcer.setVisibility(View.GONE)
                    buttom_more.setVisibility(View.VISIBLE)
                    if (cnxhListBean == null) {
                        dcg_cnxh_recylcer?.let { setGone(it) }
                    } else {
                        val returnData = cnxhListBean?.returnData
                        if (returnData == null) {
                            dcg_cnxh_recylcer?.let { setGone(it) }
                        } else {
                            dcg_cnxh_recylcer?.let { setVisible(it) }
                            if (cnxhListBean?.totalRow!! <= cnxhListBean?.pageNumber!! * cnxhListBean?.pageSize!!){
                                buttom_more.setText("你已经看到我的底线了")
                            }else{
                                buttom_more.setText("加载更多")
                            }
                            initCnxhBanner(returnData)
                        }
                    }
                    xcyRefreshLayout?.finishRefresh(2000)
                }, {
                    if (flag == requestFlag && currentPage == requestPage && currentPage > 1) currentPage -= 1
                    xcyRefreshLayout?.finishRefresh()
                })
            }
            2 -> {//本周热门
                var bzrmListBean: DcgBzrmMoreListBean? = null
                createObservable {
                    bzrmListBean =
                        HomeVenueNewBiz.getDcgBzrmBannerList(currentPage.toString())
                }.bind(this, {
                    if (flag != requestFlag) return@bind
                    dcg_lwzj_recylcer.setVisibility(View.GONE)
                    dcg_cnxh_recylcer.setVisibility(View.GONE)
                    dcg_bzrm_recylcer.setVisibility(View.GONE)
                    buttom_more.setVisibility(View.VISIBLE)
                    if (bzrmListBean == null) {
                        dcg_bzrm_recylcer?.let { setGone(it) }
                    } else {
                        val returnData = bzrmListBean?.returnData
                        if (returnData == null) {
                            dcg_bzrm_recylcer?.let { setGone(it) }
                        } else {
                            dcg_bzrm_recylcer?.let { setVisible(it) }
                            if (bzrmListBean?.totalRow!! <= bzrmListBean?.pageNumber!! * bzrmListBean?.pageSize!!){
                                buttom_more.setText("你已经看到我的底线了")
                            }else{
                                buttom_more.setText("加载更多")
                            }
                            initBzrmBanner(returnData)
                        }
                    }
                    xcyRefreshLayout?.finishRefresh(2000)
                }, {
                    if (flag == requestFlag && currentPage == requestPage && currentPage > 1) currentPage -= 1
                    xcyRefreshLayout?.finishRefresh()
                })
            }
        }
    }

    // Sends two independent requests, one for the banner and one for the entry grid. A null
    // response or a null returnData hides the matching view, and both requests end the refresh
    // indicator.
    private fun onFreshData() {
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = HomeVenueNewBiz.getDcgNewBannerList()
        }.bind(this, {
            if (bannerListBean == null) {
                dcg_banner?.let { setGone(it) }
            } else {
                val returnData = bannerListBean?.returnData
                if (returnData == null) {
                    dcg_banner?.let { setGone(it) }
                } else {
                    dcg_banner?.let { setVisible(it) }
                    dcg_banner.setList(returnData)
                }
            }
            xcyRefreshLayout?.finishRefresh(2000)
        }, {
            xcyRefreshLayout?.finishRefresh()
        })
        // The entry data is split across the two grid rows by initEnterBanner, and ll_enter is
        // shown only when data exists.
        var enterListBean: BannerNewListBean? = null
        createObservable {
            enterListBean = HomeVenueNewBiz.getDcgEnterBannerList()
        }.bind(this, {
            if (enterListBean == null) {
                ll_enter?.let { setGone(it) }
            } else {
                val returnData = enterListBean?.returnData
                if (returnData == null) {
                    ll_enter?.let { setGone(it) }
                } else {
                    ll_enter?.let { setVisible(it) }
                    initEnterBanner(returnData)
                }
            }
            xcyRefreshLayout?.finishRefresh(2000)
        }, {
            xcyRefreshLayout?.finishRefresh()
        })
    }

    // Appends a page to the tab 2 list. A null or empty page returns early, which leaves the pages
    // already shown in place.
    private fun initBzrmBanner(list: List<BzrmListBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        BzrmList.addAll(list)
        BzrmAdapt?.notifyDataSetChanged()
    }
    // Same as initBzrmBanner, but for the tab 1 list.
    private fun initCnxhBanner(list: List<CnxhListBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        CnxhList.addAll(list)
        CnxhAdapt?.notifyDataSetChanged()
    }

    // Tab positions 0, 1 and 2 map directly onto the flag values used by initMoreList.
    private fun initTabLayout() {
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.add(LearnTalentNewFragment.TabEntity("离我最近"))
        mTabEntities.add(LearnTalentNewFragment.TabEntity("猜你喜欢"))
        mTabEntities.add(LearnTalentNewFragment.TabEntity("本周热门"))
        dcg_tab_layout.setTabData(mTabEntities)
        dcg_tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Hides every list and the load-more button until the new tab's first page
                // arrives.
                dcg_lwzj_recylcer.setVisibility(View.GONE)
                dcg_cnxh_recylcer.setVisibility(View.GONE)
                dcg_bzrm_recylcer.setVisibility(View.GONE)
                buttom_more.setVisibility(View.GONE)
                // The page is reset and the lists are cleared before the request, so that
                // initMoreList fetches page 1 into empty lists.
                currentPage = 1
                BzrmList.clear()
                CnxhList.clear()
                lcnxhList.clear()
                when (position) {
                    0 -> {//离我最近
                        flag = 0
                    }
                    1 -> {//猜你喜欢
                        flag = 1
                    }
                    2 -> {//本周热门
                        flag = 2
                    }
                }
                initMoreList()
            }

            // Reselecting the current tab triggers no reload.
            override fun onTabReselect(position: Int) {}
        })
    }

    // Copies at most the first eight entries into the two rows. The rows are cleared each time, so
    // a repeated call replaces the entries rather than appending them.
    private fun initEnterBanner(list: List<BannerNewBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        // first four entries in the top row, the next four in the expandable row
        val leftList = list.subList(0, minOf(4, list.size))
        // With 10 entries, the first row gets 0–3 and this row gets 4–7, and the last two are not
        // shown. With 3 entries, this becomes subList(3, 3), which is empty.
        val rightList = list.subList(minOf(4, list.size), minOf(8, list.size))
        listData.clear()
        listData.addAll(leftList)
        listAdapt.notifyDataSetChanged()
        listData1.clear()
        listData1.addAll(rightList)
        listAdapt1.notifyDataSetChanged()
    }

    // Appends a page to the tab 0 list. Null or empty input leaves the list unchanged.
    private fun initLwzjBanner (list: List<MoreListBean>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        lcnxhList.addAll(list)
        LwzjAdapt?.notifyDataSetChanged()
    }

}
