/*
 * Builds a scrolling home page and keeps it current. On each resume it clears the recommended list
 * and calls refreshData, which starts ten background loads and a paged list load. Each load writes
 * its result into a Ref.ObjectRef, then hides or fills one section in its success callback. Grid
 * sections refill their list fields in place for adapters built over them, while the bottom list
 * appends pages to dataList using currentPage. Scroll and visibility flags drive colour events on
 * LiveEventBus, GSYVideoManager pause and resume, and banner autoplay. A second player path built
 * on VideoPlayer moves one player view between rows, tracked by mCurPos and mLastPos.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.AdBean
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.JctjNewListBean
import com.elritia.cc.phone.bean.home.home.RdzxNewListBean
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeNavigationAdapt
import com.elritia.cc.phone.ui.adapter.home.HomePeopleStageListAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeWindowOfPlaceAdapter
import com.elritia.cc.phone.ui.adapter.home.OnItemChildClickListener
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.ui.dialog.WifiSettingDialog
import com.elritia.cc.phone.ui.holder.BannerHolderCreator
import com.elritia.cc.phone.ui.widget.HomeAdPopWindow
import com.elritia.cc.phone.ui.widget.HomeCjzPopWindow
import com.elritia.cc.phone.ui.widget.home.HomeDfyPageView
import com.elritia.cc.phone.ui.widget.home.HomeNewNewsView
import com.elritia.cc.phone.ui.widget.home.HomeNewPageView
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.ViewCheckUtils
import com.elritia.cc.phone.videoplay.RecyclerNormalAdapter
import com.elritia.cc.phone.videoplay.RecyclerBaseAdapter
import com.elritia.cc.phone.videoplay.ScrollCalculatorHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.stx.xhb.xbanner.XBanner
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.InterControlView
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import com.yc.video.ui.view.BasisVideoController
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class HomeHomeNewFragment : BaseStatisticFragment() {
    /**
     * One player instance made by initVideoView. startPlay moves it into whichever row plays.
     * Every `!!` use of it needs initVideoView to have run first, or it throws.
     */
    private var mVideoView: VideoPlayer<*>? = null

    /**
     * Controller attached to mVideoView in initVideoView. startPlay adds the playing row's prepare
     * view to it as a control component.
     */
    private var mController: BasisVideoController? = null

    /**
     * Only initVideoList sets this. startPlay needs it to map an adapter position to the row view
     * that will host the player.
     */
    private var mLinearLayoutManager: LinearLayoutManager? = null

    // 本地列表
    private val listData = ArrayList<BannerNewBean>()
    /**
     * Each adapter is built over the list field beside it. Sections update by clearing and
     * refilling that same list, then notifying. Replacing a list with a new instance would cut it
     * off from its adapter.
     */
    private val listAdapt = HomeNavigationAdapt(listData)
    private val listDataTwo = ArrayList<BannerNewBean>()
    private val listAdaptTwo = HomePeopleStageListAdapter(listDataTwo)
    private val listDataThree = ArrayList<BannerNewBean>()
    private val listAdaptThree = HomeCooperationZoneAdapter(listDataThree)
    private val listDataFour = ArrayList<BannerNewBean>()
    private val listAdaptFour = HomeWindowOfPlaceAdapter(listDataFour)
    /**
     * Rows for VideoRecyclerViewAdapter. startPlay indexes it by position and returns early when
     * it is empty.
     */
    private var mVideos = ArrayList<RecommedLiveBean>()
    private var mAdapter: VideoRecyclerViewAdapter? = null

    /**
     * Position that holds the player, or -1 when none does. startPlay ignores a repeat request for
     * the same position. releaseVideoView resets it to -1, and state 0 moves it into mLastPos.
     */
    private var mCurPos = -1
    /**
     * Position that was playing when the player reported state 0; resume() restarts it.
     * Pull-to-refresh and onResume reset it to -1, so no row from before the reload is resumed.
     */
    protected var mLastPos = -1
    /**
     * Last banner page for which onPageScrolled did its work. That callback fires many times per
     * swipe with the same position, and this value stops the repeats. The banner click toast also
     * shows it.
     */
    private var positionUp = -1
    /**
     * True while the device is in landscape. The recommended list's scroll-state handler then
     * skips scrollCalculatorHelper.onScroll, so a full-screen video is not swapped for a row
     * chosen by the list position.
     */
    var mFull = false

    /**
     * Attach to the context.
     *
     * @param context the context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Called when the current Configuration of the device has changed.
     *
     * @param newConfig the new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape alone counts as full screen. Rotating back to portrait clears the flag on the
        // next configuration change.
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageName = "web2.1/index.html?herf=home"
        pageTitle = "推荐"
        // initView attaches layout managers, adapters and listeners to the empty lists. Content
        // arrives later when onResume calls refreshData.
        initView()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { // 下拉的事件
                // Paging restarts at 1, and dataList is emptied and its adapter notified before
                // reloading. Without the clear, page 1 would be appended after the old rows,
                // because initData only appends.
                currentPage = 1
                dataList.clear()
                recyclerNormalAdapter?.notifyDataSetChanged()
                mLastPos = -1
                refreshData()
            }
        // The Wi-Fi prompt appears only when the device is not on Wi-Fi and the stored "WIFIFLAG"
        // equals "1". An absent value or any other value skips it.
        if (CommonUtil.isWifiConnected(context)
            == false && SPUtils.getInstance()
                .getString("WIFIFLAG") != null && SPUtils.getInstance()
                .getString("WIFIFLAG") == "1"
        ) {
            initDialog();
        }
    }

    // dialog
    private fun initDialog() {
        // Agreeing starts an activity for the system Wi-Fi picker action. The dialog itself is
        // built and shown on each call.
        val dialog = WifiSettingDialog(requireActivity())
        dialog.setOnAgreeClickListener {
            val intent = Intent()
            intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
            startActivity(intent)
        }
        dialog.show()
    }

    override fun clickPage() {
        // 切换颜色
        if (!isInTop) {
            // Runs only when the page is scrolled past the top area (isInTop false). It asks the
            // top banner view to redo its colour event.
            requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)?.refreshColorEvent()
        }
    }

    // 刷新
    private fun refreshData() {
        // 1轮播图
        val bannerListBean = Ref.ObjectRef<BannerNewListBean?>()
        // refreshData repeats one pattern per section. A nullable holder starts at null, the
        // background lambda stores the response, and the success callback reads it. A null
        // response or a null returnData hides the section's view. Otherwise the view is shown and
        // filled. Each load finishes the refresh header on its own, so a pull-to-refresh triggers
        // eleven finishRefresh calls as results arrive.
        bannerListBean.element = null

        // The lambda emits nothing useful; its only output is the write into the holder. That is
        // why the success callback reads bannerListBean.element instead of a passed value.
        createObservable {
            bannerListBean.element = HomeNewHomeBiz.getHomeNewBannerList()
        }.bind(this, {
            // An empty but non-null returnData still counts as present: the view is shown and
            // receives the empty list.
            if (bannerListBean.element == null) {
                requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)
                    ?.setGone()
            } else {
                val returnData = bannerListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)
                        ?.setGone()
                } else {
                    requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)
                        ?.setVisible()

                    requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)
                        .setList(returnData)
                }
            }

            // Success finishes the header after a 2000 ms delay; the error callback finishes it at
            // once.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 2图标
        val iconListBean = Ref.ObjectRef<BannerNewListBean?>()
        iconListBean.element = null

        createObservable {
            iconListBean.element = HomeNewHomeBiz.getHomeNewIconBannerList()
        }.bind(this, {
            if (iconListBean.element == null) {
                requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                    ?.setGone()
            } else {
                val returnData = iconListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                        ?.setGone()
                } else {
                    // initIcon ignores an empty list. A non-null but empty returnData therefore
                    // shows this list while keeping the icons from the previous load.
                    requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                        ?.setVisible()

                    // 图标
                    initIcon(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })

        // 3必学单位图
        val bxdwtListBean = Ref.ObjectRef<BannerNewListBean?>()
        bxdwtListBean.element = null

        createObservable {
            bxdwtListBean.element = HomeNewHomeBiz.getHomeNewBxdwtBannerList()
        }.bind(this, {
            if (bxdwtListBean.element == null) {
                requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                    ?.setGone()
            } else {
                val returnData = bxdwtListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                        ?.setGone()
                } else {
                    // Same show-then-fill rule. initBxdwt keeps the old rows when returnData is
                    // empty.
                    requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                        ?.setVisible()

                    initBxdwt(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 4合作专区
        val hzzqListBean = Ref.ObjectRef<BannerNewListBean?>()
        hzzqListBean.element = null

        createObservable {
            hzzqListBean.element = HomeNewHomeBiz.getHomeNewHzzqBannerList()
        }.bind(this, {
            if (hzzqListBean.element == null) {
                requireView().findViewById<RecyclerView>(R.id.three_recyclerView)
                    ?.setGone()
            } else {
                val returnData = hzzqListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<RecyclerView>(R.id.three_recyclerView)
                        ?.setGone()
                } else {
                    // Same show-then-fill rule. initHzzq keeps the old rows when returnData is
                    // empty.
                    requireView().findViewById<RecyclerView>(R.id.three_recyclerView)
                        ?.setVisible()

                    initHzzq(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 5店面橱窗
        val dfzcListBean = Ref.ObjectRef<BannerNewListBean?>()
        dfzcListBean.element = null

        createObservable {
            dfzcListBean.element = HomeNewHomeBiz.getHomeNewDfzcBannerList()
        }.bind(this, {
            if (dfzcListBean.element == null) {
                requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                    ?.setGone()
            } else {
                val returnData = dfzcListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                        ?.setGone()
                } else {
                    // Same show-then-fill rule. initDfzc keeps the old rows when returnData is
                    // empty.
                    requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                        ?.setVisible()

                    initDfzc(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 6热点资讯
        val rdzxListBean = Ref.ObjectRef<RdzxNewListBean?>()
        rdzxListBean.element = null

        createObservable {
            rdzxListBean.element = HomeNewHomeBiz.getHomeNewRdzxBannerList()
        }.bind(this, {
            if (rdzxListBean.element == null) {
                requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                    ?.setGone()
            } else {
                val returnData = rdzxListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                        ?.setGone()
                } else {
                    requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                        ?.setVisible()

                    // At most the first five news items reach the view. For example, 8 items give
                    // 5, and 3 items give all 3.
                    requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                        ?.setList(
                            rdzxListBean.element?.returnData?.take(5)
                        )
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 7店面引桥区
        val dfyzqListBean = Ref.ObjectRef<BannerNewListBean?>()
        dfyzqListBean.element = null

        createObservable {
            dfyzqListBean.element = HomeNewHomeBiz.getHomeNewDfyzqBannerList()
        }.bind(this, {
            if (dfyzqListBean.element == null) {
                requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                    ?.setGone()
            } else {
                val returnData = dfyzqListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                        ?.setGone()
                } else {
                    requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                        ?.setVisible()

                    // Unlike the news view, this view receives the whole list with no cap.
                    requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                        ?.setList(
                            returnData
                        )
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })

        // 8建筑推荐列表
        initaddMoreList()
        // 9上方 首付必学单位
        val sFBxdwtListBean = Ref.ObjectRef<BannerNewListBean?>()
        // The next three loads only bind click handlers on header text views. Each handler acts on
        // the first element of the list captured when that load succeeded.
        sFBxdwtListBean.element = null

        createObservable {
            sFBxdwtListBean.element = HomeNewHomeBiz.getHomeNewSfBxdwtBannerList()
        }.bind(this, {
            if (sFBxdwtListBean.element == null) {
                requireView().findViewById<TextView>(R.id.show_bxdwt)
                    ?.setGone()
            } else {
                val returnData = sFBxdwtListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<TextView>(R.id.show_bxdwt)
                        ?.setGone()
                } else {
                    requireView().findViewById<TextView>(R.id.show_bxdwt)
                        ?.setVisible()

                    // A later successful load rebinds the header's listener, so a tap acts on the
                    // newest list.
                    initSfBxdwt(returnData)
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 10上方 首付合作专区
        val sFHzzqListBean = Ref.ObjectRef<BannerNewListBean?>()
        sFHzzqListBean.element = null

        createObservable {
            sFHzzqListBean.element = HomeNewHomeBiz.getHomeNewSfHzzqBannerList()
        }.bind(this, {
            if (sFHzzqListBean.element == null) {
                requireView().findViewById<TextView>(R.id.show_hzzq)
                    ?.setGone()
            } else {
                val returnData = sFHzzqListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<TextView>(R.id.show_hzzq)
                        ?.setGone()
                } else {
                    requireView().findViewById<TextView>(R.id.show_hzzq)
                        ?.setVisible()

                    initSfHzzq(returnData)
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
        // 11上方 首付店面展厅
        val sDfzcListBean = Ref.ObjectRef<BannerNewListBean?>()
        sDfzcListBean.element = null

        createObservable {
            sDfzcListBean.element = HomeNewHomeBiz.getHomeNewSfDfzcBannerList()
        }.bind(this, {
            if (sDfzcListBean.element == null) {
                requireView().findViewById<TextView>(R.id.show_dfzc)
                    ?.setGone()
            } else {
                val returnData = sDfzcListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<TextView>(R.id.show_dfzc)
                        ?.setGone()
                } else {
                    requireView().findViewById<TextView>(R.id.show_dfzc)
                        ?.setVisible()

                    initSfDfzc(returnData)
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * setOnClickListener replaces any earlier listener on show_dfzc, so each refresh rebinds the
     * tap to the list from the latest load.
     */
    private fun initSfDfzc(list: List<BannerNewBean>) {
        requireView().findViewById<TextView>(R.id.show_dfzc).setOnClickListener {
            // Only the first item of the list drives this header, so a tap does nothing when the
            // captured list is empty. All click handlers in this class share one
            // navigation rule. A non-empty publishAppUrl opens through srartResTypeEmptyDetail.
            // Otherwise the web view opens only when logicSourceId is non-null. With neither, the
            // tap does nothing.
            if (list.isEmpty()) return@setOnClickListener
            var resType = list[0].resType
            if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), list[0].publishAppUrl)
            } else {
                list[0].logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        it,
                        list[0].detailId, null, list[0].publishAppUrl
                    )
                }
            }

        }
    }

    /**
     * Same first-item navigation as initSfDfzc, bound to the show_hzzq header.
     */
    private fun initSfHzzq(list: List<BannerNewBean>) {
        requireView().findViewById<TextView>(R.id.show_hzzq).setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            var resType = list[0].resType
            if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), list[0].publishAppUrl)
            } else {
                list[0].logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        it,
                        list[0].detailId, null, list[0].publishAppUrl
                    )
                }

            }

        }
    }

    /**
     * Same first-item navigation as initSfDfzc, bound to the show_bxdwt header.
     */
    private fun initSfBxdwt(list: List<BannerNewBean>) {
        requireView().findViewById<TextView>(R.id.show_bxdwt).setOnClickListener {
            if (list.isEmpty()) return@setOnClickListener
            var resType = list[0].resType
            if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), list[0].publishAppUrl)
            } else {
                list[0].logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        it,
                        list[0].detailId, null, list[0].publishAppUrl
                    )
                }
            }

        }
    }

    // 12底部下拉推荐
    private var currentPage: Int = 1
    /**
     * Loads page currentPage of the recommended list. A null response hides the list view, while a
     * null returnData hides only the bottom bar. Otherwise the label is set from the paging totals
     * and the page is appended through initData.
     */
    private fun initaddMoreList() {
        val jctjListBean = Ref.ObjectRef<JctjNewListBean?>()
        jctjListBean.element = null

        createObservable {
            jctjListBean.element = HomeNewHomeBiz.getHomeNewJctjBannerList(currentPage.toString())
        }.bind(this, {
            if (jctjListBean.element == null) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    ?.setGone()
            } else {
                val returnData = jctjListBean.element?.returnData
                if (returnData == null) {
                    requireView().findViewById<LinearLayout>(R.id.show_ll_bottom).setGone()
                } else {
                    requireView().findViewById<LinearLayout>(R.id.show_ll_bottom).setVisible()
                    // The end is reached once pageNumber*pageSize covers totalRow. With totalRow
                    // 23 and pageSize 10, page 2 gives 23 <= 20, which is false, so the label
                    // reads "加载更多". Page 3 gives 23 <= 30, so the end label shows. All three
                    // values must be non-null, or the `!!` throws.
                    if (jctjListBean.element?.totalRow!! <= jctjListBean.element?.pageNumber!! * jctjListBean.element?.pageSize!!
                    ) {
                        // 你已经看到我的底线了
                        requireView().findViewById<TextView>(R.id.buttom_more).text =
                            "你已经看到我的底线了"
                    } else {
                        // The label text doubles as paging state. The buttom_more click handler
                        // compares against this exact string, so the two must stay identical.
                        requireView().findViewById<TextView>(R.id.buttom_more).text = "加载更多"

                    }
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        ?.setVisible()
                    // Appends and does not replace. Page 1 comes out correct only because refresh
                    // and onResume clear dataList first.
                    initData(returnData)
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }


    /**
     * A non-empty list replaces the section's rows. A null or empty list leaves the previous rows
     * in place.
     */
    private fun initDfzc(list: List<BannerNewBean>?) {
        if (!list.isNullOrEmpty()) {
            listDataFour.clear()
            listDataFour.addAll(list)
            listAdaptFour.notifyDataSetChanged()
        }
    }

    /**
     * Same replace-only-when-non-empty rule as initDfzc, for the third grid.
     */
    private fun initHzzq(list: List<BannerNewBean>?) {
        if (!list.isNullOrEmpty()) {
            listDataThree.clear()
            listDataThree.addAll(list)
            listAdaptThree.notifyDataSetChanged()
        }
    }

    /**
     * Same replace-only-when-non-empty rule as initDfzc, for the second grid.
     */
    private fun initBxdwt(list: List<BannerNewBean>?) {
        if (!list.isNullOrEmpty()) {
            listDataTwo.clear()
            listDataTwo.addAll(list)
            listAdaptTwo.notifyDataSetChanged()
        }
    }

    /**
     * Same replace-only-when-non-empty rule as initDfzc, for the icon grid.
     */
    private fun initIcon(list: List<BannerNewBean>?) {
        if (!list.isNullOrEmpty()) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
        }
    }

    // banner相关
    private fun initBanner(homeBanner: List<com.stx.xhb.xbanner.entity.BannerNewBean>) {
        // This banner uses the XBanner entity type, not the bean used by the grids. Pages are
        // built by holderCreator, and a tap follows the same publishAppUrl-or-logicSourceId rule
        // as the other sections.
        requireView().findViewById<XBanner>(R.id.banner).setBannerData(homeBanner, holderCreator)
        requireView().findViewById<XBanner>(R.id.banner)
            .setOnItemClickListener { banner, model, view, position ->
                var resType = homeBanner[position].resType
                if (!TextUtils.isEmpty(homeBanner[position].publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), homeBanner[position].publishAppUrl)
                } else {
                    homeBanner[position].logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            it,
                            homeBanner[position].detailId, null, homeBanner[position].publishAppUrl
                        )
                    }
                }
            }
        // isInTop is read once, when initBanner runs. At the top, a page listener is installed.
        // Otherwise no listener is added, and the same -1 colour event that the scroll listener
        // posts on leaving the top is posted instead.
        if (isInTop) {
            requireView().findViewById<XBanner>(R.id.banner)
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // While dragging from page 2, the first call with position 2 does the work
                        // and stores it; every later call with 2 returns here.
                        if (positionUp == position) {
                            return
                        }
                        // The bitmap goes into a target whose callbacks do nothing. With
                        // DiskCacheStrategy.ALL the load only fills Glide's caches, and nothing in
                        // the view changes.
                        Glide.with(requireActivity()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(homeBanner[position].poster)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                        Log.i("onPageScrolled=", "$position")
                        positionUp = position
                    }

                    override fun onPageSelected(position: Int) {
                        Log.i("onPageSelected=", "$position")
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        Log.i("onPageScrollStateChanged=", "$state")
                    }
                })
        } else {
            LiveEventBus.get<Home_Home_Color>("home_home_color")
                .post(Home_Home_Color(-1))
        }
    }

    private var isInit = true
    /**
     * The same instance is handed to recyclerNormalAdapter in initVideoNewList. initData appends
     * to it, and refresh and onResume clear it; it must never be reassigned.
     */
    var dataList = ArrayList<RecommedLiveBean>()
    private fun initData(list: List<RecommedLiveBean>) {
        dataList.addAll(list)
        recyclerNormalAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds the banner page holders for initBanner.
     */
    val holderCreator = BannerHolderCreator()

    private val colorList = ArrayList<Int>()

    private var count = 0

    /**
     * True while scrollY is at most screenWidth*9/16. The scroll listener flips it, and clickPage
     * and initBanner read it.
     */
    private var isInTop = true
    /**
     * Order matters here. initVideoNewList first gives recyclerView its adapter, then come the
     * scroll listener, load-more tap, banner autoplay and the four grids with their taps.
     */
    private fun initView() {
        initVideoNewList()
        // 滚动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.OnScrollChangeListener exists only from API 23. Below that, none of the colour
            // switching or visibility-driven pausing happens.
            requireView().findViewById<NestedScrollView>(R.id.scroll_view)
                .setOnScrollChangeListener(View.OnScrollChangeListener { view, x, y, oldx, oldy ->
                    // 滑出顶部
                    if (requireView().findViewById<NestedScrollView>(R.id.scroll_view).scrollY > MyApp.screenWidth * 9 / 16) {
                        // The threshold is the height of a 16:9 area as wide as the screen. With a
                        // width of 1080 it is 1080*9/16 = 607 px in integer math. isInTop ensures
                        // -1 is posted once on crossing down, and -2 plus a colour refresh once on
                        // crossing back.
                        if (isInTop) {
                            LiveEventBus.get<Home_Home_Color>("home_home_color")
                                .post(Home_Home_Color(-1))
                            isInTop = false
                        }
                    } else {
                        if (!isInTop) {
                            LiveEventBus.get<Home_Home_Color>("home_home_color")
                                .post(Home_Home_Color(-2))
                            requireView().findViewById<HomeNewPageView>(R.id.show_new_page_view)
                                .refreshColorEvent()
                            isInTop = true
                        }
                    }

                    // Visibility is rechecked only when one scroll step moves more than 50 px
                    // either way. A step from 260 to 300 (40 px) skips both checks.
                    if (abs(y - oldy) > 50) {
                        // 播视频
                        checkIsVisible1 = ViewCheckUtils.checkIsVisible(
                            requireContext(),
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        )!!
                        // The flag pair makes each call happen only on a transition. Both flags
                        // start true, so the first check either resumes (visible) or pauses
                        // (hidden). After that, each branch re-arms only the opposite branch. The
                        // `!!` throws if checkIsVisible returns null.
                        if (checkIsVisible1 && this@HomeHomeNewFragment.isFirsrtShow) {
                            this@HomeHomeNewFragment.isFirsrtShow = false
                            this@HomeHomeNewFragment.isFirsrtNoShow = true
                            GSYVideoManager.onResume()
                        } else if (checkIsVisible1 == false && this@HomeHomeNewFragment.isFirsrtNoShow) {
                            this@HomeHomeNewFragment.isFirsrtShow = true
                            this@HomeHomeNewFragment.isFirsrtNoShow = false
                            GSYVideoManager.onPause()
                        }
                        // 广告切换
                        checkIsVisible = ViewCheckUtils.checkIsVisible(
                            requireContext(),
                            requireView().findViewById<XBanner>(R.id.banner)
                        )!!
                        // The same transition scheme as the video check, applied to banner
                        // autoplay: start on becoming visible, stop on becoming hidden.
                        if (checkIsVisible && this@HomeHomeNewFragment.isFirsrtShowBanner) {
                            this@HomeHomeNewFragment.isFirsrtShowBanner = false
                            this@HomeHomeNewFragment.isFirsrtNoShowBanner = true
                            requireView().findViewById<XBanner>(R.id.banner).startAutoPlay()
                        } else if (checkIsVisible == false && this@HomeHomeNewFragment.isFirsrtNoShowBanner) {
                            this@HomeHomeNewFragment.isFirsrtShowBanner = true
                            this@HomeHomeNewFragment.isFirsrtNoShowBanner = false
                            requireView().findViewById<XBanner>(R.id.banner).stopAutoPlay()
                        }
                    }
                })
        }
        // 推荐列表加载更多
        requireView().findViewById<TextView>(R.id.buttom_more)
            .setOnClickListener {
                // Only the "加载更多" label loads more. currentPage is advanced before the request,
                // and at the end label a tap does nothing.
                if (requireView().findViewById<TextView>(R.id.buttom_more)
                    .text == "加载更多"
                ) {
                    currentPage += 1
                    initaddMoreList()
                }
            }
        // banner相关
        requireView().findViewById<XBanner>(R.id.banner).startAutoPlay()
        // Autoplay turns pages every 5000 ms. The scroll listener and onPause start and stop it as
        // the banner becomes visible or hidden.
        requireView().findViewById<XBanner>(R.id.banner).setAutoPlayAble(true)
        requireView().findViewById<XBanner>(R.id.banner).setAutoPlayTime(5000)
        requireView().findViewById<XBanner>(R.id.banner).setOnClickListener {
            // The tap shows positionUp, the last page handled by onPageScrolled.
            ToastUtils.showShort("点击了${positionUp}")
        }


        // 1icon列表
        requireView().findViewById<RecyclerView>(R.id.one_recyclerView).layoutManager =
            AutoHeightLayoutManager(requireContext())
        // A tap uses the shared rule. A non-empty publishAppUrl opens through
        // srartResTypeEmptyDetail; otherwise the web view opens only when logicSourceId is
        // non-null.
        requireView().findViewById<RecyclerView>(R.id.one_recyclerView).adapter = listAdapt
        listAdapt.setItemClick { position: Int, info: BannerNewBean ->
            var resType = info.resType
            if (!TextUtils.isEmpty(info.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), info.publishAppUrl)
            } else {
                info.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(requireContext(), resType, it, info.detailId, null, info.publishAppUrl)
                }
            }
        }
        // The decoration overrides nothing, so it adds zero offsets and draws nothing.
        requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {})


        // 2必学单位
        requireView().findViewById<RecyclerView>(R.id.two_recyclerView).layoutManager =
            AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.two_recyclerView).adapter = listAdaptTwo
        requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // 点击事件
        listAdaptTwo.setItemClick { position: Int, info: BannerNewBean ->
            var resType = info.resType
            // Same rule as the icon grid, except that the web view receives info.topicAppUrl as
            // its last argument.
            if (!TextUtils.isEmpty(info.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), info.publishAppUrl)
            } else {
                info.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(requireContext(), resType, it, info.detailId, null, info.topicAppUrl)
                }
            }


        }

        // 3
        requireView().findViewById<RecyclerView>(R.id.three_recyclerView).layoutManager =
            AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.three_recyclerView).adapter = listAdaptThree
        requireView().findViewById<RecyclerView>(R.id.three_recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {})
        listAdaptThree.setItemClick { position: Int, info: BannerNewBean ->
            var resType = info.resType
            var url = info.publishAppUrl
            // A publishAppUrl equal to "无" or "暂无" shows the CjzDialog popup and stops there. Any
            // other non-empty value navigates, and an empty one falls back to logicSourceId.
            if (!TextUtils.isEmpty(url) && (url == "无" || url == "暂无")) {
                CjzDialog()
                return@setItemClick
            }
            if (!TextUtils.isEmpty(url)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), info.publishAppUrl)
            } else {
                info.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(requireContext(), resType, it, info.detailId, null, info.publishAppUrl)
                }
            }

        }

        // 4
        requireView().findViewById<RecyclerView>(R.id.four_recyclerView).layoutManager =
            AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.four_recyclerView).adapter = listAdaptFour
        requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {})
        listAdaptFour.setItemClick { position: Int, info: BannerNewBean ->
            var resType = info.resType
            // Same publishAppUrl-or-logicSourceId rule as the icon grid.
            if (!TextUtils.isEmpty(info.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), info.publishAppUrl)
            } else {
                info.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        it,
                        info.detailId, null, info.publishAppUrl
                    )
                }
            }


        }
    }

    var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    var recyclerNormalAdapter: RecyclerNormalAdapter? = null
    /**
     * Sets up the recommended list backed by dataList. ScrollCalculatorHelper is given the player
     * view id and a vertical band of screen height/2 plus or minus 180 dp. With height 2000 px and
     * density 3, 180 dp is 540 px, giving a band of 460 to 1540.
     */
    private fun initVideoNewList() {
        // 列表播放视频
        val topBound =
            CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(requireContext(), 180f)
        val bottomBound =
            CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(requireContext(), 180f)

        //RecyclerView播放帮助类
        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.video_item_player, topBound, bottomBound)
        recyclerNormalAdapter =
            RecyclerNormalAdapter(requireContext(), dataList)
        linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerNormalAdapter
        // Row taps use resourceTypeDic as the type, then the same publishAppUrl-or-logicSourceId
        // rule.
        recyclerNormalAdapter!!.setOnItemLLChildClickListener(object :
            RecyclerNormalAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(
                position: Int,
                recommedLiveBean: RecommedLiveBean
            ) {

                var resType = recommedLiveBean.resourceTypeDic
                if (!TextUtils.isEmpty(recommedLiveBean.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), recommedLiveBean.publishAppUrl)
                } else {
                    recommedLiveBean.logicSourceId?.let {
                        JumpUtil.startWebViewActivity(requireContext(), resType, it, recommedLiveBean.detailId, null, recommedLiveBean.publishAppUrl)
                    }
                }

            }

        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {


                // These are kept on the listener object and overwritten on every scroll-state
                // change.
                var firstVisibleItem: Int = 0
                var lastVisibleItem: Int = 0

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    //这个必须加上,否则也不能自动播放了
                    scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)

                    // Visible positions are re-read after the helper gets the new state. onScroll
                    // receives last minus first as its count, so rows 3 to 5 pass 2.
                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    // In landscape the helper gets the state change but no onScroll call.
                    if (!mFull) { //如果正处于全屏的状态,就不作滚动处理
                        scrollCalculatorHelper!!.onScroll(
                            recyclerView,
                            firstVisibleItem,
                            lastVisibleItem,
                            lastVisibleItem - firstVisibleItem
                        )


                    }


                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                }

            })

    }

    //////////////////////////// 视频播多条 //////////////////////

    private fun initVideoList() {
        // 播放器
        initVideoView()
        // Replaces recyclerView's layout manager and adapter with the VideoRecyclerViewAdapter
        // path over mVideos. It relies on initVideoView, called just above, for mVideoView and
        // mController.
        mLinearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = mLinearLayoutManager
        mAdapter = VideoRecyclerViewAdapter(mVideos, context)
        // Tapping a row's play target starts playback at that position through startPlay.
        mAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(position: Int) {
                startPlay(position)
            }
        })
        mAdapter!!.setOnItemLLChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(position: Int) {
                // Same navigation rule, except that logicSourceId is passed in the slot where the
                // other handlers pass detailId.
                var resType = mVideos[position]?.resourceTypeDic
                if (!TextUtils.isEmpty(mVideos[position]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), mVideos[position]?.publishAppUrl)
                } else {
                    mVideos[position]?.logicSourceId?.let {
                        JumpUtil.startWebViewActivity(requireContext(), resType, it, mVideos[position]?.logicSourceId, null, mVideos[position]?.publishAppUrl)
                    }

                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnChildAttachStateChangeListener(object :
                RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {}
                override fun onChildViewDetachedFromWindow(view: View) {
                    // A row leaving the window releases the player only when the player is that
                    // row's first container child (where startPlay inserts it) and is not full
                    // screen.
                    val playerContainer = view.findViewById<FrameLayout>(R.id.player_container)
                    val v = playerContainer.getChildAt(0)
                    if (v != null && v === mVideoView && !mVideoView!!.isFullScreen()) {
                        releaseVideoView()
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Idle triggers autoplay of the first fully visible row, then resumes the
                    // player. Any other state pauses it, so playback is paused while the list
                    // moves.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        autoPlayVideo(recyclerView)
                        reuseBf()
                        Log.i("bofang1", "1111111111111")
                    } else {
                        Log.i("bofang1", "22222222222222")
                        pauseBf()
                    }
                }

                // Walks the attached children in layout order and plays the first whose player
                // container is fully visible. For a 400 px container, a visible rect of 0..400
                // plays; 0..250 is skipped. Each child's tag must be a VideoHolder, or the cast
                // throws.
                private fun autoPlayVideo(view: RecyclerView?) {
                    if (view == null) {
                        return
                    }
                    for (i in 0 until view.childCount) {
                        val child = view.getChildAt(i)
                        if (child != null) {
                            val viewHolder = child.tag as VideoRecyclerViewAdapter.VideoHolder
                            val rect = Rect()
                            viewHolder.mPlayerContainer.getLocalVisibleRect(rect)
                            val height = viewHolder.mPlayerContainer.height
                            if (rect.top == 0 && rect.bottom == height) {
                                startPlay(viewHolder.mPosition)
                                return
                            }
                        }
                    }
                }
            })
    }

    /**
     * Every resume restarts paging at 1, clears the appended list and reloads all sections, so
     * returning to the page always re-fetches.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()//继续播放视频
        currentPage = 1
        mLastPos = -1
        dataList.clear()
        recyclerNormalAdapter?.notifyDataSetChanged()
        refreshData()

        if (isShowAd) {
            // 弹出广告
            val adListBean = Ref.ObjectRef<HomeAdListBean?>()
            adListBean.element = null

            createObservable {
                adListBean.element = HomeNewHomeBiz.getHomeNewFollowTwoList()
            }.bind(this, {
                // Only the first follow2 entry is shown. A null response, null data or an empty
                // list shows nothing.
                if (adListBean.element?.returnData?.follow2?.isNotEmpty() == true) {
                    adListBean.element?.returnData?.follow2!!.let {
                        adDialog(it[0])
                    }
                }
            })
            // The flag is cleared as soon as the request is launched, not on success. The popup is
            // requested once per fragment instance, even if that load fails.
            isShowAd = false
        }

    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()//暂停视频

        // Uses the visibility stored by the last scroll check and the same flag transition as the
        // scroll listener's hide branch. Autoplay is stopped here only in that state.
        if (checkIsVisible == false && this@HomeHomeNewFragment.isFirsrtNoShowBanner) {
            this@HomeHomeNewFragment.isFirsrtShowBanner = true
            this@HomeHomeNewFragment.isFirsrtNoShowBanner = false
            requireView().findViewById<XBanner>(R.id.banner).stopAutoPlay()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment pauses GSY playback, and showing it resumes playback.
        if (hidden) {
            GSYVideoManager.onPause()//暂停视频
        } else {
            GSYVideoManager.onResume()//继续播放视频
        }

    }

    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    private fun startPlay(position: Int) {
        // Asking for the row already playing does nothing. Any other row first releases the
        // current one, which sets mCurPos to -1.
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }
        // Only an empty list is rejected here. A position past the end of a non-empty list is not
        // checked before indexing.
        if (mVideos.size <= 0) return
        val mVideo = mVideos[position]
        var videoUrl: String? = null

        // The URL depends on resourceTypeDic. For "DIC_RESOURCE_TYPE_8" with liveState "0" and an
        // empty playBackUrl, liveUrl is used. Types other than the three listed leave the URL
        // null, and the method returns below.
        if (mVideo.resourceTypeDic == "DIC_RESOURCE_TYPE_1") {
            videoUrl = mVideo.vedioUrl
        } else if (mVideo.resourceTypeDic == "DIC_RESOURCE_TYPE_34") {
            videoUrl = mVideo.courseUrl
        } else if (mVideo.resourceTypeDic == "DIC_RESOURCE_TYPE_8") {
            if (mVideo.liveState == "0") {
                videoUrl =
                    if (TextUtils.isEmpty(mVideo.playBackUrl)) mVideo.liveUrl else mVideo.playBackUrl
            } else if (mVideo.liveState == "2") {
                videoUrl =
                    if (TextUtils.isEmpty(mVideo.beforeUrl)) mVideo.liveUrl else mVideo.beforeUrl
            } else {
                videoUrl = mVideo.liveUrl
            }
        }
        if (TextUtils.isEmpty(videoUrl)) return
        mVideoView!!.setUrl(videoUrl)


        // The URL is already set on the player here. If the row is not laid out, the method
        // returns without starting, and mCurPos stays as left by the release (-1 if one happened).
        val itemView = mLinearLayoutManager!!.findViewByPosition(position)
        if (itemView == null) {
            return
        }
        val viewHolder = itemView.tag as VideoRecyclerViewAdapter.VideoHolder
        (viewHolder.mPrepareView as? InterControlView)?.let { mController!!.addControlComponent(it, true) }
        mController!!.setEnableOrientation(false)
        // The player must leave its previous row before addView. Android rejects adding a view
        // that still has a parent.
        PlayerUtils.removeViewFormParent(mVideoView)
        viewHolder.mPlayerContainer.addView(mVideoView, 0)
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView!!.start()
        // mCurPos is set only after start, so the early returns above never record a position that
        // is not playing.
        mCurPos = position
    }

    /**
     * Leaves full screen, releases the player, forces portrait if needed, and clears mCurPos;
     * mLastPos is left unchanged.
     */
    private fun releaseVideoView() {
        if (mVideoView!!.isFullScreen()) {
            mVideoView!!.stopFullScreen()
        }
        mVideoView!!.release()
        // The orientation is written only when it differs from portrait.
        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    private fun pauseBf() {
        // Uses `!!`, so it throws unless initVideoView has created the player.
        mVideoView!!.pause()
    }

    private fun reuseBf() {
        // Uses `!!`, so it throws unless initVideoView has created the player.
        mVideoView!!.resume()
    }

    private fun pause() {
        releaseVideoView()
    }

    private fun resume() {
        // -1 means nothing was recorded by the state listener, so there is nothing to restart.
        if (mLastPos == -1) return
        startPlay(mLastPos)
    }

    private fun initVideoView() {
        mVideoView = VideoPlayer<Any>(requireContext())
        mVideoView!!.setOnStateChangeListener(object : SimpleStateListener() {
            override fun onPlayStateChanged(playState: Int) {
                // On state 0 the player is taken out of its row, and the playing position moves to
                // mLastPos so that resume() can restart it.
                if (playState == 0) {
                    PlayerUtils.removeViewFormParent(mVideoView)
                    mLastPos = mCurPos
                    mCurPos = -1
                }
            }
        })
        mController = BasisVideoController(requireContext())
        mVideoView!!.setController(mController)
    }

    override fun onBackPressed(): Boolean {
        // When GSYVideoManager handles the back press by leaving window full screen, this returns
        // false; otherwise the base class decides.
        return if (GSYVideoManager.backFromWindowFull(requireContext())) {
            false
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All GSY players are released when the fragment is destroyed, not on pause or hide.
        GSYVideoManager.releaseAllVideos()//释放所有视频资源
    }


    /**
     * These pairs start true and alternate as the scroll listener sees visibility change.
     * isFirsrtShow arms the resume branch and isFirsrtNoShow arms the pause branch; the banner
     * pair works the same way for autoplay.
     */
    var isFirsrtShow: Boolean = true
    var isFirsrtNoShow: Boolean = true
    var isFirsrtShowBanner: Boolean = true // 是否显示轮播
    var isFirsrtNoShowBanner: Boolean = true // 是否显示轮播
    var checkIsVisible1: Boolean = true
    var checkIsVisible: Boolean = true // 是否显示轮播


    // 广告
    private var isShowAd: Boolean = true
    /**
     * The popup is anchored to scroll_view. If that view is not found, the method returns without
     * showing anything.
     */
    private fun adDialog(homeAdImg: AdBean) {
        // 新建popup
        val window = HomeAdPopWindow(requireActivity())
        window.setData(homeAdImg)

        window.showWindow(requireView().findViewById<NestedScrollView>(R.id.scroll_view) ?: return)
    }

    /**
     * Shows the HomeCjzPopWindow popup, anchored the same way as adDialog, with no data set on it.
     */
    private fun CjzDialog() {
        // 新建popup
        val window = HomeCjzPopWindow(requireActivity())

        window.showWindow(requireView().findViewById<NestedScrollView>(R.id.scroll_view) ?: return)
    }

    /**
     * 获取整体布局资源
     * @return 资源类型的int
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_home_new
    }
}
