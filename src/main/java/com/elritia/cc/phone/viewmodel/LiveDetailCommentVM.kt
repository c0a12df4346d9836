/*
 * Loads the comment list of a live resource into liveChatData and sends praise updates. Praise
 * responses go to a callback supplied by the caller rather than to LiveData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.LiveChatResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class LiveDetailCommentVM(app :Application): BaseViewModel(app) {

    /**
     * Replaced whole on each successful getChatList call; earlier lists are not paged or merged.
     */
    var liveChatData: MutableLiveData<BaseResponse<LiveChatResponse>> = MutableLiveData()

    /*
    * 获取直播评论
    * */
    fun getChatList(id: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getLiveChatList(resId = id)
        }, doOnSuccess = {
            liveChatData.value = it
        })

    }

    /**
     * 更新直播评论点赞
     * */
    fun userPraise(id: String, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        // call defaults to a no-op, so a caller may ignore the praise result; it is invoked only
        // from doOnSuccess.
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).savePraise(id = id)
        }, doOnSuccess = {
            call(it)
        })
    }
}
