/*
 * Loads a user's fans list in pages of 20 and sends follow or unfollow requests through
 * HttpService, with each request run by launchResult from BaseViewModel. Fans pages are posted to
 * integralData, with any page after the first flagged by setLoadMore before it is posted.
 * attentionUser skips LiveData and hands its result straight to the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.MyFansBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * 我的粉丝
 */
class MyFansListVM(app: Application) : BaseViewModel(app) {
    var integralData: MutableLiveData<BaseResponse<PageBase<MyFansBean>>> = MutableLiveData()

    fun getMyFollowList(
        id: String,
        pageNo: Int,
        searchKey: String = ""
    ) {
        launchResult(
            block = {
                val service = NetworkApi.getInstance().create(HttpService::class.java)
                service.getMyFansList(
                    pageNo = pageNo, pageSize = 20, id = id, searchKey = searchKey
                )
            },
            success = {
                if (pageNo > 1) {
                    // With pageNo 2 or higher the response is flagged before it is assigned, so an
                    // observer of integralData sees page 1 unflagged and each later page flagged.
                    it.setLoadMore(true)
                }
                integralData.value = it
            },
        )
    }

    fun attentionUser(
        type: Int,
        userId: String?,
        call: (AnyResult) -> Unit
    ) {
        // The callback gets only the data part of the response, and only when launchResult takes
        // the success path.
        launchResult(block = {
            val service = NetworkApi.getInstance().create(HttpService::class.java)
            service.attentionUser(type = type, userId = userId)
        }, success = {
            call(it.data)
        })
    }
}
