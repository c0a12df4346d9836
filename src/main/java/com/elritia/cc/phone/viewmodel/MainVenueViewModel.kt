/*
 * Requests a page of venues sorted by the caller's chosen field and returns the BaseResponse
 * through the caller's callback instead of holding it in LiveData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.VenueResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

/**
 * 首页场馆VM
 */
class MainVenueViewModel(app: Application) : BaseViewModel(app){
    /**
     * 获取场馆列表接口
     * @param pageNo 分页页码
     * @param selectType 场馆列表排序类型
     */
    fun getVenueList(
        pageNo: Int = 1,
        selectType:String,
        type: String = "",
        call: (response: BaseResponse<VenueResponse>) -> Unit
    ) {
        launchResult({
            val apiService: HttpService = NetworkApi.getInstance().create(HttpService::class.java)
            // Named arguments map selectType to sort_field, type to type and pageNo to page_no, so
            // reordering parameters cannot mix them; pageNo defaults to 1.
            apiService.getVenueList(
                sort_field = selectType,
                type = type,
                page_no = pageNo
            )
        }, call = call)
    }
}
