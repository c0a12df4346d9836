/*
 * Sends a service order and fetches the current user's profile from HttpService, handing each
 * request to the inherited launchResult helper. The order response goes back through a callback
 * from the caller, while the profile response is stored in userInfo for observers.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ServerOrderVM(app: Application) : BaseViewModel(app) {
    var userInfo = MutableLiveData<BaseResponse<UserResponse>>()
    /**
     * The callback defaults to a no-op, so callers that ignore the order result can leave it out;
     * nothing in this class keeps that result.
     */
    fun serverOrder(
        resId: String,
        name: String,
        mobile: String,
        email: String,
        orgInfo: String,
        orgName: String,
        call: (BaseResponse<JsonObject>) -> Unit = {},
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .serverOrder(resId = resId, name = name, mobile = mobile, email = email, orgInfo = orgInfo, orgName = orgName)
        }, call = {
            call(it)
        })
    }
    fun getUserInfo_2(){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getUserInfo()
        }, call = {
            userInfo.value = it
        })
    }
}
