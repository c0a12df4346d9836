/*
 * Builds a home tab of live content from five independent server loads: a banner, a grid of entry
 * shortcuts, a featured item with its chapter list, a list of scheduled broadcasts and a paged
 * recommendation list of video rows. onViewCreated wires every RecyclerView, adapter and click
 * handler in initView, then onRefreshData starts the loads. Each load writes its result into a
 * local variable inside createObservable, and the first callback given to bind shows or hides its
 * section and fills the matching backing list. Pull-to-refresh clears the recommendation rows,
 * resets currentPage to 1 and repeats every load plus the reminder fetch. Reminders rotate through
 * a tip card driven by RemindHandler messages, and a scroll listener passes visible rows to
 * ScrollCalculatorHelper.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.util.toJson
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.live.DftsZjBean
import com.elritia.cc.phone.bean.home.live.LiveBannerNewBean
import com.elritia.cc.phone.bean.home.live.LiveDftsZjBean
import com.elritia.cc.phone.bean.home.live.LiveRecommdBean
import com.elritia.cc.phone.bean.home.live.LiveRecommdListBean
import com.elritia.cc.phone.bean.home.live.LiveRecommendNewBean
import com.elritia.cc.phone.bean.home.live.LiveRemindBean
import com.elritia.cc.phone.bean.home.live.LiveRemindListBean
import com.elritia.cc.phone.bean.home.live.LiveZbyyListBean
import com.elritia.cc.phone.bean.home.live.ZbyyNameBean
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.home.HomeLiveBiz
import com.elritia.cc.phone.ui.adapter.home.gdj.ImageLiveBannerAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveDftsZjAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveZbyyAdapter
import com.elritia.cc.phone.ui.adapter.home.read.liveEnterAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.ui.widget.CustomZjDialogDialog
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.videoplay.RecyclerLiveNormalAdapter
import com.elritia.cc.phone.videoplay.ScrollCalculatorHelper
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.BasisVideoController
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import java.lang.ref.WeakReference

/**
 * Each backing list below belongs to this fragment and is changed in place, so its adapter, built
 * over the same instance, sees the change after notifyDataSetChanged.
 */
class HomeLiveNewFragment : BaseStatisticFragment() {
    /**
     * Entry shortcut items; initEnterData replaces the contents only when a non-empty list
     * arrives.
     */
    private val listData = ArrayList<BannerNewBean>()
    private val listAdapt = liveEnterAdapter(listData)

    private val zbkcData = ArrayList<ZbyyNameBean>()
    private val zbkcAdapt = LiveZbyyAdapter(zbkcData)

    /**
     * Chapter entries of the featured item; they are also serialized to JSON as the dialog's
     * "content" argument when live_dfts_more is tapped.
     */
    private val dftsZjData = ArrayList<DftsZjBean>()
    private val dftsZjAdapt = LiveDftsZjAdapter(dftsZjData)
    /**
     * One dialog instance is reused for every tap; its arguments and click callback are set again
     * before each show.
     */
    private var mCustomZjDialogDialog = CustomZjDialogDialog()

    private var mVideos: ArrayList<LiveRecommendNewBean> = ArrayList<LiveRecommendNewBean>();

    private var mAdapter1: VideoRecyclerViewAdapter? = null

    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var totalSize: Int = 0

    /**
     * Page index for the recommendation list. The load-more tap increments it before requesting,
     * and the failure callback of initaddMoreList decrements it again, so the same page is asked
     * for on the next tap.
     */
    private var currentPage: Int = 1
    private var mVideoView: VideoPlayer<*>? = null

    private var mController: BasisVideoController? = null
    /**
     * Index into liveRemindList of the reminder the tip card is showing; getRemindData resets it
     * to 0 and RemindHandler message 0 advances it.
     */
    private var position = 0
    /**
     * While true, scroll-state changes still reach ScrollCalculatorHelper.onScrollStateChanged but
     * its onScroll call is skipped.
     */
    private var mFull: Boolean = false

    fun getMFull(): Boolean {
        return mFull
    }

    fun setMFull(mFull: Boolean) {
        this.mFull = mFull
    }

    /**
     * Created in initVideoNewList with the playback band; the scroll listener dereferences it with
     * !!, so it must be set before any scroll event.
     */
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null

    fun getScrollCalculatorHelper(): ScrollCalculatorHelper? {
        return scrollCalculatorHelper
    }

    fun setScrollCalculatorHelper(scrollCalculatorHelper: ScrollCalculatorHelper?) {
        this.scrollCalculatorHelper = scrollCalculatorHelper
    }

    /**
     * Layout manager of the recommendation list; the scroll listener reads the first and last
     * visible positions from it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    fun getLinearLayoutManager(): LinearLayoutManager? {
        return linearLayoutManager
    }

    fun setLinearLayoutManager(linearLayoutManager: LinearLayoutManager?) {
        this.linearLayoutManager = linearLayoutManager
    }

    /**
     * Adapter built over dataList in initVideoNewList; initData and the refresh listener notify it
     * through a safe call, so before it exists a notify is simply skipped.
     */
    private var recyclerNormalAdapter: RecyclerLiveNormalAdapter? = null

    fun getRecyclerNormalAdapter(): RecyclerLiveNormalAdapter? {
        return recyclerNormalAdapter
    }

    fun setRecyclerNormalAdapter(recyclerNormalAdapter: RecyclerLiveNormalAdapter?) {
        this.recyclerNormalAdapter = recyclerNormalAdapter
    }

    /**
     * Returns the list that the refresh listener clears; initData appends to the same dataList
     * field.
     */
    fun getDataList(): ArrayList<LiveRecommdBean> {
        return dataList
    }

    fun setDataList(dataList: ArrayList<LiveRecommdBean>) {
        this.dataList = dataList
    }

    private var dataList = ArrayList<LiveRecommdBean>()

    override fun getLayoutId(): Int = R.layout.fragment_home_live_new

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPageName("web2.1/index.html?herf=live")
        setPageTitle("看直播")
        initView()
        // Runs after initView so the recommendation adapter from initVideoNewList exists when the
        // first page arrives.
        onRefreshData()


        requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout).setOnRefreshListener {
            // initData only appends, so the rows are cleared and currentPage reset here before
            // page 1 loads again; otherwise page 1 would be added after the old rows.
            getDataList().clear()
            recyclerNormalAdapter?.notifyDataSetChanged()
            currentPage = 1
            onRefreshData()

            // Reminders are refetched too; getRemindData cancels any running rotation before
            // starting a new one.
            getRemindData()
        }
        requireView().findViewById<CardView>(R.id.tipLay).setOnClickListener {
            // position points at the reminder currently in the tip card, so the tap opens that
            // live as resource type DIC_RESOURCE_TYPE_8 with empty detail arguments, then hides
            // the card.
            val liveId = liveRemindList[position].logic_resource_id
            JumpUtil.startWebViewActivity(
                requireContext(),
                "DIC_RESOURCE_TYPE_8",
                liveId,
                "",
                ""
            )
            requireView().findViewById<CardView>(R.id.tipLay).setGone()
        }

    }

    /**
     * Every step looks views up with requireView, so this must run after the view exists.
     */
    private fun initView() {
        initVideoNewList()
        // Five columns for the entry shortcuts.
        requireView().findViewById<RecyclerView>(R.id.recyler_read_fl).layoutManager =
            GridLayoutManager(context, 5)
        requireView().findViewById<RecyclerView>(R.id.recyler_read_fl).adapter = listAdapt

        requireView().findViewById<RecyclerView>(R.id.recyler_zbyy_list).layoutManager =
            AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_zbyy_list).adapter = zbkcAdapt

        zbkcAdapt.setItemClick { _, record ->
            JumpUtil.startWebViewLiveZbyyListActivity(requireContext(), record.id)
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_ziji_list).layoutManager =
            AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_ziji_list).adapter = dftsZjAdapt
        // The item's mDetailId and resID are asserted non-null with !!, so an entry missing either
        // throws when tapped.
        dftsZjAdapt.setItemClick { _, record ->
            JumpUtil.startWebViewLiveZjMoreActivity(
                requireContext(),
                record.mDetailId!!,
                resId = record.resID!!,
            )
        }
        requireView().findViewById<TextView>(R.id.live_zbyy_more).setOnClickListener {
            JumpUtil.startWebViewLiveZbyyMoreActivity(requireContext())
        }

        requireView().findViewById<TextView>(R.id.live_jctj_more).setOnClickListener {
            JumpUtil.startWebViewLiveJctjMoreActivity(requireContext())
        }

        // A non-empty publishAppUrl takes priority and opens that URL; otherwise the item opens by
        // logicSourceId with its type, detail and category, and an item with neither ignores the
        // tap.
        listAdapt.setItemClick { _, record ->
            val resType = record.resType
            if (!TextUtils.isEmpty(record.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(
                    this@HomeLiveNewFragment.requireContext(),
                    record.publishAppUrl
                )
            } else {
                record.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        it,
                        record.detailId,
                        record.categoryId,
                        record.publishAppUrl
                    )
                }
            }
        }

        requireView().findViewById<TextView>(R.id.buttom_more).setOnClickListener {
            // The label doubles as the state: only the load-more text starts a request, so once
            // the end label or a server message is shown the tap does nothing.
            if (requireView().findViewById<TextView>(R.id.buttom_more).text == "加载更多") {
                currentPage += 1
                initaddMoreList()
            }
        }

        requireView().findViewById<TextView>(R.id.live_dfts_more).setOnClickListener {
            val bundle = Bundle()
            // The chapter list is passed whole as JSON; it holds whatever initLiveDftsZj last
            // stored, and is empty if that never ran.
            bundle.putString("content", toJson(dftsZjData))

            mCustomZjDialogDialog.arguments = bundle
            mCustomZjDialogDialog.setDialogFavClick {
                JumpUtil.startWebViewLiveZjMoreActivity(
                    this@HomeLiveNewFragment.requireContext(),
                    it.MDetailId!!,
                    it.ResID!!
                )
            }
            mCustomZjDialogDialog.showDialog(childFragmentManager)
        }
    }

    /**
     * Loads the next page for the load-more button, using currentPage as already incremented by
     * the caller.
     */
    private fun initaddMoreList() {
        var jctjListBean: LiveRecommdListBean? = null
        createObservable {
            jctjListBean =
                HomeLiveBiz.getNewJctjNewList(currentPage.toString())
        }.bind(this, {
            // A null result hides both the list and the bottom bar, so the load-more button
            // disappears.
            if (jctjListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)?.setGone()
                requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                    .setGone()
            } else if (jctjListBean?.returnData == null) {
                // A response without data keeps the bottom bar but puts returnMsg on the button,
                // which also stops further loads because the text no longer equals the load-more
                // label.
                requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                    .setVisible()
                requireView().findViewById<TextView>(R.id.buttom_more)
                    .setText(jctjListBean?.returnMsg)
            } else {
                requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                    .setVisible()
                // Last page when totalRow <= pageNumber * pageSize. With 25 rows and pageSize 10,
                // page 2 gives 25 <= 20, false, so the load-more label stays; page 3 gives 25 <=
                // 30, so the end label is shown. All three fields are asserted non-null.
                if (jctjListBean?.totalRow!! <= jctjListBean?.pageNumber!! * jctjListBean?.pageSize!!) {
                    requireView().findViewById<TextView>(R.id.buttom_more)
                        .text = "你已经看到我的底线了"
                } else {
                    requireView().findViewById<TextView>(R.id.buttom_more)
                        .text = "加载更多"
                }
                requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)?.setVisible()
                // Appends the page to dataList and notifies recyclerNormalAdapter.
                jctjListBean?.returnData?.let { initData(it) }
            }
            // Success ends the refresh header after a 2000 ms delay; the failure path ends it at
            // once.
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            currentPage -= 1
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }


    /**
     * Uses the live package's BannerNewBean, written out in full because the talent package's
     * class of the same name is imported. Each call installs a fresh ImageLiveBannerAdapter over
     * the given list.
     */
    private fun initNewBanner(list: List<com.elritia.cc.phone.bean.home.live.BannerNewBean>) {
        requireView().findViewById<Banner<com.elritia.cc.phone.bean.home.live.BannerNewBean, ImageLiveBannerAdapter>>(R.id.read_new_banner)
            .setAdapter(ImageLiveBannerAdapter(list))
        // Indicator widths are 10 unselected and 30 selected with one colour for both, so the
        // current page is marked only by width. Slides advance every 6000 ms and the banner
        // follows the view's lifecycle.
        requireView().findViewById<Banner<com.elritia.cc.phone.bean.home.live.BannerNewBean, ImageLiveBannerAdapter>>(R.id.read_new_banner).addBannerLifecycleObserver(
            viewLifecycleOwner
        ).setIndicator(RectangleIndicator(context)).setIndicatorWidth(
            10,
            30
        )
            .setLoopTime(6000)
            .setIndicatorSelectedColor(Color.parseColor("#80202020"))
            .setIndicatorNormalColor(Color.parseColor("#80202020"))
            .setOnBannerListener(OnBannerListener<com.elritia.cc.phone.bean.home.live.BannerNewBean> { data, _ ->
                data.logicSourceId?.let {
                    // A tap opens the item by logicSourceId and resType; an item without
                    // logicSourceId ignores the tap.
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        data.resType,
                        it,
                    )
                }
            })
    }

    /**
     * Loads the chapter list of one featured item; onRefreshData passes the first featured item's
     * logicSourceId, so the section follows that item.
     */
    private fun initZj(id: String?) {
        var liveDftsZjBean: LiveDftsZjBean? = null
        createObservable {
            liveDftsZjBean =
                HomeLiveBiz.getNewDFTSZjList(id)
        }.bind(this, {
            // A null result or missing data hides the chapter section; data shows it, and an empty
            // list keeps the previous entries.
            if (liveDftsZjBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_zj_dfts)?.setGone()
            } else if (liveDftsZjBean?.returnData == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_zj_dfts)?.setGone()
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_zj_dfts)?.setVisible()
                val returnData = liveDftsZjBean?.returnData
                initLiveDftsZj(returnData)
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * Starts five loads one after another without waiting; each finishes on its own and updates
     * only its own section, in any order. Every one of them calls finishRefresh, so the refresh
     * header can close before the others are done.
     */
    private fun onRefreshData() {
        var bannerListBean: LiveBannerNewBean? = null
        createObservable {
            bannerListBean =
                HomeLiveBiz.getLiveChangeBannerList()
        }.bind(this@HomeLiveNewFragment, {
            if (bannerListBean == null) {
                requireView().findViewById<Banner<com.elritia.cc.phone.bean.home.live.BannerNewBean, ImageLiveBannerAdapter>>(
                    R.id.read_new_banner
                )?.setGone()
            } else if (bannerListBean?.returnData == null) {
                requireView().findViewById<Banner<com.elritia.cc.phone.bean.home.live.BannerNewBean, ImageLiveBannerAdapter>>(
                    R.id.read_new_banner
                )?.setGone()
            } else {
                requireView().findViewById<Banner<com.elritia.cc.phone.bean.home.live.BannerNewBean, ImageLiveBannerAdapter>>(
                    R.id.read_new_banner
                )?.setVisible()

                val returnData = bannerListBean?.returnData
                // The branches above have ruled out a null returnData, so this !! holds.
                initNewBanner(returnData!!)
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
        // Featured item load; it also controls the chapter section, hiding both when nothing comes
        // back.
        var dftsListBean: BannerNewListBean? = null
        createObservable {
            dftsListBean =
                HomeLiveBiz.getNewLiveDFTSList()
        }.bind(this@HomeLiveNewFragment, {
            if (dftsListBean == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_dfts)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_zj_dfts)?.setGone()
            } else if (dftsListBean?.returnData == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_dfts)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_zj_dfts)?.setGone()
            } else {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_kzb_dfts)?.setVisible()
                val returnData = dftsListBean?.returnData
                initLiveDfts(returnData!!)
                // The chapter list is only requested when there is at least one featured item,
                // keyed by the first.
                if (returnData.isNotEmpty()) initZj(returnData[0].logicSourceId)
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // Entry shortcut grid load.
        var bannerEnterListBean: BannerNewListBean? = null
        createObservable {
            bannerEnterListBean =
                HomeLiveBiz.getNewEnterList()
        }.bind(this@HomeLiveNewFragment, {
            if (bannerEnterListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setGone()
            } else if (bannerEnterListBean?.returnData == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setGone()
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setVisible()
                val returnData = bannerEnterListBean?.returnData
                initEnterData(returnData)
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // Scheduled-broadcast load; show_ll_view is hidden and shown together with ll_show_zbyy.
        var liveZbyyListBean: LiveZbyyListBean? = null
        createObservable {
            liveZbyyListBean =
                HomeLiveBiz.getNewZbyyList()
        }.bind(this@HomeLiveNewFragment, {
            if (liveZbyyListBean == null) {
                requireView().findViewById<View>(R.id.show_ll_view)?.setGone()
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_zbyy)?.setGone()
            } else if (liveZbyyListBean?.returnData == null) {
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_zbyy)?.setGone()
                requireView().findViewById<View>(R.id.show_ll_view)?.setGone()
            } else {
                // ll_show_zbyy and show_ll_view are made visible again here, so a section hidden
                // by an earlier refresh returns when data does.
                requireView().findViewById<LinearLayoutCompat>(R.id.ll_show_zbyy)?.setVisible()
                requireView().findViewById<View>(R.id.show_ll_view)?.setVisible()
                val returnData = liveZbyyListBean?.returnData
                initZbyyData(returnData)
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // Loads page currentPage, which is 1 after a refresh, with the same last-page test as
        // initaddMoreList.
        var jctjListBean: LiveRecommdListBean? = null
        createObservable {
            jctjListBean =
                HomeLiveBiz.getNewJctjNewList(currentPage.toString())
        }.bind(this@HomeLiveNewFragment, {
            // Unlike initaddMoreList, a null result here hides only the list and leaves
            // show_ll_bottom as it was.
            if (jctjListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)?.setGone()
            } else if (jctjListBean?.returnData == null) {
                requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                    .setGone()
            } else {
                requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                    .setVisible()
                if (jctjListBean?.totalRow!! <= jctjListBean?.pageNumber!! * jctjListBean?.pageSize!!) {
                    requireView().findViewById<TextView>(R.id.buttom_more)
                        .text = "你已经看到我的底线了"
                } else {
                    requireView().findViewById<TextView>(R.id.buttom_more)
                        .text = "加载更多"
                }
                requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)?.setVisible()
                jctjListBean?.returnData?.let { initData(it) }
            }
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * Replaces the chapter entries only when the list is non-empty, so an empty or null result
     * leaves the old entries shown.
     */
    private fun initLiveDftsZj(returnData: List<DftsZjBean>?) {
        if (!returnData.isNullOrEmpty()) {
            dftsZjData.clear()
            dftsZjData.addAll(returnData)
            dftsZjAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Only the first element is used: its poster and name fill the featured card, and an empty
     * list leaves the card as it was.
     */
    private fun initLiveDfts(returnData: List<BannerNewBean>) {
        if (returnData.isNotEmpty()) {
            BitmapHelp.displayImage(
                returnData[0].poster, requireView().findViewById<RatioImageView>(R.id.dfts_image), R.drawable.place_holder, true, dp2px(5)
            )
            requireView().findViewById<TextView>(R.id.sfts_title).text = returnData[0].name
            // The listener captures this returnData, so each refresh sets a new listener over the
            // new list. Taps follow the entry grid's rule: publishAppUrl first, then
            // logicSourceId.
            requireView().findViewById<ConstraintLayout>(R.id.cc_dfts_item).setOnClickListener {
                val resType = returnData[0].resType
                if (!TextUtils.isEmpty(returnData[0].publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        this@HomeLiveNewFragment.requireContext(),
                        returnData[0].publishAppUrl
                    )
                } else {
                    returnData[0].logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            it,
                            returnData[0].detailId,
                            returnData[0].categoryId,
                            returnData[0].publishAppUrl
                        )
                    }
                }
            }
        }
    }

    /**
     * Same replace-only-if-non-empty rule as initLiveDftsZj.
     */
    private fun initZbyyData(returnData: List<ZbyyNameBean>?) {
        if (!returnData.isNullOrEmpty()) {
            zbkcData.clear()
            zbkcData.addAll(returnData)
            zbkcAdapt?.notifyDataSetChanged()
        }
    }
    /**
     * Reminders are refetched on every resume.
     */
    override fun onResume() {
        super.onResume()
        getRemindData()
    }

    /**
     * Showing the fragment refetches reminders and resumes the shared GSYVideoManager player;
     * hiding pauses it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) getRemindData()
        if (hidden) {
            GSYVideoManager.onPause()
        } else {
            GSYVideoManager.onResume()
        }
    }

    /**
     * Appends without clearing; a caller that starts over must clear dataList first, as the
     * refresh listener does.
     */
    private fun initData(returnData: List<LiveRecommdBean>) {
        dataList.addAll(returnData)
        recyclerNormalAdapter?.notifyDataSetChanged()
    }

    private fun initEnterData(returnData: List<BannerNewBean>?) {
        if (!returnData.isNullOrEmpty()) {
            listData.clear()
            listData.addAll(returnData)
            listAdapt?.notifyDataSetChanged()
        }
    }

    private fun initVideoNewList() {
        // A row's player may run in a band 180 dp above and below screen centre. For a 1920 px
        // screen at density 3, 180 dp is 540 px, so playTop = 960 - 540 = 420 and playBottom = 960
        // + 540 = 1500.
        val playTop = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(
            requireContext(), 180f
        )
        val playBottom = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(
            requireContext(), 180f
        )
        scrollCalculatorHelper =
            ScrollCalculatorHelper(R.id.video_item_player, playTop, playBottom)
        // The adapter holds the dataList instance that initData appends to and the refresh
        // listener clears.
        recyclerNormalAdapter = RecyclerLiveNormalAdapter(requireContext(), dataList)
        linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)!!.layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list)!!.adapter =
            recyclerNormalAdapter
        // Tapping a row's child opens that recommendation by its categoryId and id.
        recyclerNormalAdapter!!.setOnItemLLChildClickListener(object :
            RecyclerLiveNormalAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, entity: LiveRecommdBean) {
                JumpUtil.startWebViewLiveJxtjActivity(requireContext(), entity.categoryId, entity.id)
            }
        })

        // Work happens only when the scroll state changes, not on every scrolled pixel; onScrolled
        // adds nothing to the base call.
        requireView().findViewById<RecyclerView>(R.id.recyler_jctj_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                // The visible count passed is last minus first; visible rows 3 to 6 give 3.
                if (!mFull) {
                    scrollCalculatorHelper!!.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem)
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })
    }

    private var liveRemindList = ArrayList<LiveRemindBean>()

    /**
     * Fetches reminders and restarts the tip rotation from the first reminder whose reserveStatus
     * is 1.
     */
    private fun getRemindData() {
        var remindBean: LiveRemindListBean? = null
        createObservable {
            // The inner future task runs the request and get() blocks the observable's block until
            // it returns, so remindBean is set before the callback reads it.
            createFutureTask {
                remindBean =
                    HomeLiveBiz.getLiveNewRemindData()
            }.get()
        }.bind(this, {
            // Removing every pending message first stops a rotation left from an earlier call,
            // since resume, unhide and refresh can each call this.
            handler.removeCallbacksAndMessages(null)
            requireView().findViewById<CardView>(R.id.tipLay)?.setGone()
            liveRemindList.clear()
            // When returnData is null the card stays hidden, the list stays empty and position is
            // not reset.
            remindBean?.returnData?.let {
                position = 0
                if (it.isNullOrEmpty()) requireView().findViewById<CardView>(R.id.tipLay).setGone()
                else {
                    // Only reminders with reserveStatus 1 are kept.
                    it.forEach { item ->
                        if (item.reserveStatus == 1) liveRemindList.add(item)
                    }

                    // The first kept reminder is shown at once, and message 0 is posted 5000 ms
                    // later to start the rotation.
                    if (liveRemindList.isNullOrEmpty().not()) {
                        requireView().findViewById<CardView>(R.id.tipLay).setVisible()
                        totalSize = liveRemindList.size
                        val item = liveRemindList[position]

                        requireView().findViewById<TextView>(R.id.tipTxv).text =
                            "即将直播|${item.title}"
                        handler.sendEmptyMessageDelayed(0, 5000)
                    }
                }
            }
        })

    }

    /**
     * RemindHandler uses Handler's no-argument constructor, which binds it to the Looper of the
     * thread that constructs the fragment.
     */
    private var handler: Handler = RemindHandler(this)

    // Message 0 hides the tip and moves to the next reminder, message 1 shows it again.
    private class RemindHandler(fragment: HomeLiveNewFragment) : Handler() {
        // A weak reference, so queued messages do not keep the fragment alive.
        private var mContext: WeakReference<HomeLiveNewFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages that arrive after the fragment is gone or its view is destroyed are
            // dropped.
            val fm = mContext.get()?.takeIf { it.view != null } ?: return
            when (msg.what) {
                0 -> {
                    fm?.requireView()?.findViewById<CardView>(R.id.tipLay)?.setGone()
                    fm?.apply {
                        // Inside apply, totalSize and handler resolve to the fragment's members.
                        // With two reminders A and B: A shows at 0 s; at 5 s message 0 hides it
                        // and sets position to 1, which is below 2, so at 10 s message 1 shows B;
                        // at 15 s position becomes 2 and the rotation stops with the card hidden.
                        fm.position++
                        if (fm.position < totalSize) handler.sendEmptyMessageDelayed(1, 5000)

                    }
                }

                1 -> {
                    fm?.requireView()?.findViewById<CardView>(R.id.tipLay)?.setVisible()
                    fm?.apply {

                        // totalSize is read again from the list before the list is indexed.
                        totalSize = fm.liveRemindList.size
                        val item = fm.liveRemindList[fm.position]

                        fm.requireView().findViewById<TextView>(R.id.tipTxv).text = "即将直播|${item.title}"
                        fm.handler.sendEmptyMessageDelayed(0, 5000)
                    }
                }
            }
        }
    }

    private fun bottomRemindStatus(liveId: String) {
        createObservable {
            HomeLiveBiz.bottomRemindStatus(liveId)
        }.bind(this, {

        }, {

        })
    }
}
