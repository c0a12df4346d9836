/*
 * Wraps a set of HttpService endpoints for changing the account's phone number, reading user info
 * and writing login-log records. Each method follows the same path: launchResult runs a lambda
 * that builds the service from NetworkApi.instance and calls one endpoint, then hands the
 * resulting BaseResponse to the caller's callback. The view model keeps no fields of its own, and
 * getUserInfo is the only method that reads global state.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MobileModifyVM(app: Application) : BaseViewModel(app) {
    fun sendSMSCode(
        phone: String,
        imgCode: String,
        u: String,
        uTkoen: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        // The first lambda produces the BaseResponse, and the trailing lambda forwards that same
        // response to call.
        launchResult({
            // The service is created from the shared NetworkApi instance on each request rather
            // than cached in a field.
            val service = NetworkApi.instance.create(HttpService::class.java)
            // Only the image code and a fixed scene literal go into the map, while phone, u and
            // uTkoen are passed to the endpoint as separate arguments.
            val map = mapOf(
                "imgVerifyCode" to imgCode,
                "scene" to "更换手机号"
            )
            service.sendSMSVerifyCode(phone = phone, u = u, uTkoen = uTkoen, map = map)
        }) {
            call(it)
        }
    }
    fun checkVerifyCode(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.checkVerifyCode(phone = phone, verifyCode = verifyCode)
        }) {
            call(it)
        }
    }
    fun modifyMobile(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.modifyMobile(phone = phone, verifyCode = verifyCode)
        }) {
            call(it)
        }
    }
    fun modifyCfMobile(
        phone: String,
        verifyCode: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.modifyCfMobile(phone = phone, verifyCode = verifyCode)
        }) {
            call(it)
        }
    }
    fun getUserInfo(
        call: (BaseResponse<UserResponse>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            // InfoBiz.userId is read when the request lambda runs, not when getUserInfo is called.
            service.getUserInfo(userId = InfoBiz.userId)
        }) {
            call(it)
        }
    }
    fun getLoginLogCount(
        id:String,
        type:String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.getLoginLogCount(id = id, type = type)
        }) {
            call(it)
        }
    }
    /**
     * The empty default callback lets callers send the token request and ignore the reply.
     */
    fun sendprintToken(
        logicSourceId:String,
        call: (BaseResponse<AnyResult>) -> Unit = {}
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.sendprintToken(logicSourceId = logicSourceId)
        }) {
            call(it)
        }
    }
    fun apiPostSaveUserLoginLog(
        userId:String,
        userName:String,
        deviceIdentityDic:String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            // Named arguments matter here because all three values are Strings, so a positional
            // call could swap them without a compile error.
            service.apiPostSaveUserLoginLog(userName = userName, userId = userId, deviceIdentityDic = deviceIdentityDic)
        }) {
            call(it)
        }
    }
}
