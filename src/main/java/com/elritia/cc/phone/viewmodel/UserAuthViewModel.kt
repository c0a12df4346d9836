/*
 * Fetches the signed-in user's record and submits real-name identity details through HttpService,
 * each wrapped in the base view model's launchResult with a request block and a success handler.
 * User info is published to observers through loginUser, while the save result goes straight back
 * to the caller's callback.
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

class UserAuthViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Stays unset until the first successful getUserInfo call, and each later success replaces the
     * value.
     */
    var loginUser = MutableLiveData<BaseResponse<UserResponse>>()

    fun getUserInfo() {
        launchResult(block = {
            NetworkApi.getInstance().create(HttpService::class.java).getUserInfo(userId = InfoBiz.userId)
        }, success = {
            loginUser.value = it
        })
    }

    fun saveUserAuthInfo(realName: String, idCard: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult(block = {
            NetworkApi.getInstance().create(HttpService::class.java).saveUserAuthInfo(realName = realName, idCard = idCard)
        }, success = {
            call(it)
        })
    }
}
