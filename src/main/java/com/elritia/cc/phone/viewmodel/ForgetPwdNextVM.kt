/*
 * Sends a password-reset request over one of two routes. The key picks which HttpService call
 * runs. Both routes hand a request block and the caller's callback to launchResult, so the
 * BaseResponse<JsonObject> reaches the caller through that callback and not as a return value.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import java.util.HashMap

class ForgetPwdNextVM(app: Application) : BaseViewModel(app){

    /**
     * 重置密码
     * @param apiKey 接口标识，为 "api_post_updatePassword" 时调用 forgetNewPassword，否则调用 forgetPassword
     * @param verifyCode 验证码
     * @param params 设置密码接口的参数
     */
    fun forgetPassword(apiKey:String,verifyCode:String,params:HashMap<String, String>,call: (BaseResponse<JsonObject>)->Unit) {
        // Only an exact, case-sensitive match picks forgetNewPassword. Any other key falls through
        // to forgetPassword, which gets the same three arguments.
        if (apiKey == "api_post_updatePassword"){
            launchResult({
                val httpService = NetworkApi.getInstance().create(HttpService::class.java)
                // The verification code is sent as the sessionId argument, not as a field inside
                // params.
                httpService.forgetNewPassword(apiKey, sessionId = verifyCode,para = params)
            },call= call)
        }else {
            launchResult({
                val httpService = NetworkApi.getInstance().create(HttpService::class.java)
                httpService.forgetPassword(apiKey, sessionId = verifyCode, para = params)
            }, call = call)
        }
    }

}
