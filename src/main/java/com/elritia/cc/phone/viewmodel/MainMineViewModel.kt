/*
 * Loads the current user's profile and teacher data into LiveData and sends a userSign request,
 * each through launchResult with the id held in InfoBiz.userId. No state besides the two LiveData
 * fields is kept, and the calls can run in any order.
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

class MainMineViewModel(app: Application) : BaseViewModel(app) {
    var loginUser = MutableLiveData<BaseResponse<UserResponse>>()

    /**
     * Only getTeacherInfo assigns this, with the raw JsonObject response, and it uses value, which
     * needs the main thread.
     */
    var extraData = MutableLiveData<BaseResponse<JsonObject>>()

    fun getUserInfo() {
        launchResult(
            block = { NetworkApi.instance.create(HttpService::class.java).getUserInfo(userId = InfoBiz.userId) },
            success = { loginUser.value = it }
        )
    }

    fun getTeacherInfo() {
        launchResult(
            block = {
                val userId = InfoBiz.userId
                NetworkApi.instance.create(HttpService::class.java).getTeacherInfo(userId = userId, teacherId = userId)
            },
            success = { extraData.value = it }
        )
    }

    /**
     * The sign response is not stored; call is invoked only from the success lambda given to
     * launchResult.
     */
    fun userSign(call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult(
            block = { NetworkApi.instance.create(HttpService::class.java).userSign(userId = InfoBiz.userId) },
            success = { call(it) }
        )
    }
}
