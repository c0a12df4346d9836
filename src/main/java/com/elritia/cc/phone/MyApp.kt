package com.elritia.cc.phone

import android.app.Application
import com.amap.api.location.AMapLocationClient
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.elritia.cc.phone.network.HttpMgr
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.network.NetworkApi
import java.util.concurrent.ConcurrentHashMap

/**
 * The application: keeps the application context and the screen size for the rest of the app,
 * and sets up at start what nothing else does.
 */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        Utils.init(this)

        // Network set-up (NetworkApi.initNetworkApi with the api base url, the RSA public keys
        // "zwvalue"/"yzmvalue" for InfoBiz) goes here.
        NetworkApi.initNetworkApi(HttpUrls.baseH5Url)
        // The location SDK refuses to build a client (city picker, LocationUtil) until its own privacy flags are set;
        // LocationUtil sets only the search SDK's.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        // The RSA public keys are fetched off the main thread; a failure keeps the stored ones.
        Thread {
            try {
                HttpMgr.Api.loadRsaKeys()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    companion object {
        /** Read from Java as MyApp.appContext, too (a lateinit property is also a static field). */
        lateinit var appContext: Context

        //运行时属性，如WebView的UA
        val props: MutableMap<String, String> = ConcurrentHashMap()

        val screenWidth: Int
            @JvmName("screenWidthValue") get() = appContext.resources.displayMetrics.widthPixels

        @JvmStatic
        fun getScreenWidth(): Int = screenWidth

        @JvmStatic
        fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

        @JvmStatic
        fun setProp(key: String, value: String) {
            props[key] = value
        }
    }
}
