package com.elritia.cc.phone.network

import com.blankj.utilcode.util.SPUtils
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.bean.MainIconBean
import com.elritia.cc.phone.bean.TimerBigBean
import com.elritia.cc.phone.bean.UpdateColorBean
import com.elritia.cc.phone.bean.updateTokenBean
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp

/**
 * Blocking calls of the main screen (run them off the main thread, e.g. in createObservable{}).
 * Each returns the parsed reply, or null when the request or the parsing fails.
 */
object HttpMgr {

    object Api {
        private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        private fun <T> get(url: String, params: HashMap<String, String>, type: Class<T>): T? = try {
            HttpDataHelp.getContent(url, params)?.let { mapper.readValue(it, type) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        private fun systemConfig(cfgKey: String) = hashMapOf(
            "apiKey" to "api_get_getSystemConfig",
            "deviceType" to "DIC_DEVICE_TYPE_1",
            "cfgKey" to cfgKey
        )

        /** Grey-UI switch: returnData.cfgValue "1" turns the screen grey. */
        fun updateColor(): UpdateColorBean? =
            get(HttpUrls.apiBaseUrl, systemConfig("sys_ash_cfg"), UpdateColorBean::class.java)

        /** Refresh-interval settings (year to year, year to month, month to month). */
        fun timerY2Y(): TimerBigBean? =
            get(HttpUrls.apiBaseUrl, systemConfig("sys_refresh_y2y"), TimerBigBean::class.java)

        fun timerY2M(): TimerBigBean? =
            get(HttpUrls.apiBaseUrl, systemConfig("sys_refresh_y2m"), TimerBigBean::class.java)

        fun timerM2M(): TimerBigBean? =
            get(HttpUrls.apiBaseUrl, systemConfig("sys_refresh_m2m"), TimerBigBean::class.java)

        /** The latest Android version (vercode, forceUpdate, pushStatus, downloadUrl). */
        fun appUpdate(): AppUpDateReturn? = get(HttpUrls.apiBaseUrl, hashMapOf(
            "apiKey" to "api_get_getAppVersionByType",
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "appType" to "APP_VERSION_TYPE_DIC_1"
        ), AppUpDateReturn::class.java)

        /** The bottom-tab icons of the current theme. */
        fun mainIcon(): MainIconBean? = get(HttpUrls.apiBaseUrl, hashMapOf(
            "apiKey" to "api_get_getCurrentThemeConfig",
            "deviceType" to "DIC_DEVICE_TYPE_2",
            "themeId" to ""
        ), MainIconBean::class.java)

        /** A fresh token for the signed-in user (returnData is the user). */
        fun updateToken(): updateTokenBean? = get(HttpUrls.apiNewBaseUrl, hashMapOf(
            "apiKey" to "api_post_regenToken",
            "deviceType" to "DIC_DEVICE_TYPE_1",
            "userId" to InfoBiz.getUserId(),
            "userToken" to InfoBiz.getUserToken(),
            "contentType" to "application/json;charset=utf-8",
            "async" to "false",
            "datatype" to "json"
        ), updateTokenBean::class.java)

        /**
         * Fetches the two RSA public keys the app encrypts with (passwords and device id with
         * rsa.publickey1, codes with rsa.publickey2) and stores them where InfoBiz.getZwData() and
         * getYzmData() read them. A key that can't be fetched is left as it was.
         */
        fun loadRsaKeys() {
            get(HttpUrls.apiBaseUrl, systemConfig("rsa.publickey1"), TimerBigBean::class.java)
                ?.returnData?.cfgValue?.takeIf { it.isNotBlank() }
                ?.let { SPUtils.getInstance().put("zwvalue", it) }
            get(HttpUrls.apiBaseUrl, systemConfig("rsa.publickey2"), TimerBigBean::class.java)
                ?.returnData?.cfgValue?.takeIf { it.isNotBlank() }
                ?.let { SPUtils.getInstance().put("yzmvalue", it) }
        }
    }
}
