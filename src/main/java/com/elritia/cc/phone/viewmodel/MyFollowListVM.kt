/*
 * Loads a user's follow list page by page into integralData and sends follow or unfollow requests,
 * each through launchResult with a service created from NetworkApi. Pages after the first are
 * marked loadMore before being posted, so observers can tell them from a first page.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MyFollowListVM (app: Application)  : BaseViewModel(app) {

    var integralData: MutableLiveData<BaseResponse<PageBase<MyFollowBean>>> = MutableLiveData()

    fun getMyFollowList(id: String, pageNo: Int,searchKey:String="") {
        launchResult({
            // Page size is fixed at 20, and searchKey is empty unless the caller passes one.
            NetworkApi.instance.create(HttpService::class.java).getMyFollowList(pageNo = pageNo, pageSize = 20, userId = id,searchKey = searchKey)
        },onSuccess = {
            if (pageNo > 1) {
                // For example, pageNo 2 sets loadMore to true, while pageNo 1 or 0 leaves the flag
                // as the response set it.
                it.loadMore = true
            }
            integralData.value = it
        })
    }

    //关注 取消关注
    fun attentionUser(type: Int, userId: String, call: (AnyResult) -> Unit) {
        launchResult({
            // The callback gets only the response's data, not the whole BaseResponse, and type is
            // passed through unchanged.
            NetworkApi.instance.create(HttpService::class.java).attentionUser(type = type, to = userId)
        },onSuccess = {
            call(it.data)
        })
    }
}
