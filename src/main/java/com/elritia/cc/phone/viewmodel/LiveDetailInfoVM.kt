/*
 * Fetches a live resource's detail for the current user into detailData and queries the room's
 * online count, returning that count through a callback. Both methods build an HttpService from
 * NetworkApi on each call and pass the request to launchResult, whose success branch delivers the
 * results.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.LiveDetailResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class LiveDetailInfoVM(app: Application) : BaseViewModel(app) {

    /**
     * Overwritten by each successful getLiveDetailInfo call, so it holds only the latest detail.
     */
    var detailData: MutableLiveData<BaseResponse<LiveDetailResponse>> = MutableLiveData()

    /*
    * 根据直播资源id获取直播详情数据
    * */
    fun getLiveDetailInfo(id: String){
        // The user id is whatever InfoBiz.getUserId returns when this method runs, not when the
        // ViewModel was created.
        launchResult(
            block = {
                NetworkApi.getInstance().create(HttpService::class.java).getLiveDetail(resId = id,
                    userId = InfoBiz.getUserId()
                )
            },
            doOnSuccess = {
                detailData.value = it
            }
        )
    }

    /**
     * 获取直播间在线人数
     * */
    fun getLivePeople(resId: String, state: Int, call: (BaseResponse<JsonObject>) -> Unit) {
        // state is sent to the server as direction; the response is not stored and is only passed
        // to call on success.
        launchResult(
            block = {
                NetworkApi.getInstance().create(HttpService::class.java).getLivePeople(
                    resId = resId,
                    direction = state
                )
            }, doOnSuccess = {
                call(it)
            }
        )
    }

}
