/*
 * Loads one server detail record by id and publishes the whole response through detailData for
 * observers.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.ServerDetailData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ServerDetailVM(app: Application) : BaseViewModel(app) {

    /**
     * Holds the latest successful response. Because the property is a var, replacing the instance
     * would leave existing observers attached to the old one.
     */
    var detailData = MutableLiveData<BaseResponse<ServerDetailData>>()

    fun getServerDetail(id: String) {
        // The result is assigned through value rather than postValue, which requires onSuccess to
        // run on the main thread.
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getServerDetail(id = id)
        }, onSuccess = {
            detailData.value = it
        })
    }

}
