/*
 * Hosts the home screen: seven child fragments share one container and are switched by hiding and
 * showing them, driven both by a TabLayout and by seven RadioButton tags. Index i in fragments
 * pairs with tab i and tagViews[i], so fragments must be built before initTabLayout and buildMenu
 * attach listeners that index into it. mCurrentFragment is the shared state that gotoFragment, the
 * hidden, pause and configuration callbacks all read. The city label is kept in step with InfoBiz
 * and the "select_city_event" bus, and a location fix can prompt the user to switch to the located
 * city.
 */
package com.elritia.cc.phone.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.google.android.material.tabs.TabLayout
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseKTFragment
import com.welberel.library_base.util.emptyOr
import com.welberel.library_base.util.getTAG
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.HomeHomeTabBarColor
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.listener.HomeActivityMoreCallback
import com.elritia.cc.phone.location.LocationUtil
import com.elritia.cc.phone.search.activity.SearchOtherNewActivity
import com.elritia.cc.phone.search.activity.SearchYuYiActivity
import com.elritia.cc.phone.ui.activity.AllPinDaoActivity
import com.elritia.cc.phone.ui.activity.CitySelectActivity
import com.elritia.cc.phone.ui.fragment.home.HomeActivityNewFargment
import com.elritia.cc.phone.ui.fragment.home.HomeChangeVenueFragment
import com.elritia.cc.phone.ui.fragment.home.HomeGdjFragment
import com.elritia.cc.phone.ui.fragment.home.HomeHomeNewNewFragment
import com.elritia.cc.phone.ui.fragment.home.HomeLiveFragment
import com.elritia.cc.phone.ui.fragment.home.HomeLiveNewFragment
import com.elritia.cc.phone.ui.fragment.home.HomeYhxNewFragment
import com.elritia.cc.phone.ui.fragment.home.LearnNewTalentNewFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeFragmentNewHome : BaseKTFragment(), HomeActivityMoreCallback{
    private var pwdTipDialog: AlertDialog? = null
    /**
     * Index of the highlighted tag, 0 to 6; changeTabBarColor reads it, so it must be set before
     * that call.
     */
    private var selectIndex = 0
    /**
     * Assigned in onViewCreated; any tab or tag listener firing before then would throw because
     * the lateinit is not yet initialized.
     */
    private lateinit var fragments:Array<BaseStatisticFragment>

    /**
     * Child currently shown; null until the first gotoFragment, which buildMenu triggers during
     * onViewCreated.
     */
    private var mCurrentFragment: BaseStatisticFragment? = null

    /**
     * Resolved through requireView on first access and cached afterwards, so the first read must
     * happen once the view exists.
     */
    private val tagViews by lazy {
        arrayOf(
            requireView().findViewById<RadioButton>(R.id.tab1),
            requireView().findViewById<RadioButton>(R.id.tab2),
            requireView().findViewById<RadioButton>(R.id.tab3),
            requireView().findViewById<RadioButton>(R.id.tab4),
            requireView().findViewById<RadioButton>(R.id.tab5),
            requireView().findViewById<RadioButton>(R.id.tab6),
            requireView().findViewById<RadioButton>(R.id.tab7)
        )
    }
    override fun getLayoutId() = R.layout.fragment_home_new_new

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drops the saved child-fragment state and removes any tab fragments the child manager
        // already restored. The fresh instances in fragments below are then the only ones ever added.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        childFragmentManager.fragments.takeIf { it.isNotEmpty() }?.let { restored ->
            val removal = childFragmentManager.beginTransaction()
            restored.forEach { removal.remove(it) }
            removal.commitAllowingStateLoss()
        }
        Log.i("tag1","首页onViewCreated")

        // Order matters: position 0 to 6 here matches the tab labels added in initTabLayout and
        // tab1 to tab7.
        fragments = arrayOf(
            HomeHomeNewNewFragment(),
            HomeLiveNewFragment(),
            HomeActivityNewFargment(),
            LearnNewTalentNewFragment(),
            HomeChangeVenueFragment(),
            HomeYhxNewFragment(),
            HomeGdjFragment())
        // Must run after fragments is assigned, because the tab listener indexes fragments by tab
        // position.
        initTabLayout()
        requireView().findViewById<TextView>(R.id.address).setOnClickListener {
            startActivity(Intent(activity, CitySelectActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.searchLay).setOnClickListener {
            startActivity(Intent(activity, SearchOtherNewActivity::class.java))
        }

        requireView().findViewById<ImageView>(R.id.voiceSearchBtn).setOnClickListener {
            startActivity(Intent(activity, SearchYuYiActivity::class.java))
        }
        // Bound to this fragment's lifecycle; payloads that are not a City are ignored.
        // showSwitchLocation posts to this same event, so its confirm button also reaches this
        // handler.
        LiveEventBus.get<Any>("select_city_event").observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                if (t is City) {
                    requireView().findViewById<TextView>(R.id.address).text = t.name
                }
            }
        })
        // Shows InfoBiz.cityName, with the second argument to emptyOr as the alternative label.
        requireView().findViewById<TextView>(R.id.address).text = emptyOr(InfoBiz.cityName, "全国")
        requireView().findViewById<TextView>(R.id.et_search_input).setOnClickListener {
            startActivity(Intent(activity, SearchOtherNewActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.ll_type_img).setOnClickListener {
            val intent = Intent(context, AllPinDaoActivity::class.java)
            startActivity(intent)
        }
        // Only starts locating when both permissions are already granted; no request is made here,
        // the refresh icon's checkPermission does that.
        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            LocationUtil.instance.location()
            LocationUtil.instance.startLocationClient().setOnLocationSuccess {
                // The success callback can arrive after the fragment is detached; isAdded stops
                // showSwitchLocation from calling requireContext then.
                if (isAdded) showSwitchLocation()
            }
        }
        // Runs last among the setup steps because it clicks the first tag, which needs fragments
        // and tagViews ready.
        buildMenu()

        requireView().findViewById<ImageView>(R.id.iv_location_refresh).setColorFilter(Color.WHITE)
        requireView().findViewById<ImageView>(R.id.iv_location_refresh).setOnClickListener {
            checkPermission()
        }
    }


   //是否使用tabbar的颜色
    private var canTabBarColor: Boolean = true
    private val normalTabBarColor = HomeHomeTabBarColor(
        Color.WHITE,
        R.color.color_418591,
        Color.BLACK)

    //默认值
    private var tabBarColor: HomeHomeTabBarColor = normalTabBarColor
    /**
     * Restyles all seven tags from selectIndex alone: the selected one gets color_418591, 14sp,
     * bold and bg_tab_white_bg, the rest grey, 13sp, normal and filterselector. Example:
     * selectIndex 2 makes tab3 bold at 14sp and the other six 13sp.
     */
    fun changeTabBarColor(data: HomeHomeTabBarColor) {
        for ((i, item) in tagViews.withIndex()) {
            item.setTextColor(resources.getColor(if (i == selectIndex) R.color.color_418591 else R.color.grey))

            if (i == selectIndex) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            } else {
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }

            item.setTypeface(if (i == selectIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

            item.setBackgroundResource(if (i == selectIndex) R.drawable.bg_tab_white_bg else R.drawable.filterselector)

        }
    }


    /**
     * Adds seven tabs in the same order as fragments, so a tab's position is a valid index into
     * that array.
     */
    private fun initTabLayout() {
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("推荐"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("看直播"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("享活动"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("学才艺"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("逛场馆"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("游华夏"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).addTab(requireView().findViewById<TabLayout>(R.id.tab_layout).newTab().setText("赶大集"))
        requireView().findViewById<TabLayout>(R.id.tab_layout).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab is assumed non-null; its position 0 to 6 picks the matching child.
                gotoFragment(fragments[tab?.position!!])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * Gives each tag a click handler that records its index, restyles the tags and shows the
     * paired child; tag 0 also re-enables canTabBarColor and passes the stored tabBarColor, any
     * other tag passes normalTabBarColor. Ends by selecting tag 0 and posting a Home_Home_Color
     * event. Running it again, as onActivityResult does, replaces the handlers and reselects tag
     * 0.
     */
    private fun buildMenu() {
        for ((mIndex, view) in tagViews.withIndex()) {
            // Captured per iteration so each handler keeps its own child.
            val fragment = fragments[mIndex]

            view.setOnClickListener {
                selectIndex = mIndex

                if (mIndex > 0) {
                    canTabBarColor = false
                    changeTabBarColor(normalTabBarColor)
                } else {
                    canTabBarColor = true
                    changeTabBarColor(tabBarColor)
                }

                gotoFragment(fragment)

            }
            //改变监听
            view.setOnCheckedChangeListener { _, _ ->
            }
        }

        selectIndex = 0
        // performClick runs the handler above, so fragments[0] is shown. If it is already current,
        // gotoFragment only calls clickPage.
        tagViews.firstOrNull()?.performClick()

        // Posted after the first tag is selected.
        LiveEventBus.get<Any>("home_home_color").post(
            Home_Home_Color()
        )
    }





    /**
     * Same child as current: only clickPage runs and the opened transaction is never committed.
     * Otherwise the current child is hidden, and the new one is added with its getTAG tag the
     * first time or shown afterwards. commitAllowingStateLoss lets this run after state is saved.
     * Example: from tag 1 to tag 0, fragments[1] is hidden and the already added fragments[0]
     * shown.
     */
    fun gotoFragment(cFragment: BaseStatisticFragment) {
        val beginTransaction = childFragmentManager.beginTransaction()
        if (mCurrentFragment == cFragment) {
            cFragment.clickPage()
            return
        }
        if (mCurrentFragment != null) {
            beginTransaction.hide(mCurrentFragment!!)
        }
        if (!cFragment.isAdded) {
            beginTransaction.add(
                R.id.fragmentContent,
                cFragment,
                cFragment.getTAG()
            ).commitAllowingStateLoss()
        } else {
            beginTransaction.show(cFragment).commitAllowingStateLoss()
        }
        // Updated right away, though the commit runs asynchronously, so later calls compare
        // against the new child.
        mCurrentFragment = cFragment
        cFragment.clickPage()
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onStart() {
        super.onStart()
        Log.i("tag1","首页onStart")
        // A "home_curr" argument of 0 or more clicks that tag once, for example 3 shows
        // fragments[3]. getOrNull ignores out-of-range values, and resetting to -1 stops later
        // onStart calls from repeating it.
        arguments?.let {
            val current = it.getInt("home_curr",-1)
            if(current>=0){
                tagViews.getOrNull(current)?.performClick()
            }
            it.putInt("home_curr",-1)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("tag1","首页onResume")

        // Starts true, and nothing shown here sets it back, so the location check runs only on the
        // first resume.
        if (isSwitchCity) {
            isSwitchCity = false
            //检查一次定位切城市
            showSwitchLocation()
        }
    }


    /**
     * Asks for both location permissions. If granted, it dismisses pwdTipDialog when set, starts
     * locating and offers a city switch on success. If denied, it only dismisses that dialog.
     */
    private fun checkPermission() {
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                LogUtils.i("开始定位服务...")
                if (pwdTipDialog != null) {
                    pwdTipDialog!!.dismiss()
                }
                LocationUtil.instance.location();
                LocationUtil.instance.startLocationClient().setOnLocationSuccess {
                    if (isAdded) showSwitchLocation()
                }
            }

            override fun onDenied() {
                if (pwdTipDialog != null) {
                    pwdTipDialog!!.dismiss()
                }
            }
        }).request()
    }

    private var isSwitchCity: Boolean = true
    /**
     * Nothing happens when the located city ID equals the selected InfoBiz.cityID. Otherwise a
     * dialog that does not close on outside touch offers the switch. Confirm writes the ID and
     * name into InfoBiz, updates the label and broadcasts the City; cancel just closes.
     */
    fun showSwitchLocation() {
        val cityID = InfoBiz.currentCityID
        val cityName = InfoBiz.currentCityName
        if (cityID == InfoBiz.cityID) {
            return
        }

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("温馨提示")
        builder.setMessage("定位到你在" + cityName + ",是否切换至该城市？")
        builder.setPositiveButton("确定") { dialog, which ->
            InfoBiz.cityID = cityID
            InfoBiz.cityName = cityName
            val city = City()
            city.code = cityID
            city.name = cityName
            requireView().findViewById<TextView>(R.id.address).text = city.name
            // Also reaches this fragment's own observer, which sets the same label text again.
            LiveEventBus.get<Any>("select_city_event").post(city)
            dialog.dismiss()
        }
        builder.setNegativeButton("取消") { dialog, which -> dialog?.dismiss() }
        val locationDialog = builder.create()
        locationDialog.setCanceledOnTouchOutside(false)
        locationDialog.show()
    }

    /**
     * Relies on mCurrentFragment being non-null, which holds once buildMenu has run in
     * onViewCreated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
       mCurrentFragment!!.onHiddenChanged(hidden)
        if (hidden) {
            if (mCurrentFragment is HomeLiveFragment) {
                (mCurrentFragment as HomeLiveFragment).onHiddenChanged(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait changes are forwarded, and only when the current child is a
        // HomeLiveFragment.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mCurrentFragment is HomeLiveFragment) {
                (mCurrentFragment as HomeLiveFragment).onConfigurationChanged(newConfig)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("tag1","首页onPause")
        Log.e(getTAG(), "onPause: " + mCurrentFragment?.tag + "   " + isVisible() )
        // Runs only while this fragment is visible and a child is current, passing false to that
        // child's setRunningHiddenChanged.
        if (isVisible && null!=mCurrentFragment) {
            mCurrentFragment!!.setRunningHiddenChanged(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 8755 rebuilds the tag menu, which reselects the first tag. 4642 with
        // RESULT_OK and a non-null "picked_city" extra stores that name and the "picked_city_id"
        // extra in InfoBiz and shows the name.
        if (requestCode == 8755) {
            buildMenu()
        } else if (requestCode == 4642) {
            if (resultCode == Activity.RESULT_OK) {
                //city
                if (data != null) {
                    val pickedCity = data.getStringExtra("picked_city")
                    if (pickedCity != null) {
                        val pickedId = data.getStringExtra("picked_city_id")
                        requireView().findViewById<TextView>(R.id.address).text = pickedCity
                        InfoBiz.cityName = pickedCity
                        InfoBiz.setCityID(pickedId)
                        requireView().findViewById<TextView>(R.id.address).text = pickedCity
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private val appPackageName = "com.iartschool.gart.android"
    /**
     * getPackageInfo throws NameNotFoundException when appPackageName is not installed, which maps
     * to false.
     */
    fun isInstalledApp(myContext: Context): Boolean {
        val packageManager = myContext.packageManager
        return try {
            packageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            System.out.println(getTAG() + "没有安装 app: " + appPackageName)
            false
        }
    }

    /**
     * Shows fragments[2] and records index 2, but does not call changeTabBarColor, so the tag
     * styling is left unchanged.
     */
    override fun toActivityFragment(){
        gotoFragment(fragments[2])
        selectIndex = 2
    }

    /**
     * Opens a market: URI for appPackageName. FLAG_ACTIVITY_NEW_TASK allows starting it from a
     * non-Activity context. If no app handles market: URIs, startActivity throws
     * ActivityNotFoundException.
     */
    fun goToMarket(myContext: Context) {
        System.out.println(getTAG() + "没有安装 app  市场下载")
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myContext.startActivity(goToMarket)
    }
}
