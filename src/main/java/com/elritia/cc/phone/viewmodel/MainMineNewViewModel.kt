/*
 * Sends three requests through launchResult, each creating an HttpService from NetworkApi.instance
 * and sending InfoBiz.userId. getUserInfo and getTeacherInfo put their responses into two LiveData
 * fields for observers, while userSign passes its response to the caller.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MainMineNewViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Holds the latest getUserInfo response; it is set through value, so the success callback must
     * run on the main thread.
     */
    var loginUser = MutableLiveData<BaseResponse<UserResponse>>()

    var extraData = MutableLiveData<BaseResponse<JsonObject>>()

    fun getUserInfo() {
        launchResult(
            block = { NetworkApi.instance.create(HttpService::class.java).getUserInfo(userId = InfoBiz.userId) },
            success = { loginUser.value = it }
        )
    }

    fun getTeacherInfo() {
        // InfoBiz.userId is read once and sent as both userId and teacherId, so a user id of 42
        // asks for teacher 42.
        launchResult(
            block = {
                val userId = InfoBiz.userId
                NetworkApi.instance.create(HttpService::class.java).getTeacherInfo(userId = userId, teacherId = userId)
            },
            success = { extraData.value = it }
        )
    }

    fun userSign(call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult(
            block = { NetworkApi.instance.create(HttpService::class.java).userSign(userId = InfoBiz.userId) },
            success = { call(it) }
        )
    }
}
