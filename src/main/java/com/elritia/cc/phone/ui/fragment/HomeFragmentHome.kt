/*
 * Hosts a top bar (city label, search entry, channel button, location refresh) above seven tab
 * radio buttons, and shows one of seven child fragments at a time in a single container.
 * onViewCreated builds the fragment array, wires the bar, and calls buildMenu, which binds each
 * tab to the fragment at the same index and clicks the first one. selectIndex, canTabBarColor and
 * tabBarColor are shared by tab clicks, the "home_home_color" bus observer and changeTabBarColor,
 * so pushed colors reach the bar only while coloring is enabled. City changes reach the label
 * through InfoBiz and the "select_city_event" bus, from the location dialog or from an activity
 * result.
 */
package com.elritia.cc.phone.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.activity.SearchActivity
import com.elritia.cc.phone.ui.activity.CitySelectActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.fragment.home.HomeActivityNewFargment
import com.elritia.cc.phone.ui.fragment.home.HomeGdjFragment
import com.elritia.cc.phone.ui.fragment.home.HomeHomeNewFragment
import com.elritia.cc.phone.ui.fragment.home.HomeLiveFragment
import com.elritia.cc.phone.ui.fragment.home.HomeLiveNewFragment
import com.elritia.cc.phone.ui.fragment.home.HomeReadNewFragment
import com.elritia.cc.phone.ui.fragment.home.HomeVenueFragment
import com.elritia.cc.phone.ui.fragment.home.LearnTalentNewFragment
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeFragmentHome : BaseKTFragment(), HomeActivityMoreCallback {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    /**
     * Child currently shown; null until the first gotoFragment, which hides it before showing
     * another.
     */
    private var mCurrentFragment: BaseStatisticFragment? = null

    /**
     * Indexed in step with tagViews: buildMenu reads fragments[index] for each tab, so both arrays
     * need the same length and order.
     */
    private lateinit var fragments: Array<BaseStatisticFragment>

    /**
     * Index of the tab that changeTabBarColor paints in the select color.
     */
    private var selectIndex: Int = 0

    /**
     * Starts true so the first onResume runs the city check once; nothing in this class sets it
     * back to true.
     */
    private var isSwitchCity: Boolean = true

    /**
     * Lazy because requireView only works once the view exists; the first access comes from
     * buildMenu inside onViewCreated.
     */
    private val tagViews by lazy {
        arrayOf<RadioButton>(
            requireView().findViewById(R.id.tab1),
            requireView().findViewById(R.id.tab2),
            requireView().findViewById(R.id.tab3),
            requireView().findViewById(R.id.tab4),
            requireView().findViewById(R.id.tab5),
            requireView().findViewById(R.id.tab6),
            requireView().findViewById(R.id.tab7)
        )
    }

    /**
     * A "home_curr" argument from 0 to 6 clicks that tab, running its full click handler.
     * getOrNull ignores indexes past the last tab. Writing -1 back makes the request one-shot, so
     * a later onStart does not select it again.
     */
    override fun onStart() {
        super.onStart()
        arguments?.let {
            val curr = it.getInt("home_curr", -1)
            if (curr >= 0) tagViews.getOrNull(curr)?.performClick()
            it.putInt("home_curr", -1)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSwitchCity) {
            isSwitchCity = false
            showSwitchLocation()
        }
    }

    /**
     * The current child only receives setRunningHiddenChanged(false) while this fragment is
     * visible.
     */
    override fun onPause() {
        super.onPause()
        Log.e(getTAG(), "onPause: ${mCurrentFragment?.tag}   ${isVisible}")
        if (isVisible) {
            mCurrentFragment?.setRunningHiddenChanged(false)
        }
    }

    /**
     * On grant, starts the location client and reruns the city check once a location arrives. The
     * isAdded guard matters because showSwitchLocation needs requireContext, which throws after
     * detach. On denial, a toast asks the user to enable location.
     */
    private fun checkPermission() {
        //请求权限
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LogUtils.i("开始定位服务...")
                    LocationUtil.instance.startLocationClient()
                        .setOnLocationSuccess {
                            if (isAdded) showSwitchLocation()
                        }
                }

                override fun onDenied() {
                    ToastUtils.showShort("请开启定位权限")
                }
            }).request()
    }

    /**
     * Compares the located city id with the stored one and does nothing when they match.
     * Otherwise, a dialog that ignores outside touches offers to switch. Confirming stores the
     * located id and name, sets the label, and posts a City on "select_city_event", which the
     * observer in onViewCreated also receives.
     */
    internal fun showSwitchLocation() {
        val cid = InfoBiz.getCurrentCityID()
        val cname = InfoBiz.getCurrentCityName()
        if (cid != InfoBiz.getCityID()) {
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setTitle("温馨提示")
            dialog.setMessage("定位到你在${cname},是否切换至该城市？")
            dialog.setPositiveButton("确定") { di, _ ->
                InfoBiz.setCityID(cid)
                InfoBiz.setCityName(cname)
                val tmp = City()
                tmp.code = cid
                tmp.name = cname
                requireView().findViewById<TextView>(R.id.address).text = tmp.name
                LiveEventBus.get<Any>("select_city_event").post(tmp)
                di.dismiss()
            }
            dialog.setNegativeButton("取消") { di, _ ->
                di.dismiss()
            }
            dialog.create().run {
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order fixes the tab mapping. Index 0 is the only tab whose click re-enables bus
        // colors, and toActivityFragment relies on index 2.
        fragments = arrayOf(
            HomeHomeNewFragment(),
            HomeLiveNewFragment(),
            HomeActivityNewFargment(),
            LearnTalentNewFragment(),
            HomeVenueFragment(),
            HomeReadNewFragment(),
            HomeGdjFragment()
        )

        requireView().findViewById<TextView>(R.id.address).setOnClickListener {
            startActivity(Intent(activity, CitySelectActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.searchLay).setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        // Tied to this fragment's lifecycle; only City payloads update the label, and any other
        // type is ignored.
        LiveEventBus.get("select_city_event", Any::class.java).observe(this, Observer {
            when (it) {
                is City -> {
                    requireView().findViewById<TextView>(R.id.address).text = it.name
                }
            }
        })
        requireView().findViewById<TextView>(R.id.address).text =
            InfoBiz.getCityName().emptyOr("全国")
        requireView().findViewById<TextView>(R.id.et_search_input).setOnClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }

        requireView().findViewById<ImageView>(R.id.typeImg).setOnClickListener {
            activity?.let { it1 ->
                WebViewActivity.startWebViewActivity(
                    it1,
                    HttpUrls.getH5Page("web2.1/all-channel.html"),
                    "全部频道",
                    showShare = false
                )
            }
        }

        buildMenu()

        changeTabBarColor(tabBarColor)

        // A null event or color -1 restores the default colors, and -1 also disables custom
        // coloring. -2 re-enables coloring without repainting. Any other event updates
        // tabBarColor, keeping the old background when color is null, and repaints only if
        // coloring is enabled. Example: Color.GREEN arriving while tab 3 is active is stored only,
        // then painted when tab 0 is clicked.
        LiveEventBus.get("home_home_color", Home_Home_Color::class.java).observe(this, Observer {
            if (it == null) {
                changeTabBarColor(normalTabBarColor)
            } else {
                if (it.color != null && it.color == -1) {
                    canTabBarColor = false
                    changeTabBarColor(normalTabBarColor)
                } else if (it.color != null && it.color == -2) {
                    canTabBarColor = true
                } else {
                    tabBarColor = tabBarColor.copy(
                        background = it.color ?: tabBarColor.background,
                        select = -16777216
                    )
                    if (canTabBarColor) changeTabBarColor(tabBarColor)
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_location_refresh).setColorFilter(Color.WHITE)
        /**
         * 首次进来，启动定位
         */
        checkPermission()
        LocationUtil.instance.location()
        requireView().findViewById<ImageView>(R.id.iv_location_refresh).setOnClickListener {
            checkPermission()
        }
    }

    /**
     * Declared after onViewCreated but initialized at construction, so it is already set when
     * onViewCreated uses it.
     */
    private val normalTabBarColor = HomeHomeTabBarColor(Color.WHITE, Color.RED, Color.BLACK)
    private var tabBarColor: HomeHomeTabBarColor = normalTabBarColor

    /**
     * Paints the bar background and icons, and colors each tab from data. The select color goes
     * only to the tab at selectIndex, so callers must update selectIndex first to move the
     * highlight.
     */
    internal fun changeTabBarColor(data: HomeHomeTabBarColor) {
        requireView().findViewById<LinearLayout>(R.id.rootLay).setBackgroundColor(data.background)
        requireView().findViewById<TextView>(R.id.address).setTextColor(data.normal)
        requireView().findViewById<ImageView>(R.id.locationImg).setColorFilter(data.normal)
        requireView().findViewById<ImageView>(R.id.searchImg)
            .setColorFilter(data.normal)
        requireView().findViewById<TextView>(R.id.et_search_input).setTextColor(data.normal)
        requireView().findViewById<ImageView>(R.id.typeImg)
            .setColorFilter(data.normal)

        //TAG颜色
        tagViews.forEachIndexed { index, it ->
            val color = if (index == selectIndex) data.select else data.normal
            it.setTextColor(color)
        }
    }

    /**
     * Each tab click sets selectIndex. Tab 0 re-enables bus colors and paints the stored
     * tabBarColor, while any other tab disables them and paints the defaults; then the click
     * switches fragments. The checked tab is scaled to 1.3. Calling buildMenu again replaces the
     * listeners and returns to the first tab.
     */
    private fun buildMenu() {
        tagViews.forEachIndexed { index, it ->
            val item = fragments[index]
            it.setOnClickListener { _ ->
                selectIndex = index
                if (index > 0) {
                    canTabBarColor = false
                    changeTabBarColor(normalTabBarColor)
                } else {
                    canTabBarColor = true
                    changeTabBarColor(tabBarColor)
                }
                gotoFragment(item)
            }

            it.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.scaleX = if (isChecked) 1.3f else 1.0f
                buttonView.scaleY = if (isChecked) 1.3f else 1.0f
            }
        }
        selectIndex = 0
        tagViews.firstOrNull()?.performClick()

        // Posts a default Home_Home_Color; its color field comes from the bean's own default.
        LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color())
    }

    /**
     * Gates whether color events repaint the bar. Tab clicks, toActivityFragment and the -1 and -2
     * events change it.
     */
    private var canTabBarColor: Boolean = true

    /**
     * Reselecting the current child only calls clickPage, with no transaction. Otherwise, it hides
     * the current child, then either adds the new one on first use under its tag or shows it, and
     * commits allowing state loss so a switch after the state is saved does not throw.
     */
    internal fun gotoFragment(cFragment: BaseStatisticFragment) {
        val ft = childFragmentManager.beginTransaction()
        if (mCurrentFragment === cFragment) {
            cFragment.clickPage()
            return
        }
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment!!)
        }

        if (!cFragment.isAdded) {
            ft.add(R.id.fragmentContent, cFragment, cFragment.getTAG())
        } else {
            ft.show(cFragment)
        }
        ft.commitAllowingStateLoss()

        mCurrentFragment = cFragment
        cFragment.clickPage()
    }

    private val appPackageName = "com.iartschool.gart.android"

    /**
     * Returns true when getPackageInfo finds appPackageName; NameNotFoundException means the
     * package is not installed.
     */
    fun isInstalledApp(myContext: Context): Boolean {
        var isInstalled = false
        val packageManager = myContext.packageManager // 获取packagemanager
        try {
            packageManager.getPackageInfo(
                appPackageName,
                PackageManager.GET_ACTIVITIES
            ) // getPackageInfo(String packageName, int flags)

            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            val name = "${getTAG()}没有安装 app: $appPackageName"
            println(name)
            isInstalled = false
        }

        return isInstalled
    }

    /**
     * Opens the market details URI for appPackageName. FLAG_ACTIVITY_NEW_TASK allows starting it
     * from a context that is not an activity.
     */
    fun goToMarket(myContext: Context) {
        val name = "${getTAG()}没有安装 app  市场下载"
        println(name)
        val uri = Uri.parse("market://details?id=$appPackageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myContext.startActivity(goToMarket)
    }

    /**
     * Forwards the hidden state to the current child. This expects mCurrentFragment to be set,
     * which buildMenu's first click does during onViewCreated.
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

    /**
     * Only portrait changes are forwarded, and only to a HomeLiveFragment child.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mCurrentFragment is HomeLiveFragment) {
                (mCurrentFragment as HomeLiveFragment).onConfigurationChanged(newConfig)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Request 8755 rebuilds the menu and returns to the first tab. Request 4642 with RESULT_OK
     * reads the picked city name and id, then updates the label and InfoBiz; a missing name
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8755) {
            buildMenu()
        } else if (requestCode == 4642 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val cityName = it.getStringExtra("picked_city")
                if (cityName != null) {
                    val cityId = it.getStringExtra("picked_city_id")
                    requireView().findViewById<TextView>(R.id.address).text = cityName
                    InfoBiz.setCityName(cityName)
                    InfoBiz.setCityID(cityId)
                    requireView().findViewById<TextView>(R.id.address).text = cityName
                }
            }
        }
    }

    /**
     * Sets isChecked instead of calling performClick, so the tab's click handler does not run.
     * That is why this method sets selectIndex, disables bus colors and repaints the defaults
     * itself; the checked-change listener still scales the tab.
     */
    override fun toActivityFragment() {
        gotoFragment(fragments[2])
        selectIndex = 2
        canTabBarColor = false
        tagViews[2].isChecked = true
        changeTabBarColor(normalTabBarColor)
    }

}
