/*
 * Loads the message list from HttpService and publishes the response in msgData for observers, so
 * the screen calls getMsgList and then watches that field.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.MsgCenterResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MessageCenterVM(app: Application) : BaseViewModel(app) {
    /**
     * Declared var, so reassigning it would leave existing observers on the old instance; each
     * response overwrites the previous value.
     */
    var msgData = MutableLiveData<BaseResponse<MsgCenterResponse>>()

    fun getMsgList(){
        launchResult({
            val apiService: HttpService = NetworkApi.getInstance().create(HttpService::class.java)
            apiService.getMessageList()
        },call = {
            msgData.value = it
        })
    }
}
