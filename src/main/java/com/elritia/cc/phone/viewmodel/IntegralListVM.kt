/*
 * Fetches one page of integral packages through HttpService and publishes each successful response
 * to integralData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.IntegralResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class IntegralListVM(app: Application) : BaseViewModel(app){

    /**
     * Holds the latest page response; loadMore is set only on pages after the first.
     */
    var integralData: MutableLiveData<BaseResponse<IntegralResponse>> = MutableLiveData()

    /**
     * 获取积分包列表
     *   pageNo：页码
     * */
    fun getIntegralList(pageNo: Int) {
        // The page size is fixed at 20 per request; only pageNo comes from the caller.
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getIntegralList(pageNum = pageNo, pageSize = 20)
        }, doOnSuccess = {
            if (pageNo > 1)
                it.loadMore = true
            integralData.value = it
        })
    }
}
