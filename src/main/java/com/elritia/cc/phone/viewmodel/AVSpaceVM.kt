/*
 * Fetches the AV space tab list through HttpService inside the inherited launchResult and hands
 * the delivered response to the caller's callback; no state is kept.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AVSpaceTabResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class AVSpaceVM(app: Application) : BaseViewModel(app) {

    //获取AV空间Tab 列表
    fun getAVSpaceTabList(call: (BaseResponse<AVSpaceTabResponse>) -> Unit) {
        launchResult({
            val httpService = NetworkApi.instance.create(HttpService::class.java)
            // Takes no arguments, so every call makes the same request.
            httpService.getAVSpaceTabList()
        }, call = { call(it) })
    }

}
