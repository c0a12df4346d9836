/*
 * Wraps phone-binding requests (SMS code sending, code checks, profile updates and mobile changes)
 * for a screen. Each method gets an HttpService from NetworkApi.getInstance(), passes launchResult
 * a block that makes one request, and forwards the resulting BaseResponse unchanged to the
 * caller's callback. The class keeps no state, so the methods can be called in any order.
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

class PhoneBindVM(app: Application) : BaseViewModel(app) {

    /**
     * 发送短信验证码
     */
    fun sendSMSCode(
        phone: String,
        imgCode: String,
        u: String,
        uTkoen: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            // The scene value is fixed here, so this method only requests codes for that one
            // scene; phone, u and uTkoen go to the service as separate named arguments, not inside
            // this map.
            val map = mapOf("imgVerifyCode" to imgCode, "scene" to "绑定手机号")
            NetworkApi.getInstance().create(HttpService::class.java).sendSMSVerifyCode(phone = phone, u = u, uTkoen = uTkoen, params = map)
        }, call = {
            call.invoke(it)
        })
    }

    /**
     * The callback defaults to an empty lambda, so a caller can send the request and ignore the
     * response.
     */
    fun sendprintToken(
        logicSourceId: String,
        call: (BaseResponse<AnyResult>) -> Unit = {}
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).sendprintToken(logicSourceId = logicSourceId)
        }, call = {
            call.invoke(it)
        })
    }
    /**
     * 验证码的验证是否正确
     */
    fun checkVerifyCode(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).checkVerifyCode(phone = phone, verifyCode = verifyCode)
        }, call = {
            call.invoke(it)
        })
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(
        params: HashMap<String, String>,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            // The map goes to the service as given, so the caller decides which fields are
            // updated.
            NetworkApi.getInstance().create(HttpService::class.java).updateUserInfo(params = params)
        }, call = {
            call.invoke(it)
        })
    }

    /**
     * 更换手机号
     */
    fun modifyMobile(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).modifyMobile(phone = phone, verifyCode = verifyCode)
        }, call = {
            call.invoke(it)
        })
    }

    /**
     * Takes the same arguments as modifyMobile and differs only in the HttpService endpoint it
     * calls.
     */
    fun modifyCfMobile(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).modifyCfMobile(phone = phone, verifyCode = verifyCode)
        }, call = {
            call.invoke(it)
        })
    }
}
