/*
 * Fetches three lists from HttpService: the recommended, resource and pub-dance AV lists, each
 * wrapped in a BaseResponse of its own type. Each method builds the service inside the block it
 * gives to the inherited launchResult, then hands whatever launchResult delivers to the caller's
 * callback. The class keeps no state between calls.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PubDanceVodResponse
import com.elritia.cc.phone.bean.RecVodResponse
import com.elritia.cc.phone.bean.ResVodResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class AVSpaceListVM(app : Application) : BaseViewModel(app)  {

    //获取推荐列表
    fun getAVRecommendList(pageNo: Int = 1, call: (BaseResponse<RecVodResponse>) -> Unit) {
        launchResult({
            // The service is created afresh inside each request block rather than held in a field.
            val httpService = NetworkApi.instance.create(HttpService::class.java)
            // Sends a fixed per_page of 1000 and no page value.
            httpService.getAVRecommendList(per_page = 1000)
        }, call = { call(it) })
    }

    //获取资源列表
    fun getAVResList(pageNo: Int = 1,resType : String,categoryId : String, call: (BaseResponse<ResVodResponse>) -> Unit) {
        launchResult({
            val httpService = NetworkApi.instance.create(HttpService::class.java)
            // Page size is fixed at 10, so only pageNo changes between pages; resType and
            // categoryId go through unchanged as res_type and videoclipTypeId.
            httpService.getAVResList(page = pageNo, per_page = 10, res_type = resType, videoclipTypeId = categoryId)
        }, call = { call(it) })
    }

    //获取广场舞列表
    fun getAVPubDanceList(pageNo: Int = 1, call: (BaseResponse<PubDanceVodResponse>) -> Unit) {
        launchResult({
            val httpService = NetworkApi.instance.create(HttpService::class.java)
            // Requests the page given by pageNo.
            httpService.getAVPubDanceList(page = pageNo)
        }, call = { call(it) })
    }
}
