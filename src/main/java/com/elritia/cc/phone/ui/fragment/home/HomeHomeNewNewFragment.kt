/*
 * Drives a home-page fragment built from many independently loaded sections. onViewCreated wires
 * every list, banner, tab and click handler in initView, then refreshData and refreshHdjjData
 * start separate loads; each callback shows, hides or fills one section, and most also close the
 * pull-to-refresh spinner. A featured live stream sits in a tabbed panel (the cc_item_* and
 * cc_live_* views) whose layout depends on isLiveKb; onResume starts a 30-second poll
 * (liveBrowsePeople then singleData) that rebuilds the panel only when the live id stored in
 * liveBeforeUrl changes, and onPause stops that poll. The recommended video list pages through
 * currentPage and initaddMoreList, and its inline videos start when the enclosing scroll view
 * rests, through ScrollCalculatorHelper. Page scrolling also posts colour events on the
 * home_home_color LiveEventBus channel and pauses or resumes GSY playback and the XBanner autoplay
 * as sections leave or enter the screen.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.AdBean
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.bean.home.home.HdjjListBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.RdzxNewListBean
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.bean.home.live.HomeLiveSingleListBean
import com.elritia.cc.phone.config.Constants
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.RegisterActivity as RegistActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.home.HdjjMoreListActivity
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeHdjjAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeNavigationAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeNewWindowOfPlaceAdapter
import com.elritia.cc.phone.ui.adapter.home.HomePeopleStageNewListAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeVCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home.OnItemChildClickListener
import com.elritia.cc.phone.ui.adapter.home.banner.ImageNetAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.ui.dialog.WifiSettingDialog
import com.elritia.cc.phone.ui.holder.BannerHolderCreator
import com.elritia.cc.phone.ui.widget.CommentDmDialog
import com.elritia.cc.phone.ui.widget.CommentHomeDialog
import com.elritia.cc.phone.ui.widget.HomeAdPopWindow
import com.elritia.cc.phone.ui.widget.HomeCjzPopWindow
import com.elritia.cc.phone.ui.widget.LoginDialog
import com.elritia.cc.phone.ui.widget.home.HomeDfyPageView
import com.elritia.cc.phone.ui.widget.home.HomeNewNewsView
import com.elritia.cc.phone.ui.widget.home.HomeNewPageView
import com.elritia.cc.phone.ui.widget.wanshanDialog
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.PaletteUtils
import com.elritia.cc.phone.util.SPUtil
import com.elritia.cc.phone.util.ViewCheckUtils
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.showMsg
import com.elritia.cc.phone.videoplay.RecyclerBaseAdapter
import com.elritia.cc.phone.videoplay.RecyclerNormalAdapter
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo
import com.elritia.cc.phone.videoplay.ScrollCalculatorHelper
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.elritia.cc.phone.widget.AlertSign
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.BannerNewBean as XBannerBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.getTAG
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import com.yc.video.ui.view.BasisVideoController
import com.yc.video.ui.view.InterControlView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_home_home_new_new.*
import kotlinx.android.synthetic.main.fragment_home_home_new_new.view.*

class HomeHomeNewNewFragment : BaseStatisticFragment() {
    // Lock used by refreshContent2NavigationFlag. Once it is set, further calls with the same tag
    // index do nothing. A call with a different index clears it before the check, so each index
    // change can move the tab strip exactly once.
    private var content2NavigateFlagInnerLock = false
    private var count = 0
    // The tag index from the previous refreshContent2NavigationFlag call. It is compared with the
    // next index to decide whether the lock is released.
    private var lastTagIndex = 0
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var offset = 0
    private var scrollViewWidth = 0
    // True only while the hir_scroll_view scroll listener repaints the three tab icons. The tab
    // click handlers return at once while it is set, and refreshContent2NavigationFlag acts only
    // while it is set.
    private var tagFlag = false
    // Executor that runs the live poll. liveBrowsePeople replaces it, and onPause and onDestroy
    // shut it down when it is not already shut down.
    private var timerService: ScheduledExecutorService? = null
    // Scroll offsets in pixels at which the horizontal tab strip changes its selected icon. The
    // window-focus listener fills them from measured banner widths. They stay zero until that
    // listener first runs.
    private var width1 = 0
    private var width2 = 0
    private var width3 = 0
    // Items shown as navigation icons in one_recyclerView. initIcon clears and refills this list,
    // then notifies listAdapt, which was built from it.
    private val listData = arrayListOf<BannerNewBean>()
    private val listAdapt = HomeNavigationAdapt(listData)
    // Item lists for the four themed sections, slots 0 to 3, each paired with the adapter built
    // from it. HdjjSection and showHdjjList clear and refill them by slot.
    internal val hdjjData = arrayListOf<BannerNewBean>()
    internal val hdjjAdapter = HomeHdjjAdapter(hdjjData)
    internal val hdjjData1 = arrayListOf<BannerNewBean>()
    internal val hdjjAdapter1 = HomeHdjjAdapter(hdjjData1)
    internal val hdjjData2 = arrayListOf<BannerNewBean>()
    internal val hdjjAdapter2 = HomeHdjjAdapter(hdjjData2)
    internal val hdjjData3 = arrayListOf<BannerNewBean>()
    internal val hdjjAdapter3 = HomeHdjjAdapter(hdjjData3)
    // Rows of two_recyclerView. initBxdwt refills them when a non-empty list arrives.
    private val listDataTwo = arrayListOf<BannerNewBean>()
    private val listAdaptTwo = HomePeopleStageNewListAdapter(listDataTwo)
    // Items of the three_recyclerView grid. Both initSfList and initHzzq clear and refill this
    // list.
    private val listDataThree = arrayListOf<BannerNewBean>()
    private val listAdaptThree = HomeCooperationZoneNewNewAdapter(listDataThree)
    // Items of the four_dfzq_recyclerView two-column grid, refilled by initFourHzzq.
    private val listFourDataThree = arrayListOf<BannerNewBean>()
    private val listAdaptfour = HomeCooperationZoneNewAdapter(listFourDataThree)
    // Rows of recyclerView_ytzq_list, refilled by initVHzzq.
    private val listVDataThree = arrayListOf<BannerNewBean>()
    private val listVAdaptThree = HomeVCooperationZoneNewAdapter(listVDataThree)
    // Rows of four_recyclerView. initDfzc refills them with the code-15 response.
    private val listDataFour = arrayListOf<BannerNewBean>()
    private val listAdaptFour = HomeNewWindowOfPlaceAdapter(listDataFour)
    // Dialog instances are created once with the fragment and reused each time
    // loadUserInfoCallback1 shows one of them.
    internal var mCommentDialog = CommentHomeDialog()
    internal var mtvLoginDialog = LoginDialog()
    private var mWanShanDialog = wanshanDialog()
    internal var mDmDialog = CommentDmDialog()
    // Items for the VideoRecyclerViewAdapter path. startPlay reads the URL for a position from
    // this list and returns early while it is empty.
    private var mVideos = ArrayList<RecommedLiveBean>()
    internal var mViewModel: MainViewModel? = null
    // True while the device is in landscape, as set in onConfigurationChanged. The recyclerView
    // scroll listener skips scrollCalculatorHelper.onScroll while it is true.
    var mFull: Boolean = false
    // Whether a featured live stream is present. The cc_item tab handlers use it to decide whether
    // the small live tab (cc_live_small) or the small third tab stays visible when another tab
    // opens.
    var isLiveKb: Boolean = false
    // Package of the external app opened by one navigation item. It is used for the install check,
    // the component name and the app-store link.
    private val appPackageName = "com.iartschool.gart.android"
    private var mAdapter1: VideoRecyclerViewAdapter? = null
    // A single player that startPlay moves between list rows. initVideoView must create it before
    // startPlay, pauseBf, reuseBf or releaseVideoView run, because each of them dereferences it
    // with !!.
    private var mVideoView: VideoPlayer<*>? = null
    private var mController: BasisVideoController? = null
    // Index of the row now playing in mVideoView, or -1 when none is playing. startPlay ignores a
    // request for the row already playing.
    private var mCurPos = -1
    // The row that was playing when the player last went idle; resume() replays it. It starts at
    // -1 because it copies mCurPos at construction, and the pull-to-refresh handler resets it to
    // -1.
    protected var mLastPos = mCurPos
    // The banner poster colour is looked up only when the page differs from this one.
    private var positionUp: Int = 0
    // Page index sent to getJcjjList as a string; each "加载更多" tap adds one before loading.
    private var currentPage = 1
    // Layout manager that initVideoNewList sets on recyclerView. The list's scroll listener reads
    // the first and last visible positions from it.
    var linearLayoutManager: LinearLayoutManager? = null
    // Decides which row's video_item_player plays, using the vertical band set in
    // initVideoNewList. It is fed by the recyclerView listener, the page scroll listener and
    // initData.
    var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    // Adapter of the recommended video list. It is built from dataList, and initData notifies it
    // after each page.
    var recyclerNormalAdapter: RecyclerNormalAdapter? = null
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    // Edge flags for the recommended list's visibility. After the first change exactly one of the
    // pair is true, so GSYVideoManager.onResume and onPause each fire once per change instead of
    // on every scroll step.
    var isFirsrtShow = true
    var isFirsrtNoShow = true
    // Id of the live now shown in the featured panel, or empty when none is shown. singleData
    // rebuilds the panel only when a different id arrives. The starting value is non-empty, so the
    // first result without a live still resets the panel.
    var liveBeforeUrl: String = "111"
    // The same pair of edge flags as above, for the XBanner. startAutoPlay and stopAutoPlay are
    // called once per change between visible and hidden.
    var isFirsrtShowBanner = true
    var isFirsrtNoShowBanner = true
    // Last visibility results for recyclerView and for the XBanner, from the page scroll listener.
    // onPause reads checkIsVisible to decide whether to stop the banner.
    var checkIsVisible1 = true
    var checkIsVisible = true
    // Builds the page holders that initBanner hands to the XBanner.
    val holderCreator: BannerHolderCreator = BannerHolderCreator()
    private val colorList: ArrayList<Int> = ArrayList()
    private var isInit = true
    // Rows of the recommended video list. Page 1 replaces them and later pages append to them.
    // recyclerNormalAdapter was built from this list.
    var dataList: ArrayList<RecommedLiveBean> = ArrayList()
    // True while the page is scrolled no further than the header height. It flips at
    // MyApp.screenWidth * 9 / 16 pixels and gates the colour events, clickPage and initBanner's
    // colour listener.
    private var isInTop = true
    // Lets onResume load and show the ad popup only on the first resume of this fragment instance.
    private var isShowAd = true
    // Kept so that onDestroyView can remove the width listener from the view tree.
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the flag changes here. mFull then controls whether the list scroll listener keeps
        // feeding the play helper.
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    // Sets up the screen in a fixed order. The ViewModel comes first, because refreshData and the
    // section builders call it. initView then attaches the adapters and listeners before
    // refreshData and refreshHdjjData deliver data into them.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("tag1", "推荐里面onViewCreated")
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        pageName = "web2.1/index.html?herf=home"
        pageTitle = "推荐"

        initView()
        refreshData()
        refreshHdjjData()
        // Pull-to-refresh resets paging to page 1, empties the video rows and forgets the last
        // played row. It then reloads both groups of sections.
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            currentPage = 1
            dataList.clear()
            mLastPos = -1
            refreshData()
            refreshHdjjData()
        }

        // Offers the Wi-Fi settings only when the device is not on Wi-Fi and the stored WIFIFLAG
        // preference is exactly the text 1.
        if (!CommonUtil.isWifiConnected(context) && SPUtils.getInstance()
                .getString("WIFIFLAG") != null && SPUtils.getInstance()
                .getString("WIFIFLAG").equals("1")
        ) {
            initDialog()
        }
        // Banner widths are only known once the layout has been measured
        val listener = object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            // Runs on every window focus change, whether focus is gained or lost, and recomputes
            // all three thresholds. Example: jctj_banner 600 px and dfzc_banner 500 px give width1
            // 300 and width2 800. width3 adds the full jctj width, 15 dp and ytzq_banner.
            override fun onWindowFocusChanged(z: Boolean) {
                width1 = view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth / 2
                width2 = view.findViewById<LinearLayout>(R.id.dfzc_banner).measuredWidth +
                        view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth / 2
                width3 =
                    view.findViewById<LinearLayout>(R.id.dfzc_banner).measuredWidth +
                            view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth +
                            dp2px(15) +
                            view.findViewById<LinearLayout>(R.id.ytzq_banner).measuredWidth
            }
        }
        focusListener = listener
        // Registered on the view's tree observer; onDestroyView removes it again through
        // focusListener.
        view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
    }

    // The dialog's confirm button sends a bare intent with the PICK_WIFI_NETWORK action, so the
    // system chooses the screen that shows the Wi-Fi list.
    private fun initDialog() {
        val wifiDialog = WifiSettingDialog(requireActivity())
        wifiDialog.setOnAgreeClickListener {
            // 点击确定按钮后的操作
            val intent = Intent()
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK")
            startActivity(intent)
        }
        wifiDialog.show()

    }

    // Base-class hook. It acts only when isInTop is false, and then asks show_new_page_view to
    // apply its colour event again.
    override fun clickPage() {
        if (!isInTop) {
            view!!.findViewById<HomeNewPageView>(R.id.show_new_page_view)?.refreshColorEvent()
        }
    }


    //判断是否有单个直播
    //YES 更新ui
    //NO 恢复之前状态
    private fun singleData() {
        Log.e("HomeHomeNewNewFragment", "执行了单个直播")
        // The observable block fills this variable and the success callback reads it. The
        // callbacks compare the new live id with liveBeforeUrl before touching any view.
        var liveSingleListBean: HomeLiveSingleListBean? = null
        //判断是否有单个直播
        createObservable {
            liveSingleListBean = Real.fetchSingleLive()
        }.bind(this, {
            // No response: if a live was on screen (liveBeforeUrl non-empty), the id is cleared
            // and the panel falls back to the first-tab layout. If it was already empty, the panel
            // stays as the user arranged it.
            if (liveSingleListBean == null) {
                if (liveBeforeUrl.let { TextUtils.isEmpty(it) }.not()) {
                    liveBeforeUrl = ""
                    isLiveKb = false
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                }
            } else {
                val returnData = liveSingleListBean?.returnData
                // A response without data gets the same fallback, except that isLiveKb is cleared
                // even when no live was showing.
                if (returnData == null) {
                    isLiveKb = false
                    if (liveBeforeUrl.let { TextUtils.isEmpty(it) }.not()) {
                        liveBeforeUrl = ""
                        //直播
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()

                        //其他内容
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                    }
                } else {
                    isLiveKb = true
                    //有新的直播，刷新直播UI
                    var isNeedHide = false
                    // Only a live id that differs from the one on screen rebuilds the panel. An
                    // unchanged id leaves the current tab and the running player alone on every
                    // 30-second poll.
                    if (liveBeforeUrl != returnData[0].id) {
                        isNeedHide = true
                    }
                    if (isNeedHide) {
                        //直播
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setVisible()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()

                        //其他内容
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                        // initSingleLive stores the new id in liveBeforeUrl, so the next poll with
                        // the same id skips this branch.
                        initSingleLive(returnData)
                    }
                }

            }
            // On success the spinner closes with a 2000 ms delay; on error it closes immediately.
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }

    // Loads the themed sections and the featured live. Unlike singleData, it applies the live
    // panel layout on every call without checking liveBeforeUrl, so a pull-to-refresh resets the
    // tabs and rebuilds the player even when the live id has not changed.
    private fun refreshHdjjData() {
        var datalist: HdjjListBean? = null
        createObservable {
            datalist = Real.fetchHdjjBean()
        }.bind(
            this, {
                // The themed sections are built only when both the response and its returnData are
                // present. Otherwise the previous sections stay.
                if (datalist != null) {
                    val returnData = datalist?.returnData
                    if (returnData != null) {
                        initHdjjIcon(returnData)
                    }
                }
                requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh(
                    2000
                )
            }, {
                requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()

            })
        // The second load, for the featured live, sets the same cc_item and cc_live views as
        // singleData. The only difference is the missing id comparison.
        var liveSingleListBean: HomeLiveSingleListBean? = null
        createObservable {
            liveSingleListBean = Real.fetchSingleLive()
        }.bind(this, {
            // No response: the first tab opens, small tabs two and three show, and both live views
            // hide.
            if (liveSingleListBean == null) {
                isLiveKb = false
                requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
            } else {
                val returnData = liveSingleListBean?.returnData
                if (returnData == null) {
                    isLiveKb = false
                    //直播
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()

                    //其他内容
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                } else {
                    // A live is present: the large live view shows, the other large tabs hide, and
                    // initSingleLive rebuilds the player even if this id is already on screen.
                    isLiveKb = true
                    //有新的直播，刷新直播UI
                    //直播
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setVisible()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()

                    //其他内容
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    initSingleLive(returnData)
                }

            }
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }

    // Starts the loads for the home page sections and updates each view when its data arrives.
    private fun refreshData() {
        // The recommended list loads first, from currentPage as it stands. Each section below then
        // uses its own code string and its own captured result variable.
        initaddMoreList()
        var bannerData: BannerNewListBean? = null
        // Code 11 selects the top banner. The !! throws on a null service result instead of
        // storing null.
        createObservable { bannerData = RetrofitManager.instance.homeNewService.homenewnewbanner("11")!! }
            .bind(this, onSuccessWithNull = {
                if (bannerData == null) {
                    requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                        ?.setGone()
                } else {
                    // apply binds this to returnData, so the null test and initNewBanner see the
                    // list, not the whole response.
                    bannerData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                                ?.setGone()
                        } else {
                            requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                                ?.setVisible()
                            initNewBanner(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var iconData: BannerNewListBean? = null
        // Code 12 feeds the navigation icons in one_recyclerView, which hides when the response or
        // its list is missing.
        createObservable { iconData = RetrofitManager.instance.homeNewService.homenewneticon("12")!! }
            .bind(this, onSuccessWithNull = {
                if (iconData == null) {
                    requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                        ?.setGone()
                } else {
                    iconData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                                ?.setVisible()
                            initIcon(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var bxdwtData: BannerNewListBean? = null
        // Code 13 feeds two_recyclerView through initBxdwt, following the same show-or-hide
        // pattern.
        createObservable { bxdwtData = RetrofitManager.instance.homeNewService.homenewbxdwt("13")!! }
            .bind(this, onSuccessWithNull = {
                if (bxdwtData == null) {
                    requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                        ?.setGone()
                } else {
                    bxdwtData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                                ?.setVisible()
                            initBxdwt(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sfData: BannerNewListBean? = null
        // Code 14. Unlike the other sections, success here does not close the refresh spinner. The
        // count labels show the full size while at most eight items are displayed. Example: 11
        // items set both totals to 11, and initSfList gets the first 8.
        createObservable { sfData = RetrofitManager.instance.homeNewService.homenewsf("14")!! }
            .bind(this, onSuccessWithNull = {
                val size = sfData?.returnData?.size ?: 0
                when {
                    size > 8 -> {
                        requireView().findViewById<TextView>(R.id.index_total)?.text =
                            "${sfData?.returnData?.size}"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text =
                            "${sfData?.returnData?.size}"
                        initSfList(sfData?.returnData!!.take(8))
                    }
                    size > 0 -> {
                        requireView().findViewById<TextView>(R.id.index_total)?.text =
                            "${sfData?.returnData?.size}"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text =
                            "${sfData?.returnData?.size}"
                        initSfList(sfData?.returnData!!)
                    }
                    else -> {
                        // An empty or missing list sets all three labels to 0 and keeps the grid's
                        // previous items.
                        requireView().findViewById<TextView>(R.id.index_total)?.text = "0"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text = "0"
                        requireView().findViewById<TextView>(R.id.index_index)?.text = "0"
                    }
                }
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var dfzcData: BannerNewListBean? = null
        // Code 15 feeds four_recyclerView through initDfzc, which ignores an empty list.
        createObservable { dfzcData = RetrofitManager.instance.homeNewService.homenewdfzc("15")!! }
            .bind(this, onSuccessWithNull = {
                if (dfzcData == null) {
                    requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                        ?.setGone()
                } else {
                    dfzcData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                                ?.setVisible()
                            initDfzc(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var rdzxData: RdzxNewListBean? = null
        // Code 16. Only the first five news entries go to the page view. A shorter list is passed
        // whole, because take does not pad.
        createObservable { rdzxData = RetrofitManager.instance.homeNewService.homenewrdzx("16")!! }
            .bind(this, onSuccessWithNull = {
                if (rdzxData == null) {
                    requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                        ?.setGone()
                } else {
                    if (rdzxData?.returnData == null) {
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setGone()
                    } else {
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setVisible()
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setList(rdzxData?.returnData?.take(5))
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var dfyzqData: BannerNewListBean? = null
        // Code 17 never hides anything. A null list keeps whatever show_dfy_address already shows.
        createObservable { dfyzqData = RetrofitManager.instance.homeNewService.homenewdfy("17")!! }
            .bind(this, onSuccessWithNull = {
                dfyzqData?.returnData.apply {
                    if (this != null) {
                        requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                            ?.setList(this)
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sFBxdwtData: BannerNewListBean? = null
        // Codes 19, 20 and 18 feed the show_bxdwt, show_hzzq and show_dfzc buttons. Each button
        // takes its click target from the first entry of its list.
        createObservable { sFBxdwtData = RetrofitManager.instance.homeNewService.homenewfzzz("19")!! }
            .bind(this, onSuccessWithNull = {
                if (sFBxdwtData == null) {
                    requireView().findViewById<TextView>(R.id.show_bxdwt)?.setGone()
                } else {
                    sFBxdwtData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_bxdwt)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_bxdwt)?.setVisible()
                            initSfBxdwt(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sFHzzqData: BannerNewListBean? = null
        createObservable { sFHzzqData = RetrofitManager.instance.homeNewService.homenewhzzz("20")!! }
            .bind(this, onSuccessWithNull = {
                if (sFHzzqData == null) {
                    requireView().findViewById<TextView>(R.id.show_hzzq)?.setGone()
                } else {
                    sFHzzqData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_hzzq)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_hzzq)?.setVisible()
                            initSfHzzq(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sDfzcData: BannerNewListBean? = null
        createObservable { sDfzcData = RetrofitManager.instance.homeNewService.homenewfzdfz("18")!! }
            .bind(this, onSuccessWithNull = {
                if (sDfzcData == null) {
                    requireView().findViewById<TextView>(R.id.show_dfzc)?.setGone()
                } else {
                    sDfzcData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_dfzc)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_dfzc)?.setVisible()
                            initSfDfzc(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })
    }

    // Precondition: data holds at least one entry, and only data[0] is used. The method saves that
    // entry's id in liveBeforeUrl, pauses GSY playback, starts the live badge animation,
    // configures home_single_video, wires the clicks that open the detail page, and starts
    // playback 2000 ms later.
    private fun initSingleLive(data: List<HomeLiveSingle>){
        Log.e("HomeHomeNewNewFragment","赋值了单个直播")

        liveBeforeUrl = data[0].id!!

        val builder = GSYVideoOptionBuilder()

        // Pauses whatever GSY player is active before this one is configured.
        GSYVideoManager.onPause();

        requireView().findViewById<ImageView>(R.id.img_zzzb).let {
            // The badge's background must be an AnimationDrawable, otherwise the cast throws.
            val ad = it.background as AnimationDrawable
            ad.start()
        }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clipToOutline = true
        if (TextUtils.isEmpty(data[0].liveUrl)){
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.GONE
        }else{
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.VISIBLE
        }

        // The watermark shows only when watermarkPlace is exactly "1". A null or empty value hides
        // it.
        if (TextUtils.isEmpty(data[0].watermarkPlace) || !data[0].watermarkPlace.equals("1")){
            requireView().findViewById<ImageView>(R.id.show_live_wa).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.show_live_wa).visibility = View.VISIBLE
        }

        // The viewer count is shown as given, followed by the 人观看 suffix.
        requireView().findViewById<TextView>(R.id.show_live_gk_num).text = "${data[0].accessNum}人观看"
        requireView().findViewById<TextView>(R.id.show_live_title).text = data[0].resName

        // 直播
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).let{video ->
            video.loadCoverImage(data[0].poster, R.mipmap.icon_logo)

            val map = HashMap<String, String>()
            map["ee"] = "33"
            // No touch gestures, no cache, automatic rotation with landscape lock in full screen,
            // and tap-on-cover to play. The callbacks below control muting.
            builder.setIsTouchWiget(false)
                .setUrl(data[0].liveUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("RecyclerView2List")
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setThumbPlay(true)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // Inline playback starts muted. Playback that is already in full screen keeps
                    // its sound setting.
                    override fun onPrepared(url: String, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        if (!requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).isIfCurrentIsFullscreen){
                            GSYVideoManager.instance().isNeedMute = true
                        }
                    }

                    // Leaving full screen turns the sound back on and hides the bottom control bar
                    // of the inline view.
                    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        GSYVideoManager.instance().isNeedMute = false

                        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).apply {
                            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
                        }
                    }

                    // Entering full screen turns the sound on, shows the bar and sets the title
                    // from the first callback argument, which must be a String.
                    override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        GSYVideoManager.instance().isNeedMute = false

                        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).apply {
                            currentPlayer.titleTextView.text = objects[0] as String
                            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
                        }
                    }
                })
                .build(video)

            // Gives the player view the live's id.
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).loadResId(data[0].id!!)
        }

        // Loads the comments for this live. Only a successful response that carries returnData
        // reaches the player view.
        mViewModel?.livePinglun(data[0].id!!) {
            if (it.isSuccess){
                if(it.data?.returnData != null){
                    requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).loadPinglunData(it.data?.returnData)
                }
            }
        }

        // The two colours passed to the comment buttons, read from the context's resources. The
        // context must still be attached, because of the !!.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clickFbpl(context?.resources!!.getColor(R.color.home_fbpl), context?.resources!!.getColor(R.color.home_no_bfpl))
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clickQbpl(context?.resources!!.getColor(R.color.home_fbpl), context?.resources!!.getColor(R.color.home_no_bfpl))

        // 全部评论
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickQbpl { }

        // 发表评论
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickFbpl { }

        // 弹幕
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnZdDmListener { _, _ -> }
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnZdDmNewListener { }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickSendDm { _ -> }
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).btn_pl_img.setOnClickListener { }

        // The overlay and the title both open the live's detail page through JumpUtil. Nothing
        // happens when the id is null.
        requireView().findViewById<View>(R.id.view_click).setOnClickListener {
            val resourceTypeDic = data[0].resourceTypeDic
            data[0].id?.let { id ->
                JumpUtil.startWebViewActivity(requireContext(), resourceTypeDic, id, categoryId = data[0].categoryId)
            }
        }

        // Replaces the player's default full-screen handler with resolveFullBtn.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).fullscreenButton.setOnClickListener {
            // 横屏展示
            resolveFullBtn(requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video))
        }

        // The bottom bar, title and back button are hidden for the inline view, and the start
        // button is shown.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.VISIBLE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).titleTextView.visibility = View.GONE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).backButton.visibility = View.GONE

        requireView().findViewById<TextView>(R.id.show_live_title).setOnClickListener {
            val resourceTypeDic = data[0].resourceTypeDic
            data[0].id?.let { id ->
                JumpUtil.startWebViewActivity(requireContext(), resourceTypeDic, id, categoryId = data[0].categoryId)
            }
        }

        // Handler() binds to the Looper of the thread that calls initSingleLive. startPlayLogic
        // runs 2000 ms after the setup above.
        Handler().postDelayed(Runnable {
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startPlayLogic()
        }, 2000)
    }

    /**
     * 全屏按钮事件
     */
    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        // Opens this player in a GSY full-screen window attached to the fragment's context.
        standardGSYVideoPlayer.startWindowFullscreen(this.context, true, true)
    }

    // Sets a new adapter on every load. The lifecycle observer ties the banner to
    // viewLifecycleOwner, and pages rotate every 6000 ms. A click uses publishAppUrl when it is
    // set; otherwise it opens the web view only when logicSourceId is present.
    private fun initNewBanner(list: List<BannerNewBean>) {
        requireView().findViewById<Banner<BannerNewBean, ImageNetAdapter>>(R.id.banner_view_pager)
            .setAdapter(ImageNetAdapter(list))
            .addBannerLifecycleObserver(viewLifecycleOwner)//添加生命周期观察者
            .setIndicator(RectangleIndicator(context))
            .setIndicatorWidth(10, 30)
            .setLoopTime(6 * 1000)
            .setIndicatorSelectedColor(Color.parseColor("#80202020"))
            .setIndicatorNormalColor(Color.parseColor("#80202020"))
            .setOnBannerListener(object : OnBannerListener<BannerNewBean> {

                override fun OnBannerClick(record: BannerNewBean, position: Int) {
                    val resType = record.resType
                    if (!TextUtils.isEmpty(record.publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(
                            requireContext(),
                            record.publishAppUrl
                        )
                    } else {
                        if (record.logicSourceId != null) {
                            JumpUtil.startWebViewActivity(
                                requireContext(),
                                resType,
                                record.logicSourceId!!,
                                record.detailId,
                                record.categoryId,
                                record.topicAppUrl
                            )
                        }
                    }
                }
            })
    }

    /**
     * 获取正常的视图宽度
     */
    private fun getNormalWidth() = resources.getDimensionPixelOffset(R.dimen.dp_4)

    // Each tap reads list[0], so the list must not be empty. Routing: a non-empty publishAppUrl
    // wins; otherwise, when logicSourceId is set, the detail page opens with its detailId,
    // categoryId and topicAppUrl.
    private fun initSfDfzc(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_dfzc)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    // The same routing as initSfDfzc, for the show_hzzq button, with the list captured when the
    // code-20 response arrives.
    private fun initSfHzzq(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_hzzq)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    // The same routing as initSfDfzc, for the show_bxdwt button, with the list captured when the
    // code-19 response arrives.
    private fun initSfBxdwt(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_bxdwt)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    /**
     * The list, bottom bar and footer text are only updated when the response succeeds and carries
     * data. A failed response dismisses the progress dialog and, after a load-more tap, steps the
     * page back and shows the bottom bar again so the tap can be repeated.
     */
    private fun initaddMoreList() {
        mViewModel?.getJcjjList(currentPage.toString()) {
            // On success the progress dialog closes first. A null body changes nothing except the
            // spinner.
            if (it.isSuccess()) {
                dismissProgress()
                // 检测数据是否为列表时候是否为空
                if (it.data != null) {
                    if (it.data?.returnData == null) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            ?.setGone()
                    } else {
                        if (it.data!!.returnData == null) {
                            requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                                .setGone()
                        } else {
                            // initData replaces or appends rows depending on currentPage, so
                            // currentPage must already point at the page this response belongs to.
                            initData(it.data!!.returnData!!)
                            requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                                .setVisible()
                            // pageNumber and pageSize are strings converted with toInt. Example:
                            // totalRow 25, page 2, size 10 gives 25 > 20, so the label stays 加载更多.
                            // At page 3, 25 > 30 fails and the end text shows, and the load-more
                            // click ignores that text.
                            if (it.data!!.totalRow!! > ((it.data!!.pageNumber!!.toInt()) * it.data!!.pageSize!!.toInt())) {
                                // 如果有下次分页
                                requireView().findViewById<TextView>(R.id.buttom_more).text = "加载更多"
                            } else {
                                requireView().findViewById<TextView>(R.id.buttom_more).text =
                                    "你已经看到我的底线了"
                            }
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                                ?.setVisible()
                        }

                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishRefresh(2000)
            } else {
                dismissProgress()
                if (currentPage > 1) {
                    currentPage--
                    requireView().findViewById<LinearLayout>(R.id.show_ll_bottom).setVisible()
                }
            }
        }
    }

    // 活动部分
    private fun initHdjjIcon(list: List<HdjjDetail>) {
        // All activity sections go through the themeConfig-based builder.
        initNewHdjjNewView(list)
    }

    /**
     * 主页互动建设
     */
    private fun initNewHdjjNewView(list: List<HdjjDetail>) {
        // Handles the first four entries by position and ignores any later ones. A null
        // themeConfig is a non-local return from the whole method, because forEachIndexed is
        // inline, so the following sections stay unfilled. themeConfig positions: 0 title colour,
        // 1 background image, 2 the value passed to getHdjjList, 3 small background (used only by
        // the fourth section).
        list.forEachIndexed { pos,item->
            Log.e("categoryName", item.categoryName!!)
            when (pos) {
                0 -> {
                    // current page and page count, used by the "change" button
                    var page = 1
                    var totalPage = 1
                    Log.e("taglist", "11111111111111")
                    if (item.themeConfig == null) {
                        return
                    }
                    // totalPage comes from each response and falls back to the previous value when
                    // absent. The list replaces slot 0's items.
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage ?: totalPage
                        hdjjRvAdapterOne.setList(it.list)
                    }
                    // Names longer than 12 characters are split over two lines. Example: a
                    // 15-character name puts 12 characters on show_txt_one_one and the last 3 on
                    // show_txt_one_two.
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_one_one.visibility = View.VISIBLE
                        view!!.show_txt_one_two.visibility = View.VISIBLE
                        view!!.show_txt_one_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_one_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_one_one.visibility = View.VISIBLE
                        view!!.show_txt_one_two.visibility = View.GONE
                        view!!.show_txt_one_one.text = item.categoryName
                    }
                    view!!.show_hdjj_title_one.text = item.categoryName
                    // Color.parseColor throws IllegalArgumentException on a null or malformed
                    // colour string.
                    view!!.show_hdjj_title_one.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_one,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    // More button: accounts flagged by userReturnOther get a message; visitor
                    // sessions get a prompt that clears the visitor flag and opens the login
                    // screen; all others open the full list activity for this item.
                    view!!.show_more.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(
                                            Intent(
                                                context,
                                                RegistActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "type",
                                                    "Login"
                                                )
                                            })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                HdjjMoreListActivity.start(item!!,requireContext())
                            }
                        }
                    }
                    view!!.show_change.setOnClickListener {
                        // Cycles through the pages. With totalPage 3, taps go 1, 2, 3, 1. The
                        // request uses the page value after this step.
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage ?: totalPage
                            hdjjRvAdapterOne.setList(it.list)
                        }
                    }
                }

                // Slot 1 follows slot 0's wiring. Here the themeConfig check comes before the
                // paging locals are declared.
                1 -> {
                    if (item.themeConfig == null) {
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_two_one.visibility = View.VISIBLE
                        view!!.show_txt_two_two.visibility = View.VISIBLE
                        view!!.show_txt_two_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_two_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_two_one.visibility = View.VISIBLE
                        view!!.show_txt_two_two.visibility = View.GONE
                        view!!.show_txt_two_one.text = item.categoryName
                    }
                    // Fills slot 1 through hdjjRvAdapterTwo. totalPage is updated from the
                    // response in the same way.
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage ?: totalPage
                        hdjjRvAdapterTwo.setList(it.list)
                    }
                    view!!.show_hdjj_title_two.text = item.categoryName
                    view!!.show_hdjj_title_two.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_two,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_two.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(
                                            Intent(
                                                context,
                                                RegistActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "type",
                                                    "Login"
                                                )
                                            })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_two.setOnClickListener {
                        // The same wrap-around paging as slot 0, replacing slot 1's list.
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage ?: totalPage
                            hdjjRvAdapterTwo.setList(it.list)
                        }
                    }
                }

                // Slot 2 follows the same wiring, with the views named three and
                // hdjjRvAdapterThree.
                2 -> {
                    if (item.themeConfig == null) {
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_three_one.visibility = View.VISIBLE
                        view!!.show_txt_three_two.visibility = View.VISIBLE
                        view!!.show_txt_three_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_three_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_three_one.visibility = View.VISIBLE
                        view!!.show_txt_three_two.visibility = View.GONE
                        view!!.show_txt_three_one.text = item.categoryName
                    }

                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage ?: totalPage
                        hdjjRvAdapterThree.setList(it.list)
                    }
                    view!!.show_hdjj_title_three.text = item.categoryName
                    view!!.show_hdjj_title_three.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_three,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_three.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(Intent(context, RegistActivity::class.java).apply {
                                            putExtra("type","Login")
                                        })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_three.setOnClickListener {
                        // Wraps back to page 1 after totalPage, as in the other slots.
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage ?: totalPage
                            hdjjRvAdapterThree.setList(it.list)
                        }
                    }
                }
                // Slot 3 is the only one that also loads themeConfig[3] into img_small_bg_four, so
                // that entry must exist for the fourth section.
                3 -> {
                    if (item.themeConfig == null) {
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(3)?.value,
                        view!!.img_small_bg_four,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_four_one.visibility = View.VISIBLE
                        view!!.show_txt_four_two.visibility = View.VISIBLE
                        view!!.show_txt_four_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_four_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_four_one.visibility = View.VISIBLE
                        view!!.show_txt_four_two.visibility = View.GONE
                        view!!.show_txt_four_one.text = item.categoryName
                    }
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage ?: totalPage
                        hdjjRvAdapterFour.setList(it.list)
                    }

                    view!!.show_hdjj_title_four.text = item.categoryName
                    view!!.show_hdjj_title_four.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_four,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_four.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(Intent(context, RegistActivity::class.java).apply {
                                            putExtra("type","Login")
                                        })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {

                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_four.setOnClickListener {
                        // Wrap-around paging for slot 3, as in the other slots.
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage ?: totalPage
                            hdjjRvAdapterFour.setList(it.list)
                        }
                    }
                }
            }
        }
    }

    // Builder for HdjjBean groups. Each of the first four groups takes its small background, title
    // colour and image from contain[0].themeConfig, loads page 1 through findHdjjList and wires 更多
    // and 换一批. Here 换一批 only counts up with no upper bound.
    private fun initHdjjNewView(hdjjData:List<HdjjBean>) {
        hdjjData.forEachIndexed { index, data ->
            if (index == 0){
                var page = 1
                var changePage = 1
                // contain[0].themeConfig[3] becomes the small background image of this group.
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    // The callback reads hdjjList after the block has set it. changePage is still
                    // 1 for this first load.
                    showHdjjList(0, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_one).text = data.categoryName

                requireView().findViewById<TextView>(R.id.show_hdjj_title_one).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_one), R.drawable.place_holder,true, 10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more).setOnClickListener {
                    // used selects the focus-list page for this category. Otherwise a fixed web
                    // page opens, with its own title.
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/activity_list.html",title = "活动")
                    }
                }

                // page and changePage are closure locals, one pair per group, shared by the first
                // load and this button. Each tap requests the next page, for example 2, then 3.
                requireView().findViewById<LinearLayout>(R.id.show_change).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(0, data.categoryId, page)
                }

            }else if(index == 1){
                // Second group, slot 1, wired the same way with its own page counter.
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_two) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(1, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_two).text = data.categoryName

                requireView().findViewById<TextView>(R.id.show_hdjj_title_two).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_two), R.drawable.place_holder,true,10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_two).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/book_list.html",title = "学习")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_two).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(1, data.categoryId, page)
                }
            }else if(index == 2){
                // Third group, slot 2, wired the same way.
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_three) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(2, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_three).text = data.categoryName
                requireView().findViewById<TextView>(R.id.show_hdjj_title_three).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_three), R.drawable.place_holder, true,10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_three).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/policy_list.html",title = "政策资讯")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_three).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(2, data.categoryId, page)
                }
            }else if(index == 3){
                // Fourth group, slot 3, wired the same way.
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_four) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(3, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_four).text = data.categoryName
                requireView().findViewById<TextView>(R.id.show_hdjj_title_four).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_four), R.drawable.place_holder, true, 10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_four).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/about_us",title = "公司简介")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_four).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(3, data.categoryId, page)
                }
            }
        }
    }

    /**
     * 打开专栏列表页面
     */
    fun startWebViewXhdQwhdkActivity(context: Context,type:String?,title:String?){
        val url: String
        // Both branches build the same relative path. HttpUrls.getH5Page turns it into the page
        // address, and type and title go into its query as given.
        url = if (HttpUrls.isDebug()) {
            "web2.1/focus-list.html?publishColumnDic=${type}&columnTitle=${title}"
        } else {
            "web2.1/focus-list.html?publishColumnDic=${type}&columnTitle=${title}"
        }
        WebViewActivity.startWebViewActivity(context, HttpUrls.getH5Page(url), "详情", showShare = false)
    }

    /**
     * 地方之窗
     */
    private fun initDfzc(list: List<BannerNewBean>?) {
        // A null or empty list returns before the clear, so the previous rows stay. The adapter
        // null test is always true for this val.
        if(list.isNullOrEmpty()) return
        listDataFour.clear()
        listDataFour.addAll(list)
        if(listAdaptFour != null) listAdaptFour?.notifyDataSetChanged()
    }

    /**
     * V 合作专区
     */
    private fun initVHzzq(list: List<BannerNewBean>?) {
        // The same keep-on-empty rule, for recyclerView_ytzq_list.
        if(list.isNullOrEmpty()) return
        listVDataThree.clear()
        listVDataThree.addAll(list)
        if(listVAdaptThree != null) listVAdaptThree?.notifyDataSetChanged()
    }

    /**
     * 合作专区
     */
    internal fun initHzzq(list: List<BannerNewBean>?) {
        // The same keep-on-empty rule, for the three_recyclerView grid that initSfList also fills.
        if(list.isNullOrEmpty()) return
        listDataThree.clear()
        listDataThree.addAll(list)
        if(listAdaptThree != null) listAdaptThree?.notifyDataSetChanged()
    }

    /**
     * 合作专区（第四部分）
     */
    private fun initFourHzzq(list: List<BannerNewBean>?) {
        // The same keep-on-empty rule, for the four_dfzq_recyclerView grid.
        if(list.isNullOrEmpty()) return
        listFourDataThree.clear()
        listFourDataThree.addAll(list)
        if(listAdaptfour != null) listAdaptfour?.notifyDataSetChanged()
    }

    private fun initBxdwt(list: List<BannerNewBean>?) {
        // Fills two_recyclerView only when the list has items.
        if (!list.isNullOrEmpty()) {
            listDataTwo.clear()
            listDataTwo.addAll(list)
            listAdaptTwo.notifyDataSetChanged()
        }
    }

    private fun initIcon(list: List<BannerNewBean>?) {
        // Fills the navigation icons only when the list has items. An empty result keeps the old
        // icons.
        if (!list.isNullOrEmpty()) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
        }
    }

    // XBanner header. A click uses publishAppUrl when set, otherwise logicSourceId. isInTop is
    // read once, when this method runs: at the top, page scrolls post poster colours; otherwise -1
    // is posted at once.
    private fun initBanner(homeBanner: List<XBannerBean>) {
        //头部广告
        requireView().findViewById<XBanner>(R.id.banner)
            .setBannerData(homeBanner, holderCreator)
        requireView().findViewById<XBanner>(R.id.banner)
            .setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, p1: Any?, p2: View?, position: Int) {
                    // position indexes homeBanner directly, so the banner's pages must be in the
                    // same order as this list.
                    val displayLocation = homeBanner[position].resType
                    if (!TextUtils.isEmpty(homeBanner[position].publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(
                            requireContext(),
                            homeBanner[position].publishAppUrl
                        )
                        return
                    }
                    homeBanner[position].logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(), displayLocation,
                            it, homeBanner[position].detailId, null,
                            homeBanner[position].topicAppUrl//专题的跳转链接
                        )
                    }
                }
            })
        if (isInTop) {
            requireView().findViewById<XBanner>(R.id.banner)
                .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // onPageScrolled fires many times per swipe. Comparing with positionUp
                        // limits the poster load to once per new page.
                        if (positionUp == position)
                            return
                        // Glide loads the poster as a Bitmap and caches every version on disk, so
                        // swiping back to a page reuses the file.
                        Glide.with(requireActivity()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .load(homeBanner[position].poster)
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val colorToRoot =
                                        PaletteUtils.getColorToRoot(
                                            requireContext(),
                                            resource
                                        )
                                    // -1 from PaletteUtils counts as no colour, and nothing is
                                    // posted. Any other value goes out on home_home_color.
                                    if (colorToRoot == -1) {
                                        return
                                    } else {
                                        Log.e("tag", "onResourceReady: $colorToRoot")
                                    }
                                    LiveEventBus
                                        .get<Any>("home_home_color")
                                        .post(Home_Home_Color(colorToRoot))
                                }
                            })
                        Log.i("onPageScrolled=", "" + position.toString())
                        // Updated after the load is queued, so the remaining frames of the same
                        // swipe return early.
                        positionUp = position
                    }

                    override fun onPageSelected(p0: Int) {
                        Log.i("onPageSelected=", "" + p0.toString())
                    }

                    override fun onPageScrollStateChanged(p0: Int) {
                        Log.i("onPageScrollStateChanged=", "" + p0.toString())
                    }
                })
        }else{//已经滑动过后，直接改变颜色
            // Colour -1 is the same value the page scroll listener posts when the page leaves the
            // top.
            LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(-1))
        }
    }

    /**
     * 初始化滑动切换的广告位
     */
    private fun initChList() {
        //点击时监听
        requireView().findViewById<ImageView>(R.id.img_jctj).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Taps do nothing while the scroll listener is repainting the icons.
                if(tagFlag)
                    return
                // Selecting a tab sets its selected icon and resets the other two to their plain
                // icons.
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_selec_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_ytzq);
                //scrollview移动对应位置
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(0,0)
            }
        })
        //点击时监听
        requireView().findViewById<ImageView>(R.id.img_yxzq).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(tagFlag)
                    return
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                // Scrolls to ytzq_banner's left edge. That edge is only known after layout.
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).smoothScrollTo(requireView().findViewById<LinearLayout>(R.id.ytzq_banner).left,0)
            }
        })
        requireView().findViewById<ImageView>(R.id.img_dfzq).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(tagFlag)
                    return
                requireView().findViewById<ImageView>(R.id.img_jctj).background =
                    resources.getDrawable(R.mipmap.icon_home_jctj);
                requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                    resources.getDrawable(R.mipmap.icon_home_select_dfzc);
                requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                    resources.getDrawable(R.mipmap.icon_home_ytzq)
                // Stops 15 dp before dfzc_banner, the same gap that width3 counts.
                requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).smoothScrollTo(requireView().findViewById<LinearLayout>(R.id.dfzc_banner).left -
                        dp2px(15),0
                )
            }
        })
        //滑动时监听
        requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).setOnScrollChangeListener(object : View.OnScrollChangeListener{
            // Selects the tab for the current offset: below width1 the first, from width1 + 1 up
            // to width2 the second, otherwise the third. Example with width1 300 and width2 800:
            // scrollX 200 selects the first, 500 the second, 900 the third.
            override fun onScrollChange(
                v: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Set for the length of this callback, so the click handlers ignore taps while the
                // icons are being repainted.
                tagFlag = true
                if(scrollX<width1){//第一个无tab  第二个带有Tab的起点
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_selec_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_ytzq)
                }else if (width1+1 <=scrollX&& width2>scrollX){//最后一个有tab的起始点
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_select_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_ytzq)
                }else{
                    requireView().findViewById<ImageView>(R.id.img_jctj).background =
                        resources.getDrawable(R.mipmap.icon_home_jctj);
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background =
                        resources.getDrawable(R.mipmap.icon_home_dfzc);
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background =
                        resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                }
                tagFlag = false
            }
        })
    }

    // Wires the featured panel. It has three content tabs (cc_item_one, two, three), each with a
    // collapsed small version, plus the live view cc_live_bg and its small tab. Each tap expands
    // one view, collapses the others to their small tabs and pauses or starts GSY playback.
    // isLiveKb decides whether the live's small tab or the third small tab stays visible.
    private fun initHdjj() {
        // img_zzzb_img's background must be an AnimationDrawable. It starts once here and keeps
        // running.
        val leftChild = requireView().findViewById<ImageView>(R.id.img_zzzb_img).background
        (leftChild as AnimationDrawable).start()

        // Opening the live hides tab one and its small tab, shows small tabs two and three, and
        // resumes GSY playback.
        requireView().findViewById<ConstraintLayout>(R.id.cc_live_small).setOnClickListener {
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))
            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            GSYVideoManager.instance().start()

        }

        // Opening tab one pauses playback. With a live present the small live tab replaces the
        // third small tab. Without one, the third small tab shows and both live views hide.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_one).setOnClickListener {

            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

            setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

            GSYVideoManager.instance().pause()

            setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

            if (isLiveKb) {

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))

            } else {

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))

            }

        }

        // Opening tab two follows the same isLiveKb rule. Without a live, both other small tabs
        // show.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_two).setOnClickListener {
            setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))
            setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
            GSYVideoManager.instance().pause()
            if (isLiveKb) {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))

            } else {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))
                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            }
        }

        // Opening tab three pauses playback only when a live is present. In the other branch,
        // playback is left untouched.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_three)
            .setOnClickListener {
                setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_item_three))

                setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_three))

                if (isLiveKb) {
                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                    setGone(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                    setVisible(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
                    GSYVideoManager.instance().pause()
                } else {
                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                    setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                    setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
                }

            }

        // cc_item_small_four collapses tabs one and two and both live views. It expands nothing
        // and does not touch playback.
        requireView().findViewById<LinearLayout>(R.id.cc_item_small_four)
            .setOnClickListener {
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_one))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_one))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_item_two))

                setVisible(requireView().findViewById<LinearLayout>(R.id.cc_item_small_two))
                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_bg))

                setGone(requireView().findViewById<ConstraintLayout>(R.id.cc_live_small))
            }

    }

    // Must run after the view exists, because it uses synthetic view properties, and before the
    // first loads, because the adapters are attached here. Fills the panel, the video list and the
    // tab strip, then the scroll, load-more and list click handlers.
    private fun initView() {
        //初始化热门活动
        initHdjj()

        //初始化 云图展期 合作品牌商家
        initVideoNewList()

        //初始化 园区展区 展示场地 云图展期 看更多
        initChList()

        // The page scroll listener exists only from API 23. On older devices the colours, playback
        // and banner autoplay do not follow scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll_view.setOnScrollChangeListener(View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                //滑出区域变色
                if (scroll_view.scrollY > (MyApp.screenWidth * 9 / 16)) {
                    // Example: with screenWidth 1080 the threshold is 607 px (integer division).
                    // Crossing it posts -1 on the way down and -2 on the way back up, once per
                    // crossing, thanks to isInTop.
                    if (isInTop) {
                        LiveEventBus.get<Home_Home_Color>("home_home_color").post(Home_Home_Color(-1))
                        isInTop = false
                    }
                } else {
                    if (!isInTop) {
                        LiveEventBus.get<Home_Home_Color>("home_home_color").post(Home_Home_Color(-2))
                        show_new_page_view.refreshColorEvent()
                        isInTop = true
                    }
                }

                //关闭视频
                val context = requireContext()
                // Pauses GSY playback on every scroll step while cc_live_bg is off screen.
                val liveVisible =
                    ViewCheckUtils.checkIsVisible(context, cc_live_bg)!!
                if (!liveVisible) {
                    GSYVideoManager.onPause()
                }
                //播放视频 暂停视频
                if ((Math.abs(scrollY - oldScrollY)) > 50) {
                    //播放视频列表
                    checkIsVisible1 =
                        ViewCheckUtils.checkIsVisible(
                            requireContext(),
                            recyclerView
                        )!!

                    //如果item是第一次没显示出来 切换成完全显示  ture false成功切换切换一次false
                    if (checkIsVisible1 && isFirsrtShow) {
                        isFirsrtShow = false
                        isFirsrtNoShow = true
                        GSYVideoManager.onResume()
                    } else if (!checkIsVisible1 && isFirsrtNoShow) {
                        isFirsrtShow = true
                        isFirsrtNoShow = false
                        GSYVideoManager.onPause()
                    }

                    //检测banner
                    checkIsVisible =
                        ViewCheckUtils.checkIsVisible(
                            requireContext(),
                            banner
                        )!!
                    //如果item是第一次没显示出来 切换成完全显示  ture false成功切换切换一次false
                    if (checkIsVisible && isFirsrtShowBanner) {
                        isFirsrtShowBanner = false
                        isFirsrtNoShowBanner = true
                        //如果是没显示出来 到显示出来了
                        banner.startAutoPlay()
                    } else if (!checkIsVisible && isFirsrtNoShowBanner) {
                        isFirsrtShowBanner = true
                        isFirsrtNoShowBanner = false
                        banner.stopAutoPlay()
                    }
                }
                // The video list is as tall as its rows inside this scroll view and never scrolls
                // itself, so the page's moves hand it the idle state: the helper starts the item in
                // the play band once the page has rested for its delay (each move restarts it).
                scrollCalculatorHelper?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)

            })

        }

        //加载更多
        buttom_more.setOnClickListener {
            // Acts only while the label reads 加载更多. The bottom bar stays hidden until
            // initaddMoreList's callback shows it again, or restores it after a failure.
            if (buttom_more.text == "加载更多") {
                showProgress()
                show_ll_bottom.setGone()

                currentPage++
                //初始化 园区展区 展示场地 云图展期 看更多
                initaddMoreList()
            }
        }

        //热门活动 布局管理器
        recyler_view_ll_one.layoutManager =
            AutoHeightLayoutManager(requireContext())
        // Each themed section gets a self-sizing layout manager, its own adapter and its own item
        // spacing.
        recyler_view_ll_one.adapter = hdjjAdapter
        recyler_view_ll_one.addItemDecoration(ItemDecorationInitView3())

        // Item taps use the common routing: a non-empty publishAppUrl first, otherwise
        // logicSourceId with detailId, categoryId and topicAppUrl. Nothing happens when both are
        // missing.
        hdjjAdapter.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        //热门活动 布局管理器
        recyler_view_ll_two.layoutManager =
            AutoHeightLayoutManager(requireContext())
        recyler_view_ll_two.adapter = hdjjAdapter1
        recyler_view_ll_two.addItemDecoration(ItemDecorationInitView5())

        // The same routing for the second section's items.
        hdjjAdapter1.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        //热门活动 布局管理器
        recyler_view_ll_three.layoutManager =
            AutoHeightLayoutManager(requireContext())
        recyler_view_ll_three.adapter = hdjjAdapter2
        recyler_view_ll_three.addItemDecoration(ItemDecorationInitView7())

        // The same routing for the third section's items.
        hdjjAdapter2.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        //热门活动 布局管理器
        recyler_view_ll_four.layoutManager =
            AutoHeightLayoutManager(requireContext())
        recyler_view_ll_four.adapter = hdjjAdapter3
        recyler_view_ll_four.addItemDecoration(ItemDecorationInitView9())

        // The same routing for the fourth section's items.
        hdjjAdapter3.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        // Starts XBanner autoplay every 5000 ms. The page scroll listener stops and restarts it as
        // the banner leaves and enters the screen.
        banner.startAutoPlay()//banner自动播放
        banner.setAutoPlayAble(true)
        banner.setAutoPlayTime(5000)//banner的自动播放间隔时间

        banner.setOnClickListener {
            ToastUtils.showShort("点击了" + positionUp)
        }
        //云端首页 导航栏
        one_recyclerView.layoutManager =
            AutoHeightLayoutManager(requireContext())
        one_recyclerView.adapter = listAdapt

        // 获取要显示的横向滚动距离
        one_recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Moves main_line along rl_indicator in proportion to the horizontal scroll. Example:
            // range 2000, extent 1000, offset 500 gives 0.5. With rl_indicator 200 px and
            // main_line 60 px, the line moves 70 px.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 1.水平滚动距离scrollY
                val scrollY = recyclerView.computeHorizontalScrollOffset()
                // 2.水平滚动的可视范围
                val computeHorizontalScrollExtent =
                    recyclerView.computeHorizontalScrollExtent()
                // 3.水平滚动的范围
                val computeHorizontalScrollRange =
                    recyclerView.computeHorizontalScrollRange()

                var computeHorizontalScrollRange2 = computeHorizontalScrollRange

                // A negative range is treated as 0. show then stays 0 because the range does not
                // exceed the extent.
                if (computeHorizontalScrollRange < 0) {
                    computeHorizontalScrollRange2 = 0
                }

                // 第二步，让红色横线滚动，计算红色竖线滚动距离 = 能滚动的距离 * (竖向滚动偏移距离 / 能竖向滚动的范围距离)
                val show =
                    if (computeHorizontalScrollRange2 > computeHorizontalScrollExtent) (scrollY * 1.0 / (computeHorizontalScrollRange2 - computeHorizontalScrollExtent)).toFloat() else 0f
                main_line.translationX = ((rl_indicator.width - main_line.width) * show)

            }
        })

        listAdapt.setItemClick { _, item ->
            val resType = item.resType
            // This item opens the external app's MainActivity as a new task when the package is
            // installed. Otherwise it opens that package's app-store page.
            if (item.name.equals("云端美育")) {
                val packageNames = {
                    val componentName = ComponentName(
                        appPackageName,
                        "com.iartschool.gart.android.MainActivity"
                    )
                    val intent = Intent()
                    intent.putExtra("test", "你好 ，MainActivity")
                    intent.component = componentName
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    println(getTAG() + "跳转 app")
                }
                if (isInstalledApp(requireContext())) {
                    packageNames()
                } else {
                    goToMarket(requireContext())
                }

            } else if (item.name.equals("全民艺课")) {
                //小程序
                if (MainActivity.mWxApi!!.isWXAppInstalled) {
                    val api =
                        WXAPIFactory.createWXAPI(
                            context,
                            "YOUR_WX_APP_ID"
                        )
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始ID
                    req.miniprogramType =
                        WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    // 可选打开 开发版，体验版和正式版
                    api.sendReq(req)
                } else {
                    ToastUtils.showShort("未安装微信")
                }
            } else {
                // All other items use the common routing.
                if (!TextUtils.isEmpty(item.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                    return@setItemClick
                }
                //区分点击那个item跳转不同页面,
                val id = item.logicSourceId
                if (id != null) {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resType,
                        id,
                        item.detailId,
                        item.categoryId,
                        item.topicAppUrl
                    )
                }

            }
        }

        one_recyclerView.addItemDecoration(ItemDecorationInitView14())

        //展厅展馆 布局管理器
        two_recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // Vertical list with its own spacing. Taps follow the common routing.
        two_recyclerView.adapter = listAdaptTwo
        two_recyclerView.addItemDecoration(ItemDecorationInitView15())

        listAdaptTwo.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        //云图展期 布局管理器
        recyclerView_ytzq_list.layoutManager =
            LinearLayoutManager(requireContext())
        recyclerView_ytzq_list.adapter = listVAdaptThree
        recyclerView_ytzq_list.addItemDecoration(ItemDecorationInitView17())

        listVAdaptThree.setItemClick { _, item ->
            val resType = item.resType

            // A publishAppUrl of 无 or 暂无 opens the HomeCjzPopWindow popup instead of the routing
            // below.
            if (!TextUtils.isEmpty(item.publishAppUrl) && (item.publishAppUrl.equals(
                    "无"
                ) || item.publishAppUrl.equals(
                    "暂无"
                ))
            ) {
                //弹框

                CjzDialog()

                return@setItemClick
            }

            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

        //园区展区 布局管理器
        three_recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 3)
        // Three-column grid for the code-14 items. The two-column grid below holds
        // listFourDataThree.
        three_recyclerView.adapter = listAdaptThree

        //合作品牌商家 布局管理器
        four_dfzq_recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2)
        four_dfzq_recyclerView.adapter = listAdaptfour
        three_recyclerView.addItemDecoration(ItemDecorationInitView19())

        listAdaptfour.setItemClick { _, item ->
            val resType = item.resType

            // The same popup rule as recyclerView_ytzq_list, then the common routing.
            if (!TextUtils.isEmpty(item.publishAppUrl) && (item.publishAppUrl.equals(
                    "无"
                ) || item.publishAppUrl.equals(
                    "暂无"
                ))
            ) {
                //弹框
                CjzDialog()
                return@setItemClick
            }

            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }

        }

        listAdaptThree.setItemClick { _, item ->
            val resType = item.resType

            if (!TextUtils.isEmpty(item.publishAppUrl) && item.publishAppUrl.equals("无") || item.publishAppUrl.equals(
                    "暂无"
                )
            ) {
                //弹框

                CjzDialog()

                return@setItemClick
            }

            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }

        }

        //展示场地 布局管理器
        four_recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // four_recyclerView shows the code-15 rows filled by initDfzc.
        four_recyclerView.adapter = listAdaptFour
        four_recyclerView.addItemDecoration(ItemDecorationInitView22())

        listAdaptFour.setItemClick { _, item ->
            val resType = item.resType

            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            if (id != null) {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    resType,
                    id,
                    item.detailId,
                    item.categoryId,
                    item.topicAppUrl
                )

            }
        }

    }

    // Scrolls the tab strip to the section for currentTagIndex (1 the start, 2 dfzc minus 15 dp, 3
    // ytzq) and selects its icon. It acts only while tagFlag is set and only once per index
    // change. Example with tagFlag set: indices 2, 2, 3 act on the first 2 and on the 3.
    private fun refreshContent2NavigationFlag(currentTagIndex: Int) {
        if (lastTagIndex != currentTagIndex) {
            // 当 tagIndex 变换了 则 解开 上一次操作锁
            content2NavigateFlagInnerLock = false
        }

        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true
            if (tagFlag) {
                if (currentTagIndex == 2) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo((requireView().findViewById<LinearLayout>(R.id.dfzc_banner).left - dp2px(15)), 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_select_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_ytzq)
                }
                else if (currentTagIndex == 3) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(requireView().findViewById<LinearLayout>(R.id.ytzq_banner).left, 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                }
                else if (currentTagIndex == 1) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(0, 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_selec_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_ytzq)
                }
            }
        }
        // Always recorded, even when the lock blocked the move, so the next different index
        // unlocks it.
        lastTagIndex = currentTagIndex
    }

    private fun initVideoNewList() {

        // The play band is centred on the screen, 180 dp above and below. Example: a 2000 px
        // screen at 3x density gives 540 px each way, so the band is 460 to 1540.
        val top: Int = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(
            requireContext(),
            180f
        )
        val bottom: Int = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(
            requireContext(),
            180f
        )
        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.video_item_player, top, bottom)

        recyclerNormalAdapter = RecyclerNormalAdapter(requireContext(), dataList)

        linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerNormalAdapter

        // Row taps use the common routing, reading the resource type from resourceTypeDic.
        recyclerNormalAdapter!!.setOnItemLLChildClickListener(RecyclerNormalAdapter.OnItemLLChildClickListener { i, bean ->
            val resourceTypeDic = bean.resourceTypeDic
            if (!TextUtils.isEmpty(bean.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), bean.publishAppUrl)
            } else {
                bean.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resourceTypeDic,
                        it,
                        bean.detailId,
                        bean.categoryId,
                        topicAppUrl = bean.topicAppUrl
                    )
                }
            }

        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                var firstVisibleItem: Int = 0
                var lastVisibleItem: Int = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The helper sees the state first. onScroll then gets the visible range, but
                    // not in landscape, where mFull skips it.
                    scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)

                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    if (!mFull) {
                        scrollCalculatorHelper!!.onScroll(
                            recyclerView, firstVisibleItem, lastVisibleItem,
                            lastVisibleItem - firstVisibleItem
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
    }

    // Alternative list setup on recyclerView, using mVideos and the shared mVideoView. A row that
    // detaches releases the player if the player sits in it, and an idle scroll starts the first
    // fully visible row.
    private fun initVideoList() {

        initVideoView()
        mLinearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            mLinearLayoutManager
        mAdapter1 = VideoRecyclerViewAdapter(mVideos, context)
        mAdapter1!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(i: Int) {
                startPlay(i)
            }
        })
        mAdapter1!!.setOnItemLLChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(i: Int) {
                // Taps use publishAppUrl when set, otherwise logicSourceId. logicSourceId is also
                // passed in the detailId position.
                val resourceTypeDic = mVideos[i]?.resourceTypeDic
                if (!TextUtils.isEmpty(mVideos[i]?.publishAppUrl)) {
                    requireContext().let { it1 ->
                        JumpUtil.srartResTypeEmptyDetail(
                            it1,
                            mVideos[i]?.publishAppUrl
                        )
                    }
                } else {
                    if (mVideos[i] != null) {
                        mVideos[i]?.logicSourceId?.let { logicSourceId ->
                            requireContext().let {
                                JumpUtil.startWebViewActivity(
                                    it, resourceTypeDic, logicSourceId,
                                    mVideos[i]?.logicSourceId, topicAppUrl = mVideos[i]?.topicAppUrl
                                )
                            }
                        }
                    }
                }

            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter1

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnChildAttachStateChangeListener(object : androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                view.findViewById<FrameLayout>(R.id.player_container).run {
                    val child = getChildAt(0)
                    // In full screen the player is kept even when its row scrolls away.
                    if (child != null && child == mVideoView && !mVideoView!!.isFullScreen) {
                        releaseVideoView()
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle: start the first fully visible row, then resume the player. Any movement
                // pauses it.
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                    reuseBf()
                    Log.i("bofang1", "1111111111111")
                } else {
                    Log.i("bofang1", "22222222222222")
                    pauseBf()
                }
            }

            // Starts playback of the first item whose player container is fully visible
            private fun autoPlayVideo(view: androidx.recyclerview.widget.RecyclerView?) {
                if (view == null){
                    return
                }
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i) ?: continue
                    // Each row view's tag must hold its VideoHolder, otherwise the cast throws.
                    val holder = child.tag as VideoRecyclerViewAdapter.VideoHolder
                    val rect = Rect()
                    holder.mPlayerContainer.getLocalVisibleRect(rect)
                    val height: Int = holder.mPlayerContainer.height
                    // Fully visible means the visible rectangle spans the whole container.
                    // Example: top 0 and bottom 400 for a 400 px container.
                    if (rect.top == 0 && rect.bottom == height) {
                        startPlay(holder.mPosition)
                        return
                    }
                }
            }
        })
    }

    private fun initData(list: List<RecommedLiveBean>) {
        // Page 1 replaces and later pages append. Example with 10 rows per page: after page 2,
        // dataList holds 20.
        if (currentPage == 1) {
            dataList.clear()
        }
        dataList.addAll(list)
        recyclerNormalAdapter?.notifyDataSetChanged()
        // Once the first page is laid out, the item already in the play band starts, as on a rest.
        if (currentPage == 1) recyclerView.post { scrollCalculatorHelper?.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_home_new_new
    }

    override fun onResume() {
        super.onResume()
        // timer is in seconds (default 600), and timerBd is the last pause or resume time in
        // milliseconds.
        val timerData = SPUtils.getInstance().getInt("timer", 600)
        val timerDbData = SPUtils.getInstance().getLong("timerBd", System.currentTimeMillis() + 1000 * 60L)
        // Example: timer 600 s, paused at t and resumed at t + 720 s. 720 000 ms is more than 600
        // 000 ms, so the sections reload from page 1. With no stored timerBd the default lies one
        // minute in the future, so the first resume never reloads.
        if (System.currentTimeMillis() > timerDbData + timerData * 1000L) {
            currentPage = 1
            refreshData()

            Log.e("shuxindata","11111111111111111111")

        }
        // Stamped on every resume and pause, so the interval counts from the later of the two.
        SPUtils.getInstance().put("timerBd",System.currentTimeMillis())
        Log.i("tag1", "推荐里面onResume")
        GSYVideoManager.onResume()

        // Restarts the 30-second live poll on each resume. onPause shuts it down.
        liveBrowsePeople {
            singleData()
        }

        if (isShowAd) {

            // Ref.ObjectRef carries the ad result from onResume2Task's block to the callback.
            val adListBean = Ref.ObjectRef<HomeAdListBean?>()
            val task = onResume2Task(adListBean)
            task.createObservable().bind(this) {
                val follow2 = adListBean.element?.returnData?.follow2
                if (!follow2.isNullOrEmpty()) {
                    // Only the first follow2 entry is shown.
                    adDialog(follow2[0])
                }
            }
            // Cleared as soon as the load starts, so later resumes skip the ad even if this load
            // returns nothing.
            isShowAd = false
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the live poll and pauses GSY playback. The banner stops only if it was last seen
        // off screen, using the scroll listener's pair of flags.
        SPUtils.getInstance().put("timerBd",System.currentTimeMillis())
        GSYVideoManager.onPause()
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }

        if (!checkIsVisible && isFirsrtNoShowBanner) {
            isFirsrtShowBanner = true
            isFirsrtNoShowBanner = false
            requireView().findViewById<XBanner>(R.id.banner).stopAutoPlay()
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The single live view's timer stops on every change. Hiding releases all GSY players, and
        // showing resumes them.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).stopTimer()
        if (hidden){
            GSYVideoManager.releaseAllVideos()
            GSYVideoManager.onPause()
        }else{
            GSYVideoManager.onResume()
        }
    }

    /**
     * 开始播放
     * @param position 列表位置
     */
    private fun startPlay(position: Int) {
        // Any player already in use is released before the new position is checked.
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }
        if (mVideos.size <= 0) return

        // The source depends on resourceTypeDic. TYPE_1 uses vedioUrl, TYPE_34 courseUrl, and
        // TYPE_8 depends on liveState: for 0, playBackUrl unless it is empty; for 2, beforeUrl
        // unless it is empty; otherwise liveUrl. Any other type gives an empty URL and returns.
        val url = when {
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_1", ignoreCase = false) -> {
                mVideos[position].vedioUrl

            }
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_34", ignoreCase = false) -> {
                mVideos[position].courseUrl

            }
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_8", ignoreCase = false) -> {
                if (mVideos[position].liveState.equals("0", ignoreCase = false)) {
                    if (TextUtils.isEmpty(mVideos[position].playBackUrl)) {
                        mVideos[position].liveUrl
                    } else {
                        mVideos[position].playBackUrl
                    }

                } else if (mVideos[position].liveState.equals("2", ignoreCase = false)) {
                    if (TextUtils.isEmpty(mVideos[position].beforeUrl)) {
                        mVideos[position].liveUrl
                    } else {
                        (mVideos[position].beforeUrl)
                    }
                } else {
                    (mVideos[position].liveUrl)
                }

            }
            else -> {
                ""
            }
        }

        if (TextUtils.isEmpty(url)) return

        mVideoView!!.setUrl(url)

        // A row that is not laid out at this moment ends the method after setUrl and leaves
        // mCurPos unchanged.
        val itemView = mLinearLayoutManager!!.findViewByPosition(position)
                ?: return

        val viewHolder = itemView.tag as VideoRecyclerViewAdapter.VideoHolder
        (viewHolder.mPrepareView as? InterControlView)?.let { mController!!.addControlComponent(it, true) }
        mController!!.setEnableOrientation(false)
        // The player is removed from any previous row, added at index 0 of this row's container,
        // and registered under the list tag before it starts.
        PlayerUtils.removeViewFormParent(mVideoView)
        viewHolder.mPlayerContainer.addView(mVideoView, 0)
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView!!.start()

        mCurPos = position
    }

    /**
     * 释放VideoView
     */
    private fun releaseVideoView() {
        // Leaves full screen before releasing. The activity is then forced back to portrait if it
        // is not already.
        if (mVideoView!!.isFullScreen) {
            mVideoView!!.stopFullScreen()
        }
        mVideoView!!.release()

        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * 暂停VideoView
     */
    private fun pauseBf() {
        mVideoView!!.pause()
    }

    /**
     * 重新播放
     */
    private fun reuseBf() {
        mVideoView!!.resume()
    }

    /**
     * 释放资源
     */
    private fun pause() {
        releaseVideoView()
    }

    /**
     * 恢复上次位置的播放
     */
    private fun resume() {
        // -1 means nothing played before, so nothing resumes.
        if (mLastPos == -1) return
        startPlay(mLastPos)
    }

    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        // Creates the shared player and its controller. When the player reports the idle state it
        // leaves its row and moves mCurPos into mLastPos.
        mVideoView = VideoPlayer<Any>(requireContext())
        mVideoView!!.setOnStateChangeListener(
            object : SimpleStateListener() {
                override fun onPlayStateChanged(playState: Int) {
                    // 0：空闲状态
                    if (playState == 0) {
                        PlayerUtils.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }
                }
            }
        )
        mController = BasisVideoController(requireContext())
        mVideoView!!.setController(mController)
    }

    fun isInstalledApp(myContext: Context): Boolean {
        var checkit = false
        val localPackageManager = myContext.packageManager
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the false branch.
            localPackageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES)
            checkit = true
        } catch (localNameNotFoundException: PackageManager.NameNotFoundException) {
            checkit = false
            println(getTAG(this) + "没有安装 app: " + appPackageName)
        }
        return checkit
    }

    /**
     * 跳转到对应应用市场
     * @param myContext
     */
    fun goToMarket(myContext: Context) {
        println(getTAG(this) + "没有安装 app  市场下载")
        // Opens the market: link for appPackageName as a new task. The startActivity call fails
        // when no store app handles that scheme.
        val uri: Uri = Uri.parse("market://details?id=" + appPackageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myContext.startActivity(intent)
    }

    // The popup is anchored on scroll_view and nothing shows when that view is absent.
    private fun adDialog(advBean: AdBean) {

        val myPopupWindow =
            HomeAdPopWindow(requireActivity())
        myPopupWindow.setData(advBean)
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let { it1 -> myPopupWindow.showWindow(it1) }
    }

    // Shows HomeCjzPopWindow, with no data, over scroll_view.
    private fun CjzDialog() {

        val myPopupWindow =
            HomeCjzPopWindow(requireActivity())
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let { it1 -> myPopupWindow.showWindow(it1) }
    }

    override fun onBackPressed(): Boolean {
        // When the GSY full-screen window handles the back press, the fragment returns false;
        // otherwise the base class decides.
        return if (GSYVideoManager.backFromWindowFull(requireContext())) {
            false
        } else super.onBackPressed()

    }

    override fun onDestroyView() {
        // Removes the width listener before the view goes away, so it cannot run against a
        // destroyed view.
        focusListener?.let { view?.viewTreeObserver?.removeOnWindowFocusChangeListener(it) }
        focusListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player and stops the poll when the fragment itself is destroyed.
        GSYVideoManager.releaseAllVideos()
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }
    }

    // Replaces any running poll executor with a new scheduled pool of 10 threads. timerTask runs 1
    // s later, then 30 s after each run ends; because the delay is fixed, runs never overlap. An
    // exception thrown by timerTask cancels the remaining runs.
    private fun liveBrowsePeople(timerTask : () -> Unit = {}) {
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }
        timerService = Executors.newScheduledThreadPool(10)

        timerService ?.scheduleWithFixedDelay({ timerTask() },
            1, 30, TimeUnit.SECONDS
        )
    }

    // Shows progress. loadUserInfoCallback1 closes it and picks the dialog for liveId.
    internal fun loadUserInfo(liveId:String) {
        showProgress("加载中...")

        mViewModel?.getUserInfo(loadUserInfoCallback1(this, liveId))
    }

    // The four themed sections' lists ("换一批" replaces a section's whole list).
    private inner class HdjjSection(private val data: ArrayList<BannerNewBean>, private val adapter: HomeHdjjAdapter) {
        /**
         * A null list empties the section rather than keeping the old items.
         */
        fun setList(list: List<BannerNewBean>?) {
            data.clear()
            if (list != null) data.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
    private val hdjjRvAdapterOne by lazy { HdjjSection(hdjjData, hdjjAdapter) }
    private val hdjjRvAdapterTwo by lazy { HdjjSection(hdjjData1, hdjjAdapter1) }
    private val hdjjRvAdapterThree by lazy { HdjjSection(hdjjData2, hdjjAdapter2) }
    private val hdjjRvAdapterFour by lazy { HdjjSection(hdjjData3, hdjjAdapter3) }

    // Set when the signed-in account may not open the themed sections' "更多" lists.
    private var userReturnOther = false

    /** The 园区展区 section (code "14"): its items, at most eight, fill the three_recyclerView grid. */
    private fun initSfList(list: List<BannerNewBean>) {
        // index_index shows 1 for a non-empty list and 0 for an empty one.
        requireView().findViewById<TextView>(R.id.index_index)?.text = if (list.isEmpty()) "0" else "1"
        listDataThree.clear()
        listDataThree.addAll(list)
        listAdaptThree.notifyDataSetChanged()
    }

    /** Blocking load (call it off the main thread) of one page of a themed section's items. */
    private fun findHdjjList(categoryId: String?, page: Int): BannerNewListBean? =
        HomeNewHomeBiz.getHdjjChildList(categoryId.toString(), page.toString())

    /**
     * Shows a loaded page in section slot (0 to 3), replacing that slot's items; nothing changes
     * when the load failed. changePage is the page the "换一批" button asked for.
     */
    private fun showHdjjList(slot: Int, hdjjList: BannerNewListBean?, changePage: Int) {
        val items = hdjjList?.returnData ?: return
        Log.i("tag", "hdjj slot $slot page $changePage")
        // Any slot other than 0, 1 or 2 maps to the fourth section. Example: slot 7 fills
        // hdjjData3.
        val (data, adapter) = when (slot) {
            0 -> hdjjData to hdjjAdapter
            1 -> hdjjData1 to hdjjAdapter1
            2 -> hdjjData2 to hdjjAdapter2
            else -> hdjjData3 to hdjjAdapter3
        }
        data.clear()
        data.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /** "换一批": loads the given page of the section in slot and shows it. */
    private fun changeHdjj(slot: Int, categoryId: String?, page: Int) {
        // The callback reads hdjjList after the block has set it. A failed load leaves the section
        // unchanged.
        var hdjjList: BannerNewListBean? = null
        createObservable {
            hdjjList = findHdjjList(categoryId, page)
            hdjjList
        }.bind(this) {
            showHdjjList(slot, hdjjList, page)
        }
    }

    /** The first resume's ad popup load: the result goes into adListBean. */
    private fun onResume2Task(adListBean: Ref.ObjectRef<HomeAdListBean?>): () -> Unit = {
        adListBean.element = HomeNewHomeBiz.getAd()
    }

    /**
     * The user info loaded before commenting on the featured live: without a mobile number the
     * prompt to add one opens, otherwise the comment dialog, whose text is sent for liveId.
     */
    private fun loadUserInfoCallback1(fragment: HomeHomeNewNewFragment, liveId: String): (BaseResponse<UserResponse>) -> Unit = {
        fragment.dismissProgress()
        val data = it.data
        if (!it.isSuccess() || data == null) {
            // A failed response or one without data shows the server message as it is.
            ToastUtils.showShort(it.msg)
        } else if (TextUtils.isEmpty(data.returnData.userMobile)) {
            fragment.mWanShanDialog.showDialog(fragment.childFragmentManager)
            fragment.mWanShanDialog.onCommentSendClickListener {
                // The mobile edit screen (MobileModifyActivity), by name.
                startActivity(Intent().setClassName(requireContext(), "com.elritia.cc.phone.ui.activity.MobileModifyActivity"))
                fragment.mWanShanDialog.dismiss()
            }
        } else {
            fragment.mCommentDialog.showDialog(fragment.childFragmentManager)
            // Each send runs LiveListBiz.comment for liveId. The dialog closes whatever the
            // result.
            fragment.mCommentDialog.onCommentSendClickListener { text ->
                createObservable { LiveListBiz.comment(text, liveId) }.bind(fragment) {
                    ToastUtils.showShort(if (it?.success() == true) "评论成功" else "评论失败")
                    fragment.mCommentDialog.dismiss()
                }
            }
        }
    }

    fun isViewVisibleOnScreen(view: View): Boolean {
        // getLocalVisibleRect returns false only when no part of the view is visible, so a partly
        // visible view counts as on screen.
        return view.getLocalVisibleRect(Rect())
    }
}
