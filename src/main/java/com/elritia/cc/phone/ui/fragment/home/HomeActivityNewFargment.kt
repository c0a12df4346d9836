/*
 * Builds a scrolling home screen of activity sections: a banner, a plain list, two tabbed lists
 * and a label-filtered two-column grid, each backed by a field list that its adapter holds.
 * onFreshData starts five independent background loads. Each load writes its result into a local
 * variable captured by its lambda, and the bind callback shows or hides the section's container
 * before copying the data into the backing list and notifying the adapter. The tab and label
 * sections then start their own second-level loads: the pphd and bxdwt sections load by the
 * selected tab's ids, and the gdhd section loads by teamType. Item clicks route through JumpUtil
 * into web views.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.flyco.tablayout.listener.CustomTabEntity
import com.google.android.material.tabs.TabLayout
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.activity.AddressListBean
import com.elritia.cc.phone.bean.home.activity.PphdFl
import com.elritia.cc.phone.bean.home.activity.PphdListBean
import com.elritia.cc.phone.bean.home.activity.XhdBean
import com.elritia.cc.phone.bean.home.activity.XhdListBean
import com.elritia.cc.phone.bean.home.activity.addressFl
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.home.HomeActivityBiz
import com.elritia.cc.phone.ui.adapter.home.activity.XhdBxdwtAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.XhdGdhdLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.XhdGdhdLabelDataAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.XhdPphdAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.XhdZxhdAdapter
import com.elritia.cc.phone.ui.adapter.home.banner.ImageXcyNetAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_home_activity_new.*

class HomeActivityNewFargment: BaseStatisticFragment() {
    // Each adapter keeps the list instance it was built with, so these lists are only changed in
    // place (clear then addAll) and never reassigned. This list is filled by initZxhd from the
    // latest-activity response.
    private val zbkcData = arrayListOf<BannerNewBean>()
    private val zbkcAdapt = XhdZxhdAdapter(zbkcData)

    // Filled by initZxhdList with the rows for the selected tab of tab_layout; shown in
    // recyler_xhd_pphd.
    private val pphdData = arrayListOf<XhdBean>()
    private val pphdAdapt = XhdPphdAdapter(pphdData)

    // Filled by initBxdwtList with the rows for the selected tab of tab_layout_bxdwt.
    private val bxdwtData = arrayListOf<XhdBean>()
    private val bxdwtAdapt = XhdBxdwtAdapter(bxdwtData)

    // Position 0 always holds an addressFl built locally in initGdhdLabel. The remaining entries
    // are the server list without its first element.
    private val labelList = arrayListOf<addressFl>()
    private val labelAdapt = XhdGdhdLabelAdapter(labelList)

    // Rows of the two-column grid for the currently selected label.
    private val labelDataList = arrayListOf<XhdBean>()
    private val labelDataAdapt = XhdGdhdLabelDataAdapter(labelDataList)

    // Read by initGdhdLabelData when its request starts, so it must be assigned before that call.
    // It holds the empty string for label 0 and otherwise the selected label's area_id as text. A
    // refresh does not reset it, so the grid reloads with the last selected value.
    private var teamType:String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_activity_new
    }

    // initView runs first so layout managers, adapters and click handlers exist before any load
    // returns. Pull-to-refresh reuses onFreshData, which also re-triggers the tab and label loads
    // through the init methods it calls.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageTitle("享活动")
        setPageName("web2.1/index.html?herf=activity-index")

        initView()
        onFreshData()

        xcyRefreshLayout.setOnRefreshListener {
            onFreshData()
        }
    }

    // Runs once per created view and only wires views; it starts no loads.
    private fun initView() {
        // The four entry views and the four "more" links below each open their own JumpUtil web
        // view and pass no data from the lists.
        xhd_hddt.setOnClickListener {
            JumpUtil.startWebViewXhdhddtActivity(requireContext())
        }
        xhd_zbd.setOnClickListener {
            JumpUtil.startWebViewXhdZbdActivity(requireContext())
        }
        xhd_byrm.setOnClickListener {
            JumpUtil.startWebViewXhdByrmActivity(requireContext())
        }
        xhd_qwhdk.setOnClickListener {
            JumpUtil.startWebViewXhdQwhdkActivity(requireContext())
        }

        xhd_zxhd_more.setOnClickListener {
            JumpUtil.startWebViewXhdZxhdMoreActivity(requireContext())
        }

        xhd_pphd_more.setOnClickListener {
            JumpUtil.startWebViewXhdPphdMoreActivity(requireContext())
        }

        xhd_bxdwt_more.setOnClickListener {
            JumpUtil.startWebViewXhdBxdwtMoreActivity(requireContext())
        }

        xhd_gdhd_more.setOnClickListener {
            JumpUtil.startWebViewXhdGdhdMoreActivity(requireContext())
        }

        recyler_xhd_zxhd.layoutManager = AutoHeightLayoutManager(requireContext())
        recyler_xhd_zxhd.adapter = zbkcAdapt
        // A non-empty publishAppUrl takes priority. Otherwise navigation needs a non-null
        // logicSourceId. For example, a record with an empty publishAppUrl and a null
        // logicSourceId does nothing on click.
        zbkcAdapt.setItemClick { position, record ->
            val resType = record.resType
            if (!TextUtils.isEmpty(record.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(),record.publishAppUrl)
            }else{
                val logicSourceId = record.logicSourceId
                val topicIds = record.topicIds
                if (logicSourceId != null) {
                    JumpUtil.startWebViewActivity(requireContext(), resType, logicSourceId,topicIds,record.categoryId,record.topicAppUrl)
                }
            }
        }

        recyler_xhd_pphd.layoutManager = AutoHeightLayoutManager(requireContext())
        recyler_xhd_pphd.adapter = pphdAdapt
        // Records with an empty resourceTypeDic are ignored. Otherwise record.id is passed as the
        // source id. The bxdwt list and the gdhd grid below use the same rule.
        pphdAdapt.setItemClick { position, record ->
            if (TextUtils.isEmpty(record.resourceTypeDic)) {
                return@setItemClick
            }
            val resType = record.resourceTypeDic
            val logicSourceId = record.id
            val topicIds = record.topicIds
            JumpUtil.startWebViewActivity(requireContext(), resType, logicSourceId,topicIds,record.categoryId,record.topicAppUrl)
        }

        recyler_xhd_bxdwt.layoutManager = LinearLayoutManager(context)
        recyler_xhd_bxdwt.adapter = bxdwtAdapt
        bxdwtAdapt.setItemClick{ position, record ->
            if (TextUtils.isEmpty(record.resourceTypeDic)) {
                return@setItemClick
            }
            val resType = record.resourceTypeDic
            val logicSourceId = record.id
            val topicIds = record.topicIds
            JumpUtil.startWebViewActivity(requireContext(), resType, logicSourceId,topicIds,record.categoryId,record.topicAppUrl)
        }

        // This adapter gets no item click here; its child click listener is set in initGdhdLabel
        // once labels arrive.
        recyler_xhd_gdhd_label.layoutManager = AutoHeightLayoutManager(requireContext())
        recyler_xhd_gdhd_label.adapter = labelAdapt

        recyler_xhd_gdhd_list.layoutManager = GridLayoutManager(context, 2)
        recyler_xhd_gdhd_list.adapter = labelDataAdapt
        labelDataAdapt.setItemClick{ position, record ->
            if (TextUtils.isEmpty(record.resourceTypeDic)) {
                return@setItemClick
            }
            val resType = record.resourceTypeDic
            val logicSourceId = record.id
            val topicIds = record.topicIds
            JumpUtil.startWebViewActivity(requireContext(), resType, logicSourceId,topicIds,record.categoryId,record.topicAppUrl)
        }
    }

    // A new ImageXcyNetAdapter is built on every call, so each refresh replaces the banner content
    // instead of appending to it. The view is cast to Banner typed on BannerNewBean. The selected
    // and normal indicator colors are set to the same value.
    private fun initNewBanner(list: List<BannerNewBean>) {
        (xcy_new_banner as Banner<BannerNewBean, ImageXcyNetAdapter>)
            .setAdapter(ImageXcyNetAdapter(list))
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(RectangleIndicator(context))
            .setIndicatorWidth(10,30)
            .setLoopTime(6000)
            .setIndicatorSelectedColor(Color.parseColor("#80202020"))
            .setIndicatorNormalColor(Color.parseColor("#80202020"))
            .setOnBannerListener(object : OnBannerListener<BannerNewBean> {
                // Follows the same publishAppUrl-then-logicSourceId rule as the list click, but
                // passes record.detailId where the list passes topicIds.
                override fun OnBannerClick(record: BannerNewBean, position: Int) {
                    val resType = record.resType
                    if (!TextUtils.isEmpty(record.publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(),record.publishAppUrl)
                    }else{
                        val logicSourceId = record.logicSourceId
                        if (logicSourceId != null) {
                            JumpUtil.startWebViewActivity(requireContext(), resType, logicSourceId, record.detailId,record.categoryId,record.topicAppUrl)
                        }
                    }
                }
            })
    }

    // The five sections load independently and their callbacks can run in any order. Each callback
    // calls finishRefresh, so one refresh calls it at least once per section, plus once for each
    // tab or label load those sections start.
    private fun onFreshData() {
        //轮播图
        var bannerListBean: BannerNewListBean? = null
        val task: AnyTask<Unit> =
            createObservable {  bannerListBean = HomeActivityBiz.getXhdNewBannerList() }

        task.bind(
            this, {
                // A null response and a null returnData both hide the banner. A non-null but empty
                // returnData shows the banner with an empty adapter.
                if (bannerListBean==null) {
                    // The safe call tolerates a missing view reference if the callback runs after
                    // the view is gone.
                    xcy_new_banner?.setGone()
                }else{
                    if (bannerListBean?.returnData==null) {
                        xcy_new_banner?.setGone()
                    }else{
                        xcy_new_banner?.setVisible()
                        initNewBanner(bannerListBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )

        //最新活动
        var zxhdListBean: BannerNewListBean? = null
       // Unlike the other sections, returnData is passed without !! because initZxhd accepts a
       // nullable list.
       createObservable { zxhdListBean = HomeActivityBiz.getXhdZxhdList() }.bind(
            this, {
                if (zxhdListBean==null) {
                    ll_zxhd?.setGone()
                }else{
                    if (zxhdListBean?.returnData==null) {
                        ll_zxhd?.setGone()
                    }else{
                        ll_zxhd?.setVisible()
                        // If returnData is empty, ll_zxhd stays visible with its previous rows,
                        // because initZxhd skips empty lists.
                        initZxhd(zxhdListBean?.returnData)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )

        //品牌活动
        var pphdListBean: PphdListBean? = null
        createObservable { pphdListBean = HomeActivityBiz.getXhdPphdList() }.bind(
            this, {
                if (pphdListBean==null) {
                    ll_pphd?.setGone()
                }else{
                    if (pphdListBean?.returnData==null) {
                        ll_pphd?.setGone()
                    }else{
                        ll_pphd?.setVisible()
                        // Rebuilds the tabs and immediately loads the first tab's rows.
                        initPphd(pphdListBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )

        //必学得无头
        var bxdwtListBean: PphdListBean? = null
        createObservable { bxdwtListBean = HomeActivityBiz.getXhdBxdwtList() }.bind(
            this, {
                if (bxdwtListBean==null) {
                    ll_bxdwt?.setGone()
                }else{
                    if (bxdwtListBean?.returnData==null) {
                        ll_bxdwt?.setGone()
                    }else{
                        ll_bxdwt?.setVisible()
                        initBxdwt(bxdwtListBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )

        //个代活动
        var addressListBean: AddressListBean? = null
        createObservable { addressListBean = HomeActivityBiz.getXhdGdhdLabelList() }.bind(
            this, {
                if (addressListBean==null) {
                    ll_gdhd?.setGone()
                }else{
                    if (addressListBean?.returnData==null) {
                        ll_gdhd?.setGone()
                    }else{
                        ll_gdhd?.setVisible()
                        // Rebuilds the labels and loads the grid for the current teamType.
                        initGdhdLabel(addressListBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )



    }

    // Example: server labels [A, B, C] become [local, B, C]. Tapping position 2 sets teamType to
    // C's area_id, and tapping position 0 sets it to the empty string. A null or empty list
    // changes nothing.
    private fun initGdhdLabel(list:List<addressFl>?) {
        if (list!=null && list.isNotEmpty()) {
            labelList.clear()
            // A one-element server list yields an empty tail, leaving only the local label.
            val endList = list.drop(1)
            val bean = addressFl()
            bean.area_name = "全部"
            labelList.add(bean)
            labelList.addAll(endList)
            labelAdapt?.notifyDataSetChanged()
            initGdhdLabelData()
            // The listener is set again on every refresh. It reads labelList at tap time, so it
            // always indexes the current labels.
            labelAdapt.setOnItemLLChildClickListener(object : XhdGdhdLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(
                    position: Int,
                    recommedLiveBean: addressFl?
                ) {
                    // The adapter is told the new position before the full redraw, so the
                    // highlight moves to the tapped label.
                    labelAdapt.setPostion(position)
                    labelAdapt.notifyDataSetChanged()
                    teamType = if (position==0) {
                        ""
                    }else{
                        labelList[position].area_id.toString()
                    }
                    initGdhdLabelData()
                }
            })
        }
    }

    // Loads the grid rows for teamType. A null response or null returnData hides only the grid,
    // not the whole gdhd section.
    private fun initGdhdLabelData() {
        var listBean: XhdListBean? = null
        createObservable { listBean = HomeActivityBiz.getXhdGdhdDataList(teamType) }.bind(
            this, {
                if (listBean==null) {
                    recyler_xhd_gdhd_list?.setGone()
                }else{
                    if (listBean?.returnData==null) {
                        recyler_xhd_gdhd_list?.setGone()
                    }else{
                        recyler_xhd_gdhd_list?.setVisible()
                        initGdhdLabelDataList(listBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )
    }

    // An empty or null list leaves the previous rows on screen. Only a non-empty list replaces
    // them.
    private fun initGdhdLabelDataList(list:List<XhdBean>?) {
        if (list!=null && list.isNotEmpty()) {
            labelDataList.clear()
            labelDataList.addAll(list)
            labelDataAdapt?.notifyDataSetChanged()
        }
    }

    // Old tabs are removed before the new ones are added, so tab positions line up with tabList
    // indices. The first tab's rows are loaded explicitly. Later selections go through the
    // listener, which captures this call's tabList.
    private fun initBxdwt(tabList:List<PphdFl>?) {
        tab_layout_bxdwt.removeAllTabs()
        if (tabList!=null) {
            for (i in 0 until tabList.size) {
                tab_layout_bxdwt.addTab(tab_layout_bxdwt.newTab().setText(tabList[i].categoryName))
            }
        }
        tab_layout_bxdwt.tabMode = TabLayout.MODE_SCROLLABLE
        // With no categories the tab strip is left empty, no listener is set and the list keeps
        // whatever it showed before.
        if (tabList == null || tabList.isEmpty()) {
            return
        }
        initBxdwtLabelData(tabList[0].ids.toString())

        tab_layout_bxdwt.setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes tabList directly, which holds because tabs were added in
                // list order.
                val s = tabList[tab.position].ids.toString()
                initBxdwtLabelData(s)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    // Mirrors initBxdwt for tab_layout, loading rows through initLabelData instead.
    private fun initPphd(tabList:List<PphdFl>?) {
        tab_layout.removeAllTabs()
        if (tabList!=null) {
            for (i in 0 until tabList.size) {
                tab_layout.addTab(tab_layout.newTab().setText(tabList[i].categoryName))
            }
        }
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        if (tabList == null || tabList.isEmpty()) {
            return
        }
        initLabelData(tabList[0].ids.toString())

        tab_layout.setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val s = tabList[tab.position].ids.toString()
                initLabelData(s)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    // Loads the bxdwt rows for one tab's ids. A null response or null returnData hides only
    // recyler_xhd_bxdwt.
    private fun initBxdwtLabelData(dataType:String) {
        var listBean: XhdListBean? = null
        createObservable { listBean = HomeActivityBiz.getXhdBxdwtDataList(dataType) }.bind(
            this, {
                if (listBean==null) {
                    recyler_xhd_bxdwt.setGone()
                }else{
                    if (listBean?.returnData==null) {
                        recyler_xhd_bxdwt.setGone()
                    }else{
                        recyler_xhd_bxdwt.setVisible()
                        initBxdwtList(listBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )
    }

    // Replaces bxdwtData only when the list is non-empty.
    private fun initBxdwtList(list:List<XhdBean>?) {
        if (list!=null && list.isNotEmpty()) {
            bxdwtData.clear()
            bxdwtData.addAll(list)
            bxdwtAdapt?.notifyDataSetChanged()
        }
    }

    // Loads the pphd rows for one tab's ids and hands them to initZxhdList, which fills pphdData.
    private fun initLabelData(dataType:String) {
        var listBean: XhdListBean? = null
        createObservable { listBean = HomeActivityBiz.getXhdPphdDataList(dataType) }.bind(
            this, {
                if (listBean==null) {
                    recyler_xhd_pphd.setGone()
                }else{
                    if (listBean?.returnData==null) {
                        recyler_xhd_pphd.setGone()
                    }else{
                        recyler_xhd_pphd.setVisible()
                        initZxhdList(listBean?.returnData!!)
                    }
                }
                xcyRefreshLayout?.finishRefresh(2000)
            },
            {
                xcyRefreshLayout?.finishRefresh()
            }
        )
    }

    // Feeds pphdData, the list shown in recyler_xhd_pphd. It replaces the rows only when the list
    // is non-empty.
    private fun initZxhdList(list:List<XhdBean>?) {
        if (list!=null && list.isNotEmpty()) {
            pphdData.clear()
            pphdData.addAll(list)
            pphdAdapt?.notifyDataSetChanged()
        }
    }

    // Feeds zbkcData for recyler_xhd_zxhd. Empty or null input keeps the previous rows.
    private fun initZxhd(list:List<BannerNewBean>?) {
        if (list!=null && list.isNotEmpty()) {
            zbkcData.clear()
            zbkcData.addAll(list)
            zbkcAdapt?.notifyDataSetChanged()
        }
    }


    // Implements CustomTabEntity with a title and an optional imgUrl. Both icon getters return 0
    // instead of a drawable resource id.
    class TabEntity : CustomTabEntity {
        var title: String?
        var imgUrl = ""

        override fun getTabTitle(): String? {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return 0
        }

        override fun getTabUnselectedIcon(): Int {
            return 0
        }

        /**
         * imgUrl keeps its empty default with this constructor.
         */
        constructor(title: String) {
            this.title = title
        }

        constructor(title: String, img: String) {
            this.title = title
            imgUrl = img
        }

    }
}
