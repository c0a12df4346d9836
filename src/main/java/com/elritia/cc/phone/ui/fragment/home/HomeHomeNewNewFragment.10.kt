package com.elritia.cc.phone.ui.fragment.home

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.util.getTAG
import com.welberel.library_base.util.setGone
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeHdjjAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeNavigationAdapt
import com.elritia.cc.phone.ui.adapter.home.HomeNewWindowOfPlaceAdapter
import com.elritia.cc.phone.ui.adapter.home.HomePeopleStageNewListAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeVCooperationZoneNewAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.ViewCheckUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_home_home_new_new.*

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    private val listAdapt = HomeNavigationAdapt(listData)
    internal val hdjjAdapter = HomeHdjjAdapter(hdjjData)
    internal val hdjjAdapter1 = HomeHdjjAdapter(hdjjData1)
    internal val hdjjAdapter2 = HomeHdjjAdapter(hdjjData2)
    internal val hdjjAdapter3 = HomeHdjjAdapter(hdjjData3)
    private val listAdaptTwo = HomePeopleStageNewListAdapter(listDataTwo)

    private val listAdaptThree = HomeCooperationZoneNewNewAdapter(listDataThree)

    private val listAdaptfour = HomeCooperationZoneNewAdapter(listFourDataThree)

    private val listVAdaptThree = HomeVCooperationZoneNewAdapter(listVDataThree)
    private val listAdaptFour = HomeNewWindowOfPlaceAdapter(listDataFour)

    private fun initView() {
        //初始化热门活动
        initHdjj()

        //初始化 云图展期 合作品牌商家
        initVideoNewList()

        //初始化 园区展区 展示场地 云图展期 看更多
        initChList()

        // View.setOnScrollChangeListener needs API 23. Below that, scrolling never changes the
        // header colour and never pauses or resumes video or the banner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll_view.setOnScrollChangeListener(View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                //滑出区域变色
                if (scroll_view.scrollY > (MyApp.screenWidth * 9 / 16)) {
                    // The isInTop latch makes the colour event post only when the threshold is
                    // crossed, not on every scroll frame. Scrolling past it posts -1, and
                    // scrolling back above it posts -2.
                    if (isInTop) {
                        LiveEventBus.get<Home_Home_Color>("home_home_color").post(Home_Home_Color(-1))
                        isInTop = false
                    }
                } else {
                    if (!isInTop) {
                        LiveEventBus.get<Home_Home_Color>("home_home_color").post(Home_Home_Color(-2))
                        // The page view refreshes its colour only on the way back to the top,
                        // never when scrolling away.
                        show_new_page_view.refreshColorEvent()
                        isInTop = true
                    }
                }

                //关闭视频
                val context = requireContext()
                // The `!!` throws if checkIsVisible returns null. This check runs on every scroll
                // event, so the video pauses as soon as cc_live_bg leaves view.
                val liveVisible =
                    ViewCheckUtils.checkIsVisible(context, cc_live_bg)!!
                if (!liveVisible) {
                    GSYVideoManager.onPause()
                }
                //播放视频 暂停视频
                if ((Math.abs(scrollX - oldScrollY)) > 50) {
                    //播放视频列表
                    checkIsVisible1 =
                        ViewCheckUtils.checkIsVisible(
                            requireContext(),
                            recyclerView
                        )!!

                    //如果item是第一次没显示出来 切换成完全显示  ture false成功切换切换一次false
                    if (checkIsVisible1 && isFirsrtShow) {
                        // The two flags work as a one-shot toggle, so resume and pause each fire
                        // once per visibility change rather than on every scroll. While both are
                        // false, neither branch runs.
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
                        // This uses the same one-shot toggle as the video flags. Autoplay starts
                        // once when the banner comes into view and stops once when it leaves.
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

            })

        }


        //加载更多
        buttom_more.setOnClickListener {
            // The button acts only while its text is exactly "加载更多". Any other label makes the tap
            // do nothing.
            if (buttom_more.text == "加载更多") {
                showProgress()
                show_ll_bottom.setGone()

                // The page counter goes up before initaddMoreList runs, so the load uses the new
                // value. Since the counter starts at 0, the first tap asks for page 1.
                currentPage++
                //初始化 园区展区 展示场地 云图展期 看更多
                initaddMoreList()
            }
        }


        //热门活动 布局管理器
        recyler_view_ll_one.layoutManager =
            AutoHeightLayoutManager(requireContext())
        recyler_view_ll_one.adapter = hdjjAdapter
        recyler_view_ll_one.addItemDecoration(ItemDecorationInitView3())

        hdjjAdapter.setItemClick { _, item ->
            val resType = item.resType
            // A non-empty publishAppUrl takes priority over logicSourceId. When it is present, the
            // id route is never tried.
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), item.publishAppUrl)
                return@setItemClick
            }

            //区分点击那个item跳转不同页面,
            val id = item.logicSourceId

            // An item with an empty publishAppUrl and a null logicSourceId does nothing on click.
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

        banner.startAutoPlay()//banner自动播放
        banner.setAutoPlayAble(true)
        // Autoplay moves to the next banner page every 5000 ms, which is 5 seconds.
        banner.setAutoPlayTime(5000)//banner的自动播放间隔时间


        banner.setOnClickListener {
            // This shows positionUp, which starts at 0.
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

                // A negative scroll range is clamped to 0 before it is used in the fraction.
                if (computeHorizontalScrollRange < 0) {
                    computeHorizontalScrollRange2 = 0
                }

                // 第二步，让红色横线滚动，计算红色竖线滚动距离 = 能滚动的距离 * (竖向滚动偏移距离 / 能竖向滚动的范围距离)
                val show =
                    (scrollY * 1.0 / (computeHorizontalScrollRange2 - computeHorizontalScrollExtent)).toFloat()
                main_line.translationX = ((rl_indicator.width - main_line.width) * show)

            }
        })


        listAdapt.setItemClick { _, item ->
            val resType = item.resType
            // Item names are matched by exact text. These two names take the special routes, and
            // every other name falls through to the usual url/id handling.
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
                // The other app is launched only if it is installed; otherwise the user is sent to
                // the market.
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
                    // The release type opens the published build of the mini program.
                    req.miniprogramType =
                        WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
                    // 可选打开 开发版，体验版和正式版
                    api.sendReq(req)
                } else {
                    // When WeChat is not installed, the user gets a toast and nothing else is
                    // launched.
                    ToastUtils.showShort("未安装微信")
                }
            } else {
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

            // The text values "无" and "暂无" open a dialog instead of a page. This check must stay
            // before the general non-empty branch, or these values would be passed on as an
            // address.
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
        three_recyclerView.adapter = listAdaptThree

        //合作品牌商家 布局管理器
        four_dfzq_recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2)
        four_dfzq_recyclerView.adapter = listAdaptfour
        three_recyclerView.addItemDecoration(ItemDecorationInitView19())

        listAdaptfour.setItemClick { _, item ->
            val resType = item.resType

            // This uses the same "无" and "暂无" check as above, kept ahead of the non-empty branch
            // for the same reason.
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

    // This package name goes into the explicit ComponentName used to launch the other app.
    private val appPackageName = "com.iartschool.gart.cmas"
    private var positionUp = 0

    // The page counter starts at 0, and each "加载更多" tap adds one before loading.
    private var currentPage = 0

    var isFirsrtShow = false
    var isFirsrtNoShow = false

    var isFirsrtShowBanner = false
    var isFirsrtNoShowBanner = false

    var checkIsVisible = false

    // This starts true because the page opens scrolled to the top, so the first colour event is
    // -1, sent when the threshold is first crossed.
    private var isInTop = true

}
