/*
 * Fetches favourites in pages of 20 and removes single favourites through HttpService, with each
 * request run by launchResult from BaseViewModel. List pages are posted to integralData, and any
 * page after the first is flagged by setLoadMore before it is posted. deleteFav returns its
 * JsonObject result through a callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.MyFavBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * 我的收藏
 */
class MyFavListVM(app: Application) : BaseViewModel(app) {
    var integralData: MutableLiveData<BaseResponse<PageBase<MyFavBean>>> = MutableLiveData()

    fun getMyFavList(
        pageNo: Int,
        searchKey: String = ""
    ) {
        launchResult(
            block = {
                val service = NetworkApi.getInstance().create(HttpService::class.java)
                service.getMyFavList(
                    pageNo = pageNo, pageSize = 20
                )
            },
            success = {
                if (pageNo > 1) {
                    // A pageNo of 1 or lower leaves the flag unset, so only later pages reach
                    // observers marked.
                    it.setLoadMore(true)
                }
                integralData.value = it
            },
        )
    }

    /**
     * item.id must not be null, because the !! inside the request block throws a
     * NullPointerException otherwise. The callback receives only the response data.
     */
    fun deleteFav(item: MyFavBean, call: (JsonObject) -> Unit) {
        launchResult(block = {
            val service = NetworkApi.getInstance().create(HttpService::class.java)
            service.userUnCollect(resourceType = "", id = item.id!!)
        }, success = {
            call(it.data)
        })
    }
}
