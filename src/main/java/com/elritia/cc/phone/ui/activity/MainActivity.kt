/*
 * Hosts a five-tab bottom navigation whose tabs each show one fragment, switched by hiding the
 * current fragment and showing or adding the next one. At startup it initialises the share, push,
 * player and status-bar libraries. It then rebuilds the fragment slots, selects a tab and fires
 * background requests that may grey out the window, offer a forced update or restyle the tab
 * icons. The tab index lives in currentIndex and the five fragments in the parallel fragments
 * array, so tabList[i] always drives fragments[i]. Navigation from intents, event-bus messages and
 * dialogs goes through a tab's performClick, so selection highlighting and fragment switching
 * share one path.
 */
package com.elritia.cc.phone.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import cn.jpush.android.api.JPushInterface

import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.getTAG
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.bean.MainIconBean
import com.elritia.cc.phone.bean.TimerBigBean
import com.elritia.cc.phone.bean.UpdateColorBean
import com.elritia.cc.phone.bean.updateTokenBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.network.HttpMgr
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.dialog.UpdateDialog
import com.elritia.cc.phone.ui.fragment.HomeFragmentCalendar
import com.elritia.cc.phone.ui.fragment.HomeFragmentMap
import com.elritia.cc.phone.ui.fragment.HomeFragmentNewHome
import com.elritia.cc.phone.ui.fragment.HomeFragmentNewHot
import com.elritia.cc.phone.ui.fragment.MainMineNewFragment
import com.elritia.cc.phone.ui.widget.TabView
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.BuglyUtil
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.elritia.cc.play.play.ListPlayer
import com.elritia.cc.play.utils.OrientationSensor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.ijkplayer.IjkPlayer
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.kk.taurus.playerbase.record.PlayRecordManager
import com.mob.MobSDK
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class MainActivity : BaseActivity<MainViewModel>(true)   {

    /**
     * Looked up once in initView; nothing else in this class reads it.
     */
    private var mFullScreenContainer: FrameLayout? = null
    /**
     * Slot i holds the fragment for tabList[i]; initFragments fills all five before any tab click
     * can dereference a slot.
     */
    val fragments = arrayOfNulls<Fragment>(5)
    private var mCurrentFragment: Fragment? = null
    /**
     * Lazy so findViewById runs only after the layout is set; index 2 is the middle LinearLayout,
     * the rest are TabViews.
     */
    private val tabList by lazy {
        arrayOf<View>(
            findViewById<TabView>(R.id.tab1),
            findViewById<TabView>(R.id.tab2),
            findViewById<LinearLayout>(R.id.tab3),
            findViewById<TabView>(R.id.tab4),
            findViewById<TabView>(R.id.tab5)
        )
    }
    /**
     * -1 means no tab selected yet; the click listener switches only when the clicked index
     * differs from this value.
     */
    var currentIndex = -1
    private var isLandScape = false
    private var isNeedLogin = false
    private var toDetail = false
    /**
     * Time of the last back press that showed the exit toast; compared against the next press in
     * onBackPressed.
     */
    private var mLastClickTime: Long = 0
    private var manager: DownloadManager? = null
    /**
     * Stays non-null from creation until one of its buttons nulls it, which stops onResume from
     * rebuilding it on every resume.
     */
    private var pwdTipDialog:AlertDialog?=null

    /**
     * Remote icon URLs for the middle tab, taken from the first entry of the mainIcon response.
     */
    var homeIconSelect:String?=null
    var homeIconUnSelect:String?=null

    //播放中才跟随传感器切换横竖屏
    private var onOrientationListener: OrientationSensor.OnOrientationListener =
        object : OrientationSensor.OnOrientationListener {
            // The sensor callback is ignored unless the shared list player is playing, so the
            // screen does not rotate while browsing.
            override fun onLandScape(orientation: Int) {
                if (ListPlayer.get().isInPlaybackState()) {
                    requestedOrientation = orientation
                }
            }

            override fun onPortrait(orientation: Int) {
                if (ListPlayer.get().isInPlaybackState()) {
                    requestedOrientation = orientation
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * initFragments must run before initTabLayout because initTabLayout's default click calls
     * gotoFragment with a non-null fragments slot.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        Log.i("tag1", "maininitView")
        /***如果用户同意了，app就认为用户已经同意使用极光的推送**/
        InfoBiz.saveJgtsInfo(true)
        //分享
        MobSDK.init(this);
        MobSDK.submitPolicyGrantResult(true, null);
        //允许使用内部默认提供的网络事件生产者
        com.kk.taurus.playerbase.config.PlayerConfig.setUseDefaultNetworkEventProducer(true);
        //播放记录配置
        com.kk.taurus.playerbase.config.PlayerConfig.playRecord(true);
        //获取registrationId
        JPushInterface.getRegistrationID(this)
        // Keeps at most 100 playback records.
        PlayRecordManager.setRecordConfig(
            PlayRecordManager.RecordConfig.Builder().setMaxRecordCount(100).build()
        )
        PlayerLibrary.init(this)
        IjkPlayer.init(this)
        //透明状态栏
        StatusBarUtils.transparentStatusBar(window)
        mFullScreenContainer = findViewById(R.id.fullScreenContainer)

        // initData runs last, after the tab views have listeners, so its async icon updates
        // restyle tabs that are already set up.
        BuglyUtil.checkUpdate()
        initFragments(savedInstanceState)
        initTabLayout()
        initData()
        registToWX()
    }

    /**
     * The created API object is stored in the companion, so other classes can reach it without
     * this activity instance.
     */
    private fun registToWX() {
        //注册到微信
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        mWxApi?.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Lets an existing instance receive a new target tab and sub-tab through the "main_curr" and
     * "home_curr" extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.i("tag1", "mainonNewIntent")
        // Re-clicks the current tab, mapping index 4 to 2. For tabs 0 to 3 this does nothing
        // because the index is unchanged. When on tab 4, it clicks tab 2, so the screen falls back
        // to the middle page.
        tabList.getOrNull(if (currentIndex == 4) 2 else currentIndex)?.performClick()

        // A missing or negative "main_curr" skips the block below; an index above 4 is dropped by
        // getOrNull.
        var tabIndex = intent?.getIntExtra("main_curr", -1) ?: -1//全局，底tab
        var homeIndex = intent?.getIntExtra("home_curr", 0) ?: 0//部分界面，点到的子tab
        if (tabIndex >= 0 && homeIndex >= 0) {
            tabList.getOrNull(tabIndex)?.let {
                // Arguments are updated before the tab click. onStart is called directly so the
                // fragment's onStart runs again with the new "home_curr" even if it is already
                // started; a tab not shown yet reads them when the click adds it.
                var fragment = fragments[tabIndex]
                if (fragment != null) {
                    val arg = fragment.arguments ?: Bundle()
                    arg.putInt("home_curr", homeIndex)
                    fragment.arguments = arg
                    if (fragment.isAdded) fragment.onStart()
                }
                it.performClick()
            }
        }
    }


    /**
     * Each request writes its result into a local var captured by the lambda; the success callback
     * reads that var afterward, and a null result falls through to the default branches.
     */
    private fun initData() {
        InfoBiz.saveBqdz(0)
        // Writes "1" only when the key is empty, so an existing value is never overwritten.
        if(TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG"))){
            SPUtils.getInstance().put("JYBFFLAG","1")
        }
        // The device-info upload runs only for a logged-in user, and its outcome is ignored.
        if (InfoBiz.isLogin()) {
            createObservable {
                HomeBiz.saveDeviceIndo(applicationContext)
            }.bind({ })
        }
        var resUpdate: UpdateColorBean? = null
        createObservable {
            resUpdate = HttpMgr.Api.updateColor()
        }.bind(this, onSuccess = {
            if (resUpdate?.returnData?.cfgValue == "1"){//弱化
                val canvasPaint = Paint()
                val saturation = ColorMatrix()
                saturation.setSaturation(0f)
                canvasPaint.colorFilter = ColorMatrixColorFilter(saturation)
                window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, canvasPaint)
            }
        },onError = { })
        // These three timer requests only log their results; no state here depends on them.
        var resY2Y: TimerBigBean? = null
        createObservable {
            resY2Y = HttpMgr.Api.timerY2Y()
        }.bind(this, {
            Log.i("tag1", "resY2Y:$resY2Y")
        }, { })
        var resY2M: TimerBigBean? = null
        createObservable {
            resY2M = HttpMgr.Api.timerY2M()
        }.bind(this, {
            Log.i("tag1", "resY2M:$resY2M")
        }, { })
        var resM2M: TimerBigBean? = null
        createObservable {
            resM2M = HttpMgr.Api.timerM2M()
        }.bind(this, {
            Log.i("tag1", "resM2M:$resM2M")
        }, { })
        var resUp: AppUpDateReturn? = null
        createObservable {
            resUp = HttpMgr.Api.appUpdate()
        }.bind(this, {
            // A pushStatus of 0 suppresses the update prompt even when forceUpdate is 1.
            if (resUp?.returnData?.pushStatus?.toInt() == 0){//关闭推送，则不管是否强制更新都不提示
                return@bind
            }
            val returnData = resUp?.returnData
            // The dialog appears only for a forced update with a newer server version code; for
            // example, server vercode 12 against installed 10 shows it, and 10 against 10 does
            // not.
            if (returnData != null && returnData.forceUpdate?.toInt() == 1 && AppUtils.getAppVersionCode() < returnData.vercode) {
                initDialog(returnData.content, returnData.downloadUrl)
            }
        }, { })
        var resFootIcon: MainIconBean? = null
        createObservable {
            resFootIcon = HttpMgr.Api.mainIcon()
        }.bind(this,  {
            // With no returnData, each of the four TabViews gets bundled drawables and null URLs.
            if (resFootIcon?.returnData == null) {
                findViewById<TabView>(R.id.tab1).setImage(
                    R.mipmap.icon_item_new_rb,
                    null,
                    null,
                    R.mipmap.icon_item_new_select_rb
                )
                findViewById<TabView>(R.id.tab2).setImage(
                    R.mipmap.icon_item_new_rl,
                    null,
                    null,
                    R.mipmap.icon_item_new_select_rl
                )
                findViewById<TabView>(R.id.tab4).setImage(
                    R.mipmap.icon_item_new_dt,
                    null,
                    null,
                    R.mipmap.icon_item_new_select_dt
                )
                findViewById<TabView>(R.id.tab5).setImage(
                    R.mipmap.icon_item_new_mine,
                    null,
                    null,
                    R.mipmap.icon_item_new_select_mine
                )
            } else {
                val list = resFootIcon?.returnData
                // Only the first list entry's config is used; a null config leaves the tab images
                // as they were.
                val config = list?.getOrNull(0)?.config
                if (config != null) {
                    homeIconSelect = config.icon3Checked
                    homeIconUnSelect = config.icon3Unchecked
                    findViewById<TabView>(R.id.tab1).setImage(
                        R.mipmap.icon_item_new_rb,
                        config.icon1Unchecked,
                        config.icon1Checked,
                        R.mipmap.icon_item_new_select_rb
                    )
                    findViewById<TabView>(R.id.tab2).setImage(
                        R.mipmap.icon_item_new_rl,
                        config.icon2Unchecked,
                        config.icon2Checked,
                        R.mipmap.icon_item_new_select_rl
                    )
                    findViewById<TabView>(R.id.tab4).setImage(
                        R.mipmap.icon_item_new_dt,
                        config.icon4Unchecked,
                        config.icon4Checked,
                        R.mipmap.icon_item_new_select_dt
                    )
                    findViewById<TabView>(R.id.tab5).setImage(
                        R.mipmap.icon_item_new_mine,
                        config.icon5Unchecked,
                        config.icon5Checked,
                        R.mipmap.icon_item_new_select_mine
                    )
                    // The middle tab always shows its selected icon and a fixed text colour,
                    // regardless of which tab is active.
                    BitmapHelp.displayImage(homeIconSelect,findViewById<ImageView>(R.id.show_home_img),R.mipmap.icon_item_new_select_home)
                    findViewById<TextView>(R.id.show_home_name).setTextColor(Color.parseColor("#418591"))
                    // The navigation-bar background is replaced only when the config has a
                    // non-empty image, with a bundled image as fallback.
                    if (!TextUtils.isEmpty(config.backgroundImage))
                        BitmapHelp.setViewBgPic(findViewById<LinearLayout>(R.id.layout_navigation),config.backgroundImage,R.mipmap.icon_main_home_bar)
                }
            }
        }, {
            // A failed request applies the same bundled icons as the empty-response branch above.
            findViewById<TabView>(R.id.tab1).setImage(
                R.mipmap.icon_item_new_rb,
                null,
                null,
                R.mipmap.icon_item_new_select_rb
            )
            findViewById<TabView>(R.id.tab2).setImage(
                R.mipmap.icon_item_new_rl,
                null,
                null,
                R.mipmap.icon_item_new_select_rl
            )
            findViewById<TabView>(R.id.tab4).setImage(
                R.mipmap.icon_item_new_dt,
                null,
                null,
                R.mipmap.icon_item_new_select_dt
            )
            findViewById<TabView>(R.id.tab5).setImage(
                R.mipmap.icon_item_new_mine,
                null,
                null,
                R.mipmap.icon_item_new_select_mine
            )
        })
    }

    /**
     * Agreeing starts a download from realDown, named after the app_name string with ".apk"
     * appended.
     */
    private fun initDialog(realContent: String?, realDown: String?) {//弹窗提示是否更新
        var updateDialog = UpdateDialog(this, realContent)
        updateDialog.setOnAgreeClickListener {
            manager = DownloadManager.getInstance(this@MainActivity)
            manager?.apply {
                setApkUrl(realDown)
                    ?.setApkName(getString(R.string.app_name) + ".apk")
                    ?.setSmallIcon(R.mipmap.ic_launcher)
                    ?.download()
            }
        }
        updateDialog.show()
    }


    /**
     * Whichever statistic base type the current fragment extends is marked invisible; a null
     * current fragment or another type does nothing.
     */
    override fun onPause() {
        super.onPause()
        Log.e("MainActivity111", "onPause")
        mCurrentFragment.apply {
            if (this is BaseStatisticLazyFragment<*>) {
                onUserInvisible()
                setRunningHiddenChanged(false)
            } else if (this is BaseStatisticFragment) {
                onUserInvisible()
                setRunningHiddenChanged(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Sets a flag that onResume clears; nothing else in this class reads it.
     */
    fun toDetail() {
        toDetail = true
    }



    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Event-bus observers are registered here, tied to this activity's lifecycle, before the view
     * model's picture download.
     */
    override fun loadData() {
        handleEvent()
        viewModel?.downloadPic()
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Stores the tab index that initFragments reads back; the fragment-state entry is removed only
     * when that nested bundle is present.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("current_tab", currentIndex)
        val bundle = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        bundle?.remove("android:support:fragments")
    }

    /**
     * For a logged-in user, compares today's date with the date last stored under "long_time",
     * both formatted as yyyy-MM-dd.
     */
    override fun onResume() {
        super.onResume()
        if (InfoBiz.isLogin()){
            var sf = SimpleDateFormat("yyyy-MM-dd");
            var time2 = sf.format(Date(System.currentTimeMillis()))//当前系统时间
            // On the first resume the stored date becomes today, so the difference below is 0 and
            // nothing happens.
            if (TextUtils.isEmpty(SPUtils.getInstance().getString("long_time"))){
                SPUtils.getInstance().put("long_time",time2)
            }
            var time1 = SPUtils.getInstance().getString("long_time")//上次记录的日期

            try {
                var d1 = sf.parse(time1)
                var d2 = sf.parse(time2)
                var diff = d2.time - d1.time//这样得到的差值是毫秒级别
                // Both dates parse to midnight, so the millisecond difference divided by
                // 86,400,000 counts whole days. For example, a date stored 5 days earlier gives 5.
                var days = (diff / (1000 * 60 * 60 * 24)).toInt()
                // A gap of 1 to 29 days refreshes the token and moves the stored date to today, so
                // the next refresh is due a day or more later.
                if (days in 1..29){//闭区间，1，29都算在内
                    SPUtils.getInstance().put("long_time",time2)
                    var resUp: updateTokenBean? = null
                    createObservable {
                        resUp = HttpMgr.Api.updateToken()
                    }.bind(this,{
                        Log.i("tag1", "updateToken:${resUp != null}")
                    },{ })
                } else if (days > 30){
                    //退出登录
                    InfoBiz.logout()
                }
            } catch (e: ParseException){
                e.printStackTrace()
            }
        }
        toDetail = false
        // Shows the password prompt only when no dialog is currently held.
        if (pwdTipDialog == null) {
            showPwdTipDialog()
        }
    }

    /**
     * After recreation, the fragment manager already holds the old fragments, so they are found by
     * tag instead of being duplicated. Any slot still empty then gets a new instance.
     */
    private fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            fragments[0] =
                supportFragmentManager.findFragmentByTag(HomeFragmentNewHot::javaClass.getTAG())
            fragments[1] =
                supportFragmentManager.findFragmentByTag(HomeFragmentCalendar::javaClass.getTAG())
            fragments[2] =
                supportFragmentManager.findFragmentByTag(HomeFragmentNewHome::javaClass.getTAG())
            fragments[3] =
                supportFragmentManager.findFragmentByTag(HomeFragmentMap::javaClass.getTAG())
            fragments[4] =
                supportFragmentManager.findFragmentByTag(MainMineNewFragment::javaClass.getTAG())
            // Defaults to 0 when the key is absent. Without a saved state, currentIndex stays -1
            // and initTabLayout falls back to tab 2.
            currentIndex = savedInstanceState.getInt("current_tab", 0)
        }
        fragments[0] = fragments[0] ?: HomeFragmentNewHot()
        fragments[1] = fragments[1] ?: HomeFragmentCalendar()
        fragments[2] = fragments[2] ?: HomeFragmentNewHome()
        fragments[3] = fragments[3] ?: HomeFragmentMap()
        fragments[4] = fragments[4] ?: MainMineNewFragment()
    }

    private fun initTabLayout() {
        findViewById<TabView>(R.id.tab1).setText("热榜")
        findViewById<TabView>(R.id.tab2).setText("日历")
        findViewById<TabView>(R.id.tab4).setText("地图")
        findViewById<TabView>(R.id.tab5).setText("我的")
        // All five tabs share one listener. Index 4 is never highlighted; while it is active, the
        // middle tab at index 2 shows as selected. For example, clicking index 4 selects only view
        // 2, and clicking index 1 selects only view 1.
        tabList.forEachIndexed { index: Int, view: View ->
            view.setOnClickListener {
                if (currentIndex != index) {
                    currentIndex = index
                    tabList.forEachIndexed { index2, view2 ->
                        if (index2 != 4) {
                            val isSelected =
                                if (index == 4) index2 == 2 else index2 == index
                            if (view2 is TabView) {
                                view2.isSelected = isSelected
                            } else {
                                view2.isSelected = isSelected
                            }
                        }
                    }
                    gotoFragment(fragments[index]!!)
                }
            }
        }

        //没有保存的tab时默认选中中间的tab
        val restoredIndex = currentIndex
        // Reset to -1 so the click below passes the index-change check and actually shows the
        // fragment. A restored index out of range, or -1, falls back to the middle tab.
        currentIndex = -1
        (tabList.getOrNull(restoredIndex) ?: tabList.getOrNull(2))?.performClick()
    }

    /**
     * Hides the previous fragment and shows the target within one transaction. A first visit adds
     * the target to fragment_container with a tag from getTAG. Fragments are hidden, not removed,
     * so their state survives tab switches.
     */
    internal fun gotoFragment(cFragment: Fragment) {
        val ft = supportFragmentManager.beginTransaction()
        // The same fragment returns before anything is queued.
        if (mCurrentFragment === cFragment) {
            return
        }
        mCurrentFragment?.apply {
            ft.hide(this)
        }
        if (!cFragment.isAdded) {
            ft.add(R.id.fragment_container, cFragment, cFragment.getTAG());
            Log.i("tag1", "mainadd")
        } else {
            ft.show(cFragment)
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved.
        ft.commitAllowingStateLoss()
        mCurrentFragment = cFragment

    }

    /**
     * Goes through the tab's click listener, so highlighting and fragment switching match a user
     * tap; a position outside 0 to 4 is ignored.
     */
    fun switchPage(position: Int) {
        tabList.getOrNull(position)?.performClick()
    }
    private fun showPwdTipDialog() {
        // Skipped when logged out or in debug mode.
        if (!InfoBiz.isLogin() || HttpUrls.isDebug()) {
            return
        }
        val user = InfoBiz.getUser()
        val flagPwd = user?.flagPwd ?: ""
        // The blocking dialog appears only when the user's flagPwd is "1" or "2"; any other value,
        // including a missing user, goes to the dismiss branch.
        if (flagPwd == "1" || flagPwd == "2") {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_pwd_info, null)
            val builder = AlertDialog.Builder(this)
            builder.setView(view)
            // Not cancelable, so the user must choose to change the password or log out.
            builder.setCancelable(false)
            pwdTipDialog = builder.create()
            ClickUtils.applySingleDebouncing(view.findViewById<View>(R.id.toChange), object : View.OnClickListener {
                override fun onClick(view: View) {
                    pwdTipDialog?.dismiss()
                    pwdTipDialog = null
                    val user = InfoBiz.getUser()
                    val passwordFlag = user?.passwordFlag ?: ""
                    // A passwordFlag of "0" opens the page in mode 1, and any other value in mode
                    // 2.
                    ModifyAndSetPwdActivity.startModifyAndSetPwd(
                            view.context,
                            if (passwordFlag == "0") 1 else 2
                    )
                }
            })


            ClickUtils.applySingleDebouncing(
                    view.findViewById<View>(R.id.goOut),
                    object : View.OnClickListener {
                        override fun onClick(view: View) {
                            pwdTipDialog?.dismiss()
                            pwdTipDialog = null
                            // After logout, the user returns to the middle tab.
                            InfoBiz.logout()
                            switchPage(2)
                        }
                    }
            )

            // The account label is filled in asynchronously after the dialog is shown; a non-40000
            // return code or a failure shows a toast instead.
            viewModel?.getUserInfo(){
                dismissProgress()
                if (it.isSuccess) {
                    if (it.data == null) {
                        ToastUtils.showShort("获取用户信息失败！")
                    } else {
                        it.data?.let { baseResponse ->
                            if (baseResponse.returnCode == 40000) {
                                var userMobile = if(TextUtils.isEmpty(baseResponse.returnData.userName)){
                                    baseResponse.returnData.userMobile
                                }else{
                                    baseResponse.returnData.userName
                                }
                                var tv_user_name = view.findViewById<TextView>(R.id.dialog_tv)
                                // A number matching the simple mobile pattern keeps its first
                                // three digits and everything from index 7 on. The four digits in
                                // between become asterisks.
                                if(RegexUtils.isMobileSimple(userMobile)){
                                    userMobile = userMobile?.substring(0, 3) + "****" + userMobile?.substring(7);
                                    tv_user_name.setText("当前登录账号：${userMobile}")
                                }else{
                                    tv_user_name.setText("当前登录账号：${userMobile}")
                                }
                            } else {
                                ToastUtils.showShort(baseResponse.returnMsg)
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }

            var params = pwdTipDialog?.window?.attributes
            if (params != null) {
                params.gravity = Gravity.CENTER
            }
            if (params != null) {
                // The dialog is centred with a fixed height of 380 dp, converted to pixels for the
                // current screen.
                params.height = SizeUtils.dp2px(380f)
            }
            pwdTipDialog?.window?.attributes = params
            pwdTipDialog?.show()
        } else {
            pwdTipDialog?.let {
                if (it.isShowing) {
                    pwdTipDialog?.dismiss()
                }
            }
        }
    }


    /**
     * A second back press within 2000 ms exits, and a slower one re-arms the timer. For example,
     * presses 1500 ms apart exit, while 2500 ms apart only show the toast again. When the city ID
     * starts with "31", a press on tab 4 exits at once.
     */
    override fun onBackPressed() {
        if (InfoBiz.getCityID().startsWith("31")) {
            if (currentIndex != 4) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mLastClickTime < 2000) {
                    super.onBackPressed()
                } else {
                    mLastClickTime = currentTime
                    ToastUtils.showShort("再次点击退出")
                }
            } else {
                super.onBackPressed()
            }

        } else {
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastClickTime < 2000) {
                super.onBackPressed()
            } else {
                mLastClickTime = currentTime
                ToastUtils.showShort("再次点击退出")
            }
        }
    }


    private fun handleEvent() {
        LiveEventBus
            .get<Any>("user_event")
            .observe(this, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    // A login switches to tab 4 only when isNeedLogin is set, and clears that flag
                    // so a later login does not switch again.
                    if (t == "login_event") {//登录成功之后，跳转到原来要跳转的界面。
                        if (isNeedLogin) {
                            isNeedLogin = false
                            switchPage(4)
                        }
                    } else if (t == "logout_event" && currentIndex == 4) {
                        switchPage(2)
                    }
                }
            })
        LiveEventBus
            .get<Any>("goto_calendar_live")
            .observe(this, Observer<Any> {
                // The tab is switched first, so the calendar fragment is added or shown before its
                // sub-tab 0 is selected.
                switchPage(1)
                var calendar = fragments[1] as HomeFragmentCalendar?
                calendar?.showTab(0)
            })
        LiveEventBus
            .get<Any>("goto_map_venue")
            .observe(this, Observer<Any> {
                // The same order applies to the map fragment and its sub-tab 0.
                switchPage(3)
                var map = fragments[3] as HomeFragmentMap?
                map?.showTab(0)
            })

    }


    /**
     * Holds the WeChat API created in registToWX; the field stays null until this activity's
     * initView has run.
     */
    companion object {
        var mWxApi: IWXAPI? = null
    }

}
