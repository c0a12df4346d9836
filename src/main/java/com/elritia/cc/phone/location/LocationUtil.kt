/*
 * Wraps the AMap location client in a lazily created singleton that takes one high-accuracy fix
 * and stores the result through InfoBiz. location() must run first: it records privacy consent,
 * builds the client and installs the listener, and startLocationClient() then starts it. On
 * success the listener saves the coordinates, area code, province plus city, and district, then
 * calls the optional callback. On an error or a null result it stores fixed fallback coordinates
 * and a nationwide city with ID "0", then shows a toast.
 */
package com.elritia.cc.phone.location

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.ServiceSettings
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.welberel.library_base.InfoBiz
import android.widget.Toast
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

/**
 *
 * @des 定位相关
 */
class LocationUtil private constructor() : Serializable {

    /**
     * Called only after a successful fix; the fallback branches never call it.
     */
    private var onLocationSuccess: (() -> Unit)? = null

    /**
     * 序列化安全写法
     */
    private fun readResolve(): Any = instance

    /**
     * Assigned only in location(); calling startLocationClient() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationClient: AMapLocationClient

    companion object {
        @JvmStatic
        val instance: LocationUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            LocationUtil()
        }
    }

    /**
     * 设置定位回调
     */
    fun setOnLocationSuccess(onLocationSuccess: () -> Unit) {
        this.onLocationSuccess = onLocationSuccess
    }

    /**
     * 定位方法
     */
    fun location() {
        try {
            // Consent flags are recorded before the client is built; the client constructor can
            // throw, and the surrounding catch prints the error and leaves the field unassigned.
            ServiceSettings.updatePrivacyShow(Utils.getApp(), true, true)
            ServiceSettings.updatePrivacyAgree(Utils.getApp(), true)
            //初始化定位
            locationClient = AMapLocationClient(Utils.getApp())
            //初始化AMapLocationClientOption对象
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // One-shot mode: after location() and startLocationClient() the listener receives a
            // single result instead of periodic updates.
            mLocationOption.isOnceLocation = true
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(mLocationOption)
            locationClient.setLocationListener {
                if (it != null) {
                    // errorCode 0 is the success case; any other code takes the same fallback as a
                    // null result.
                    if (it.errorCode == 0) {
                        val latitude = it.latitude
                        val longitude = it.longitude
                        val cityCode = it.adCode
                        val city = it.district
                        LogUtils.i("cityCode：${cityCode}，city:${city}--------------")
                        InfoBiz.setLocation(latitude, longitude)
                        InfoBiz.setCurrentCityID(cityCode)
                        // Province and city are joined with no separator, so province X and city Y
                        // are stored as XY.
                        InfoBiz.setCurrentProCity(it.province + it.city)
                        InfoBiz.setCurrentCityName(city)
                        onLocationSuccess?.invoke()
                    } else {
                        // The fallback writes both the selected city (setCityName/setCityID) and
                        // the current city, while success updates only the current-city fields.
                        InfoBiz.setLocation(39.89491, 116.322056)
                        InfoBiz.setCityName("全国")
                        InfoBiz.setCityID("0")
                        InfoBiz.setCurrentCityID("0")
                        InfoBiz.setCurrentCityName("全国")
                        Toast.makeText(Utils.getApp(), "定位失败，请打开GPS", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    InfoBiz.setLocation(39.89491, 116.322056)
                    InfoBiz.setCityName("全国")
                    InfoBiz.setCityID("0")
                    InfoBiz.setCurrentCityID("0")
                    InfoBiz.setCurrentCityName("全国")
                    Toast.makeText(Utils.getApp(), "定位失败，请打开GPS", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开启客户端
     */
    fun startLocationClient(): LocationUtil {
        locationClient.startLocation()
        return this
    }

    /**
     * 检测定位权限
     */
    private fun checkPermission() {
        // Requests fine and coarse location. Granting only logs a message and denial shows a
        // toast; neither result starts locating.
        PermissionUtils.permission(
            *arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    LogUtils.i("开始定位服务...")
                }

                override fun onDenied() {
                    ToastUtils.showShort("请开启定位权限")
                }
            }).request()
    }
}
