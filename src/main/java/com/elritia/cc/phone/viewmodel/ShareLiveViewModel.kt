/*
 * Fetches live-stream data from the HttpService API for a screen. Three requests publish their
 * responses to LiveData fields that observers watch, while two hand results straight to callbacks
 * supplied by the caller. Each request creates a service from NetworkApi.instance and passes a
 * request lambda and a response handler to launchResult.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.LiveBannerEntity
import com.elritia.cc.phone.bean.LiveDateEntity
import com.elritia.cc.phone.bean.LiveMenuEntity
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ShareLiveViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Holds the latest category response, and each getLiveCategory call overwrites it, so
     * observers see only the newest result.
     */
    var liveMenu = MutableLiveData<BaseResponse<LiveMenuEntity>>()
    var bannerData = MutableLiveData<BaseResponse<LiveBannerEntity>>()
    var liveDate = MutableLiveData<BaseResponse<LiveDateEntity>>()


    fun getLiveCategory() {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java).getLiveCategory()
        }) {
            liveMenu.value = it
        }
    }

    fun getLiveBanner() {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java).getLiveBanner()
        }) {
            bannerData.value = it
        }
    }

    /**
     * The date parts are passed to getLiveForMonth as strings without any formatting or validation
     * here.
     */
    fun getLiveDate(year: String, month: String, day: String) {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java)
                .getLiveForMonth(year = year, month = month, day = day)
        }) {
            liveDate.value = it
        }
    }

    /**
     * The result is never stored in a field, so each caller receives only its own response.
     */
    fun getWeChatList(typeId: String, call: (BaseResponse<LiveResponse>) -> Unit) {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java).getWeChatList(typeId = typeId)
        }) {
            call.invoke(it)
        }
    }

    fun getHomeTidbits(call: (BaseResponse<LiveResponse>) -> Unit) {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java).getHomeTidbits()
        }) {
            call.invoke(it)
        }
    }
}
