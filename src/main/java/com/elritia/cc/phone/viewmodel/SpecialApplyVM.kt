/*
 * Fetches the special-apply list one page at a time and sends collect or uncollect requests, both
 * through launchResult with an HttpService built from NetworkApi. List pages land in specialData
 * for observers, while a collect reply goes only to the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.SpecialApplyData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class SpecialApplyVM(app: Application) : BaseViewModel(app) {

    /**
     * 专项应用列表, one page per response; pages after the first are flagged loadMore.
     */
    val specialData: MutableLiveData<BaseResponse<SpecialApplyData>> = MutableLiveData()

    /**
     * 获取专项应用列表, 10 to a page.
     */
    fun getSpecialApplyList(pageNo: Int = 1) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getSpecialApplyList(pageNumber = pageNo, pageSize = 10)
        }, doOnSuccess = {
            if (pageNo > 1)
                it.loadMore = true
            specialData.value = it
        })
    }

    /**
     * 收藏/取消收藏 an app (resource type 特色应用); the reply goes to call unchecked.
     */
    fun userAppCollect(id: String, isCollect: Boolean, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        launchResult({
            val api = NetworkApi.getInstance().create(HttpService::class.java)
            // Both calls send the same dicId; isCollect only picks the endpoint.
            if (isCollect) {
                api.userCollect(dicId = "DIC_RESOURCE_TYPE_18", resId = id)
            } else {
                api.userUnCollect(dicId = "DIC_RESOURCE_TYPE_18", resId = id)
            }
        }) {
            call(it)
        }
    }
}
