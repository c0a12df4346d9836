/*
 * Fetches the order list into listData for observers and sends order deletions. Each request runs
 * through the base class's launchResult on a fresh HttpService proxy, and launchResult's success
 * block receives the response.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.MyOrder
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MyOrderListVM(app: Application): BaseViewModel(app) {

    /**
     * Replaced on each successful fetch, so observers receive the whole response wrapper, page
     * data included.
     */
    var listData = MutableLiveData<BaseResponse<PageBase<MyOrder>>>()

    fun getOrderList(type: Int = 0) {

        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getOrderList()
        }, success = {
            listData.value = it
        })
    }

    /**
     * The result goes only to the callback, not to listData, so a caller that wants the list to
     * reflect the deletion must call getOrderList again; the default callback ignores it.
     */
    fun deleteOrder(resId: String, type: String, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).deleteOrder(type = type, course_id = resId)
        }, success = {
            call(it)
        })
    }
}
