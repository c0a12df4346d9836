/*
 * Lets the user pick a city and saves the choice. On start, initView checks the two location
 * permissions. If they are granted it calls init right away. If not, it shows a tip dialog and
 * requests them, and calls init only after they are granted. init sets up the AMap location client
 * and puts a CityPickerFragment on screen, which calls back through OnCityPickerListener for hot
 * cities, locating and picks. Every pick goes to handleSelectCity, which stores the city in
 * InfoBiz, posts it on the "select_city_event" LiveEventBus channel and closes the activity.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.library_citypicker.adapter.CityListAdapter
import com.elritia.cc.library_citypicker.listener.OnCityPickerListener
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.library_citypicker.model.CityCodeBean
import com.elritia.cc.library_citypicker.model.HotCity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.ui.fragment.CityPickerFragment
import com.elritia.cc.phone.viewmodel.CitySelectVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class CitySelectActivity : BaseStatisticLazyActivity<CitySelectVM>(), OnCityPickerListener {

    /**
     * Created only when permission is missing at start, so it stays null otherwise; both
     * permission callbacks cancel it through a safe call.
     */
    private var pwdTipDialog: AlertDialog? = null
    /**
     * Assigned only in initLocation, which runs inside init, so startLocation must not be reached
     * before init has run.
     */
    private lateinit var locationClient: AMapLocationClient
    /**
     * Assigned in init; the location listener writes results into it, and locating only starts
     * from this fragment's callback.
     */
    private lateinit var cityPickerFragment: CityPickerFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        pageName = "citySelectPage"
        pageTitle = "城市选择"
        // The dialog is skipped only when both permissions are already granted.
        if (PermissionUtils.isGranted(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
            )
        ) {
            init()
        } else {
            val inflater = LayoutInflater.from(this)
            val builder = AlertDialog.Builder(this)
            // Stays null if the dialog has no window, and then the safe calls below skip the
            // gravity, height and attribute steps.
            var params: WindowManager.LayoutParams? = null
            val pwdTipDialogView: View = inflater.inflate(R.layout.dialog_wzxx_info, null)
            builder.setView(pwdTipDialogView)
            builder.setCancelable(true)
            pwdTipDialog = builder.create()
            pwdTipDialog?.let {
                val window: Window? = pwdTipDialog?.window
                if (window != null) {
                    params = window.attributes
                }
            }
            params?.gravity = Gravity.TOP
            // dp2px scales with screen density, so 380dp at density 2 gives 760px.
            params?.height = SizeUtils.dp2px(380F) //定义显示的布局高度
            val window: Window? = pwdTipDialog?.window
            if (window != null) {
                params?.let { window.attributes = it }
            }
            // Shown before the permission request; both the grant and deny paths cancel it.
            pwdTipDialog?.show()

            checkPermission(savedInstanceState)
        }
    }

    private fun checkPermission(savedInstanceState: Bundle?) {
        PermissionUtils.permission(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    for (granted in permissionsGranted) {
                        println("打开的权限:$granted")
                    }
                    // Only logs; init runs whichever permissions appear in the granted list.
                    if (permissionsGranted.contains("android.permission.ACCESS_FINE_LOCATION") ||
                        permissionsGranted.contains("android.permission.ACCESS_COARSE_LOCATION")
                    ) {
                        LogUtils.i("开始定位服务...")
                    }

                    pwdTipDialog?.cancel()
                    init()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    // init never runs on this path, so no picker fragment is added and the
                    // location client stays unset.
                    pwdTipDialog?.cancel()
                    for (denied in permissionsDenied) {
                        println("禁止的权限:$denied")
                        Toast.makeText(
                            this@CitySelectActivity,
                            "请打开定位权限",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
            .request()
    }

    override fun loadData() {

    }

    private fun init() {
        // Runs first so locationClient exists before the fragment can call onLocateCity.
        initLocation()
        val title_bar = findViewById<CommonTitleBar>(R.id.title_bar)
        // Debouncing stops quick repeated taps from picking more than once; the right text picks
        // the fixed HotCity with code "0".
        ClickUtils.applySingleDebouncing(title_bar.rightTextView) {
            handleSelectCity(HotCity("全国", "", "0"))
        }
        cityPickerFragment = CityPickerFragment().apply {
            setOnPickCityListener(this@CitySelectActivity)
        }
        // commitAllowingStateLoss does not throw if this runs after the state was saved, which can
        // happen when the permission callback arrives late.
        supportFragmentManager.beginTransaction()
            .replace(R.id.city_container, cityPickerFragment, CityPickerFragment::class.java.simpleName)
            .commitAllowingStateLoss()
        // Dismissed in the hot-city callback from the view model.
        showProgress("加载中...")
    }


    override fun onLoadHotCity(adapter: CityListAdapter) {
        Log.e("TAG", "onLoadHotCity: activity")
        viewModel?.getHotCityList { response ->
            dismissProgress()
            // On success the returned list replaces the hot cities; on failure a single
            // placeholder HotCity with code "0" is shown instead.
            if (response.isSuccess) {
                response.data?.returnData?.let {
                    adapter.updateHotCityList(it as MutableList<City?>)
                }
            } else {
                adapter.updateHotCityList(mutableListOf(HotCity("加载失败", "", "0")))
            }
        }
    }

    override fun onLocateCity(adapter: CityListAdapter) {
        //申请定位权限后开始定位
        PermissionUtils.permission(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    // With once-location set, this delivers a single result to
                    // aMapLocationListener.
                    locationClient.startLocation()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                }
            })
            .request()
    }

    override fun onPickCity(city: City) {
        handleSelectCity(city)
    }

    override fun onPickCity(city: CityCodeBean) {
        // Only code and name are copied from the CityCodeBean.
        val bean = City().apply {
            code = city.code
            name = city.name
        }
        handleSelectCity(bean)
    }

    override fun getCurrentCity(): String {
        // TextUtils.isEmpty covers both null and "", so either falls back to the fixed nationwide
        // label.
        return if (TextUtils.isEmpty(InfoBiz.getCityName())) "全国" else InfoBiz.getCityName()
    }

    /**
     * 初始化定位服务
     */
    private fun initLocation() {
        locationClient = AMapLocationClient(Utils.getApp())
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // Stops after the first fix instead of tracking continuously.
        locationOption.isOnceLocation = true
        locationClient.setLocationOption(locationOption)
        locationClient.setLocationListener(aMapLocationListener)
    }

    /**
     * This property initializer runs when the activity is constructed, before initView, so the
     * listener is already set when initLocation passes it.
     */
    private val aMapLocationListener =
        AMapLocationListener { aMapLocation ->
            if (aMapLocation != null) {
                // An errorCode of 0 passes the district name and adCode with 132. A null result or
                // any other error code passes a placeholder name, code "0" and 321.
                if (aMapLocation.errorCode == 0) {
                    val code = aMapLocation.adCode
                    val name = aMapLocation.district
                    cityPickerFragment.locationChanged(
                        name,
                        code,
                        132
                    )
                } else {
                    cityPickerFragment.locationChanged(
                        "未知",
                        "0",
                        321
                    )
                }
            } else {
                cityPickerFragment.locationChanged(
                    "未知",
                    "0",
                    321
                )
            }
        }

    /**
     * 处理返回
     * @param city
     */
    private fun handleSelectCity(city: City) {
        // Code and name are stored before the post, so receivers of "select_city_event" that read
        // InfoBiz see the new values.
        InfoBiz.setCityID(city.code)
        InfoBiz.setCityName(city.name)
        LiveEventBus.get<Any>("select_city_event").post(city)
        finish()
    }
}
