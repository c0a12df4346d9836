/*
 * Loads service categories, area entries and paged service lists from HttpService, handing each
 * request to the inherited launchResult helper. Category and list responses are stored in LiveData
 * fields for observers, while area responses go only to a callback from the caller.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AreaData
import com.elritia.cc.phone.bean.ResClassData
import com.elritia.cc.phone.bean.ServerData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ServerVM(app: Application) : BaseViewModel(app) {
    var classData = MutableLiveData<BaseResponse<ResClassData>>()
    var serverData = MutableLiveData<BaseResponse<ServerData>>()

    fun getServerType() {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getServerType()
        }, call = {
            classData.value = it
        })
    }
    /**
     * No field keeps area results, so a caller that relies on the default no-op callback loses the
     * response.
     */
    fun getServerAreaType(parentId:String, call: (BaseResponse<AreaData>) -> Unit = {}){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getServerAreaType(parentId = parentId)
        }, call = {
            call(it)
        })
    }

    fun getServerList(areaId:String,category:String, pageNo: Int = 1) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getServerList(pageNo = pageNo, areaId = areaId, category = category)
        }, call = {
            // pages after the first are appended to the existing list
            if (pageNo > 1) {
                // With pageNo 2 the flag is set to true. With pageNo 1, the default, the flag
                // stays as the response arrived, and serverData is replaced in both cases.
                it.isLoadMore = true
            }
            serverData.value = it
        })
    }
}
