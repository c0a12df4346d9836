/*
 * Logs a user in by username and password through HttpService.userLogin and hands the response to
 * the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class RegisterSuccessVM(app: Application) : BaseViewModel(app) {
    fun login(
        userName: String, password: String, verify: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            // The request sends empty strings for mobile and code, so only userName and pwd carry
            // values; call runs only on launchResult's onSuccess path.
            NetworkApi.getInstance().create(HttpService::class.java).userLogin(
                mobile = "", userName = userName, code = "", pwd = password
            )
        }, onSuccess = {
            call.invoke(it)
        })
    }
}
