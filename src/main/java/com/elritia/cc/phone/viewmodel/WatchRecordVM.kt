/*
 * Loads the user's playback record list and deletes records through HttpService, with each request
 * run by BaseViewModel.launchResult. A loaded list is pushed into recordData for observers, while
 * a delete result goes straight to the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.WatchRecordResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class WatchRecordVM(app: Application) : BaseViewModel(app) {
    var recordData: MutableLiveData<BaseResponse<WatchRecordResponse>> = MutableLiveData()

    /**
     * 播放记录列表
     */
    fun getWatchRecordList() {
        // Asks for one page of up to 1000 records, and recordData changes only on success.
        launchResult(block = {
            val api = NetworkApi.instance
            api.create(HttpService::class.java)
                .getWatchRecordList(pageSize = 1000)
        }, onSuccess = {
            recordData.value = it
        })
    }

    /**
     * 删除播放记录
     */
    fun deleteWatchRecord(resId: String, call: (BaseResponse<JsonObject>) -> Unit) {
        // Nothing is posted to recordData here, so any list refresh after a delete depends on the
        // callback.
        launchResult(block = {
            val api = NetworkApi.instance
            api.create(HttpService::class.java)
                .deleteWatchRecord(ids = resId)
        }, onSuccess = {
            call.invoke(it)
        })
    }

}
