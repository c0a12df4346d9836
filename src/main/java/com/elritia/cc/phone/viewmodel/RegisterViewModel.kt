/*
 * Wraps registration and login-log requests for a screen. Each method creates an HttpService from
 * NetworkApi, runs the call inside BaseViewModel's launchResult, and passes the resulting
 * BaseResponse to the caller's callback through onFinally. The class keeps no state between calls,
 * so the caller decides the order of steps.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import java.util.HashMap

class RegisterViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Only phone, u and utoken go to sendSMSVerifyCode as separate arguments. The image code and a
     * fixed scene value travel together in the map.
     */
    fun sendSMSCode(phone: String, imgCode: String, u: String, utoken: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            val map = mapOf(
                "imgVerifyCode" to imgCode,
                "scene" to "注册"
            )
            NetworkApi.getInstance().create(HttpService::class.java).sendSMSVerifyCode(phone = phone, u = u, utoken = utoken, map = map)
        }, onFinally = {
            call(it)
        })
    }


    /**
     * params is forwarded exactly as given, so the caller must assemble every registration field
     * before calling.
     */
    fun userRegister(params: HashMap<String, String>, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).userRegister(params = params)
        }, onFinally = { call(it) })
    }

    fun checkVerifyCode(phone: String, verifyCode: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).checkVerifyCode(phone = phone, verifyCode = verifyCode)
        }, onFinally = { call(it) })
    }

    fun verifyUser(userName: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).verifyUser(userName = userName)
        }, onFinally = { call(it) })
    }

    /**
     * The callback defaults to a no-op, so callers may ignore the result. Unlike the other
     * methods, the response body type here is AnyResult rather than JsonObject.
     */
    fun sendprintToken(logicSourceId: String,call: (BaseResponse<AnyResult>) -> Unit = {}) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).sendprintToken(logicSourceId = logicSourceId)
        }, onFinally = { call(it) })
    }

    fun getLoginLogCount(id:String,type:String,call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getLoginLogCount(id = id, type = type)
        }, onFinally = { call(it) })
    }

    /**
     * Named arguments keep each value bound to the right parameter even though they are listed in
     * a different order than in this signature.
     */
    fun apiPostSaveUserLoginLog(userId: String, userName: String, deviceIdentityDic:String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).apiPostSaveUserLoginLog(deviceIdentityDic = deviceIdentityDic, userName = userName, userId = userId)
        }, onFinally = { call(it) })
    }

}
