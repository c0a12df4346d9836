package com.elritia.cc.phone.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeHdjjAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeNavigationAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeNewWindowOfPlaceAdapter
import com.elritia.cc.phone.ui.adapter.home.HomePeopleStageNewListAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeVCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.ui.dialog.WifiSettingDialog
import com.elritia.cc.phone.ui.holder.BannerHolderCreator
import com.elritia.cc.phone.ui.widget.CommentDmDialog
import com.elritia.cc.phone.ui.widget.CommentHomeDialog
import com.elritia.cc.phone.ui.widget.LoginDialog
import com.elritia.cc.phone.ui.widget.home.HomeNewPageView
import com.elritia.cc.phone.ui.widget.wanshanDialog
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.videoplay.RecyclerBaseAdapter
import com.elritia.cc.phone.videoplay.RecyclerNormalAdapter
import com.elritia.cc.phone.videoplay.ScrollCalculatorHelper
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.BasisVideoController
import java.util.concurrent.ScheduledExecutorService

/**
 * Fragment for the "推荐" home tab. Each adapter is built around the list declared just above it,
 * and the lists are vals, so section data must be changed in place in those same list instances.
 */
class HomeHomeNewNewFragment : BaseStatisticFragment() {
    private var content2NavigateFlagInnerLock = false
    private var count = 0
    private var lastTagIndex = 0
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var offset = 0
    private var scrollViewWidth = 0
    private var tagFlag = false
    private var timerService: ScheduledExecutorService? = null
    private var width1 = 0
    private var width2 = 0
    private var width3 = 0
    private val listData = arrayListOf<BannerNewBean>()
    private val listAdapt = HomeNavigationAdapt(listData)
    private val hdjjData = arrayListOf<BannerNewBean>()
    private val hdjjAdapter = HomeHdjjAdapter(hdjjData)
    private val hdjjData1 = arrayListOf<BannerNewBean>()
    private val hdjjAdapter1 = HomeHdjjAdapter(hdjjData1)
    private val hdjjData2 = arrayListOf<BannerNewBean>()
    private val hdjjAdapter2 = HomeHdjjAdapter(hdjjData2)
    private val hdjjData3 = arrayListOf<BannerNewBean>()
    private val hdjjAdapter3 = HomeHdjjAdapter(hdjjData3)
    private val listDataTwo = arrayListOf<BannerNewBean>()
    private val listAdaptTwo = HomePeopleStageNewListAdapter(listDataTwo)
    private val listDataThree = arrayListOf<BannerNewBean>()
    private val listAdaptThree = HomeCooperationZoneNewNewAdapter(listDataThree)
    private val listFourDataThree = arrayListOf<BannerNewBean>()
    private val listAdaptfour = HomeCooperationZoneNewAdapter(listFourDataThree)
    private val listVDataThree = arrayListOf<BannerNewBean>()
    private val listVAdaptThree = HomeVCooperationZoneNewAdapter(listVDataThree)
    private val listDataFour = arrayListOf<BannerNewBean>()
    private val listAdaptFour = HomeNewWindowOfPlaceAdapter(listDataFour)
    private var mCommentDialog = CommentHomeDialog()
    private var mtvLoginDialog = LoginDialog()
    private var mWanShanDialog = wanshanDialog()
    private var mDmDialog = CommentDmDialog()
    private var mVideos = ArrayList<RecommedLiveBean>()
    private lateinit var mViewModel: MainViewModel
    var mFull: Boolean = false
    var isLiveKb: Boolean = false
    private val appPackageName = "com.iartschool.gart.android"
    private var mAdapter1: VideoRecyclerViewAdapter? = null
    private var mVideoView: VideoPlayer<*>? = null
    private var mController: BasisVideoController? = null
    private var mCurPos = -1
    /**
     * Starts equal to mCurPos, so -1 until a position is recorded; the refresh listener resets it
     * to -1 again.
     */
    protected var mLastPos = mCurPos
    private var positionUp: Int = -1
    private var currentPage = 1
    var linearLayoutManager: LinearLayoutManager? = null
    var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    var recyclerNormalAdapter: RecyclerNormalAdapter? = null
    var recyclerBaseAdapter: RecyclerBaseAdapter? = null
    var isFirsrtShow = true
    var isFirsrtNoShow = true
    var liveBeforeUrl: String = "111"
    var isFirsrtShowBanner = true
    var isFirsrtNoShowBanner = true
    var checkIsVisible1 = true
    var checkIsVisible = true
    val holderCreator: BannerHolderCreator = BannerHolderCreator()
    private val colorList: ArrayList<Int> = ArrayList()
    private var isInit = true
    var dataList: ArrayList<RecommedLiveBean> = ArrayList()
    private var isInTop = true
    private var isShowAd = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape sets mFull; portrait or an undefined orientation leaves it false.
        mFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("tag1", "推荐里面onViewCreated")
        // Scoped to this fragment, not the activity, so this ViewModel instance is not shared with
        // other fragments.
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        pageName = "web2.1/index.html?herf=home"
        pageTitle = "推荐"

        initView()
        refreshData()
        refreshHdjjData()
        this.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Paging and list state are reset before refreshData and refreshHdjjData run, so the
            // reload starts from page 1 with an empty dataList.
            currentPage = 1
            dataList.clear()
            mLastPos = -1
            refreshData()
            refreshHdjjData()
        }

        // The Wi-Fi prompt appears only when the device is not on Wi-Fi and the stored WIFIFLAG is
        // exactly "1".
        if (!CommonUtil.isWifiConnected(context) && SPUtils.getInstance()
                .getString("WIFIFLAG") != null && SPUtils.getInstance()
                .getString("WIFIFLAG").equals("1")
        ) {
            initDialog()
        }
        // Banner widths are only known once the layout has been measured
        view.viewTreeObserver.addOnWindowFocusChangeListener(object :
            ViewTreeObserver.OnWindowFocusChangeListener {
            // Runs on every window focus change whatever the value of z, so the widths are
            // recomputed each time; before the first measure pass they come out as 0.
            override fun onWindowFocusChanged(z: Boolean) {
                // The widths add up from left to right. For example, with jctj 400 px, dfzc 300
                // px, ytzq 200 px and dp2px(15) = 45 px, width1 = 200, width2 = 500 and width3 =
                // 945.
                width1 = view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth / 2
                width2 = view.findViewById<LinearLayout>(R.id.dfzc_banner).measuredWidth +
                        view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth / 2
                width3 =
                    view.findViewById<LinearLayout>(R.id.dfzc_banner).measuredWidth +
                            view.findViewById<LinearLayout>(R.id.jctj_banner).measuredWidth +
                            dp2px(15) +
                            view.findViewById<LinearLayout>(R.id.ytzq_banner).measuredWidth
            }
        })
    }

    private fun initDialog() {
        val wifiDialog = WifiSettingDialog(requireActivity())
        wifiDialog.setOnAgreeClickListener {
            // 点击确定按钮后的操作
            val intent = Intent()
            // This is the standard WifiManager action for the system Wi-Fi picker.
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK")
            startActivity(intent)
        }
        wifiDialog.show()

    }

    override fun clickPage() {
        // Nothing happens while isInTop is true, which is its initial value.
        if (!isInTop) {
            view!!.findViewById<HomeNewPageView>(R.id.show_new_page_view)?.refreshColorEvent()
        }
    }

}
