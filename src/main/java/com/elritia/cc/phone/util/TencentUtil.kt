package com.elritia.cc.phone.util

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

object TencentUtil {

    private var iWXApi: IWXAPI? = null

    private var tencent: Tencent? = null

    /**
     * Built on the first call and reused afterwards. registerApp runs only at creation, with the
     * application context.
     */
    // Read as a property by WXEntryActivity.
    val wxApi: IWXAPI @JvmName("wxApi") get() = getWXApi()

    fun getWXApi(): IWXAPI {
        // wx权限验证API
        if(iWXApi == null){
            val APP_ID = "WX_APP_ID_PLACEHOLDER"
            iWXApi = WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID, false)
            iWXApi?.registerApp(APP_ID)
        }
        return iWXApi!!
    }

    fun getTencent(): Tencent {
        // tencent权限验证APP
        if (tencent == null) {
            val APP_ID = "QQ_APP_ID_PLACEHOLDER"
            // Same pattern: one instance, created on the first call.
            tencent = Tencent.createInstance(APP_ID,Utils.getApp());
        }
        return tencent!!
    }
}
