/*
 * Fetches activity categories, activity statuses and paged activity lists, each request running
 * through launchResult. Category and status responses are stored in their own LiveData fields.
 * List responses skip any field and go straight to the callback supplied with each call. The list
 * query filters either by location or by venue, chosen by whether a venue id is given.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.ActivityResponse
import com.elritia.cc.phone.bean.CategoryResponse
import com.elritia.cc.phone.bean.StatusResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MainActivityViewModel(app: Application) : BaseViewModel(app) {
    var categoryData: MutableLiveData<BaseResponse<CategoryResponse>> =
        MutableLiveData()

    var statusData: MutableLiveData<BaseResponse<StatusResponse>> =
        MutableLiveData()

    fun getActivityCategory() {
        launchResult({
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            httpService.getActivityCategory()
        }, onSuccess = {
            categoryData.value = it
        })
    }

    fun getActivityStatus() {
        launchResult({
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            httpService.getActivityStatus()
        }, onSuccess = {
            statusData.value = it
        })
    }

    /**
     * The callback is wired only as onSuccess, so it runs for successful responses and is never
     * passed to any other path here. pageNo is forwarded to the server as pageNum.
     */
    fun getActivityList(category: String, status: String, type: String, pageNo: Int, venueId: String?, call: (BaseResponse<ActivityResponse>) -> Unit) {
        launchResult({
            val map = HashMap<String, String>()
            // TextUtils.isEmpty is true for both null and "", so either one sends the stored
            // coordinates. Any non-empty venueId sends isSpecial=1, userId and venueId instead,
            // and the two key sets are never combined.
            if (TextUtils.isEmpty(venueId)) {
                map["longitude"] = InfoBiz.longitude
                map["latitude"] = InfoBiz.latitude
            } else {
                map["isSpecial"] = "1"
                map["userId"] = InfoBiz.userId
                // The non-null assertion cannot throw here, because reaching this branch means
                // isEmpty returned false, which excludes null.
                map["venueId"] = venueId!!
            }
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            httpService.getActivityList(category = category, status = status, type = type, pageNum = pageNo, map = map)
        }, onSuccess = {
            call(it)
        })
    }
}
