/*
 * Builds a home page of stacked sections, each backed by its own adapter, and fills them from six
 * requests. initRefreshRV creates the goods adapter, registers all section adapters with one
 * TypeLayoutManager and attaches it to the refresh view's RecyclerView. loadData then fetches
 * every section in the background and, on success, refills each adapter before one notify.
 * onViewCreated must call initRefreshRV first, because goodsAdapter is lateinit and only assigned
 * there.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.view.View

import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.GDJListBean
import com.elritia.cc.phone.biz.home.HomeGdjBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.gdj.BannerAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.ClassListAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.CountryAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.DayRecommendAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.DisplayListAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.GoodsAdapter
import com.elritia.cc.phone.ui.adapter.home.gdj.MenuAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptLineTitle
import com.mx.welronia.anytype.TypeLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 首页-赶大集
 */
class HomeGdjFragment : BaseStatisticFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_home_activity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPageName("web2.1/index.html?herf=catch-deatil")
        setPageTitle("赶大集")

        initRefreshRV()

        loadData()
    }

    /**
     * Assigned in initRefreshRV because its constructor takes the activity; reading it before then
     * throws.
     */
    private lateinit var goodsAdapter: GoodsAdapter
    /**
     * Created on first use, inside initRefreshRV, when the fragment already has a context.
     */
    private val typeLayoutManager by lazy {
        TypeLayoutManager(requireContext())
    }

    private fun initRefreshRV() {
        goodsAdapter = GoodsAdapter(requireActivity())

        // Load-more is off, leaving pull-to-refresh as the only gesture that reloads the page.
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).setEnableLoadMore(false)
        requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

        })
        // Each title entry is given the adapter of the section it heads, which follows right after
        // it. The banner, class and country sections have no title. Titles with moreClick open an
        // H5 page under HttpUrls.baseH5Url.
        typeLayoutManager.setAdapts(listOf(
            bannerAdapter,
            AdaptLineTitle("每日推荐",
                null,
                tjAdapter
            ),
            tjAdapter,
            AdaptLineTitle("逛市集",
                null,
                displayAdapter,
                moreClick = {
                    WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.baseH5Url+"web2.1/going-catch.html", "逛市集")
                }),
            displayAdapter,
            classAdapter,
            countryAdapter,
            AdaptLineTitle("淘新奇",
                null,
                goodsAdapter,
                moreClick = {
                    WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.baseH5Url+"web2.1/tao-novel.html", "淘新奇")
                }),
            goodsAdapter
        ))

        // The !! throws if the refresh view has no inner RecyclerView yet.
        typeLayoutManager.attachToRecycleView(requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).recyclerView!!)
    }

    /**
     * These exist from construction, so initRefreshRV can list them, unlike goodsAdapter.
     */
    private var bannerAdapter = BannerAdapter()
    private var menuAdapter = MenuAdapter()
    private var tjAdapter = DayRecommendAdapter()
    private var displayAdapter = DisplayListAdapter()
    private var classAdapter = ClassListAdapter()
    private var countryAdapter = CountryAdapter()

    fun loadData() {
        showProgress("加载中...")

        // Written inside the background block and read by the success callback; any that stay null
        // leave their section empty.
        var bannerListBean:GDJListBean? = null
        var recommendListBean:GDJListBean? = null
        var gatherListBean:GDJListBean? = null
        var courseListBean:GDJListBean? = null
        var townListBean:GDJListBean? = null
        var thingsListBean:GDJListBean? = null

        // All six tasks are created before the first get() is called, and their results are then
        // collected in a fixed order. The block returns true once all six are stored; the last
        // lambda given to bind is the failure path.
        createObservable {
            val bannerListF = createFutureTask {
                HomeGdjBiz.getGDJRecommendList("SPECIAL_RECOMMEND_GJY_01")
            }


            val recommendListF = createFutureTask {
                HomeGdjBiz.getGDJRecommendList("SPECIAL_RECOMMEND_GJY_02")
            }


            val gatherListF = createFutureTask {
                HomeGdjBiz.getGDJGatherList()
            }


            val courseListF = createFutureTask {
                // Only the course list passes a second argument, a request path.
                HomeGdjBiz.getGDJRecommendList("SPECIAL_RECOMMEND_GJY_03", "v2/recommend/recommendcurri")
            }


            val townListF = createFutureTask {
                HomeGdjBiz.getGDJRecommendList("SPECIAL_RECOMMEND_GJY_07")
            }


            val thingsListF = createFutureTask {
                HomeGdjBiz.getGDJRecommendList("SPECIAL_RECOMMEND_GJY_04")
            }

            bannerListBean = bannerListF.get()
            recommendListBean = recommendListF.get()
            gatherListBean = gatherListF.get()
            courseListBean = courseListF.get()
            townListBean = townListF.get()
            thingsListBean = thingsListF.get()


            return@createObservable true
        }.bind(this, {

            // Each list is cleared before refilling, so a refresh replaces items rather than
            // appending them.
            bannerAdapter.mList.clear()
            bannerListBean?.data?.let { bannerAdapter.mList.addAll(it) }

            tjAdapter.mList.clear()
            recommendListBean?.data?.let { tjAdapter.mList.addAll(it) }
            // isShow follows whether the list got items; for example, zero items gives false. The
            // banner, country and goods adapters get no such flag here.
            tjAdapter.isShow = tjAdapter.mList.isNotEmpty()


            displayAdapter.displayList.clear()
            gatherListBean?.data?.let { displayAdapter.displayList.addAll(it) }
            displayAdapter.isShow = displayAdapter.displayList.isNotEmpty()


            classAdapter.displayList.clear()
            courseListBean?.data?.let { classAdapter.displayList.addAll(it) }
            classAdapter.isShow = classAdapter.displayList.isNotEmpty()


            countryAdapter.list.clear()
            townListBean?.data?.let { countryAdapter.list.addAll(it) }


            goodsAdapter.list.clear()
            thingsListBean?.data?.let { goodsAdapter.list.addAll(it) }


            // A single notification after every list is replaced redraws all sections together.
            typeLayoutManager.notifyDataSetChanged()
            dismissProgress()

            // Ends the refresh animation; both callbacks do this, so the indicator stops whether
            // or not the requests succeed.
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishRefresh()
        }, {
            // On failure the adapters keep their previous lists.
            showToast("请求失败！")
            dismissProgress()
            requireView().findViewById<RefreshRecyclerView>(R.id.refresh_rv_activity).finishRefresh()

        })
    }
}
