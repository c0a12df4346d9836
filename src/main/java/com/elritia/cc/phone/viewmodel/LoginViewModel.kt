/*
 * Wraps the login and account requests in a ViewModel so callers get results through callbacks:
 * each method gets an HttpService from the NetworkApi instance, runs one request inside
 * launchResult, and passes the resulting BaseResponse to the caller's lambda. Several methods
 * reuse getWeChatOpenId with full URLs from HttpUrls, so the URL alone decides which endpoint is
 * hit.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.network.NetworkApi

class LoginViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Sends phone, password, verify code and openId together, with loginType passed through
     * unchanged to the service.
     */
    fun userLogin(phone: String, pwd: String, verifyCode: String, openId: String, loginType: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).userLogin(
                loginType = loginType,
                phone = phone,
                openId = openId,
                password = pwd,
                verifyCode = verifyCode
            )
        }) { call(it) }
    }

    fun getUserInfo(call: ((BaseResponse<UserResponse>) -> Unit)) {
        launchResult({
            // The user id comes from InfoBiz inside the request block, not from a parameter.
            NetworkApi.getInstance().create(HttpService::class.java)
                .getUserInfo(userId = InfoBiz.getUserId())
        }) { call(it) }
    }

    fun getWeChatOpenId(code: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult(
            {
                NetworkApi.getInstance().create(HttpService::class.java)
                    .getWeChatOpenId(HttpUrls.getWeChatOpenIdUrl(code))
            }) { call(it) }
    }

    fun getWeChatUserInfoData(access: String, openId: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult(
            {
                // Uses getWeChatOpenId with the user-info URL built from the access value and
                // openId.
                NetworkApi.getInstance().create(HttpService::class.java)
                    .getWeChatOpenId(HttpUrls.getWeChatUserInfoUrl(access, openId))
            }) { call(it) }
    }

    fun getZfbUserInfoData(authCode: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult(
            {
                // Uses getWeChatOpenId with the auth-code URL built from authCode.
                NetworkApi.getInstance().create(HttpService::class.java)
                    .getWeChatOpenId(HttpUrls.getZfbAuthCodeUrl(authCode))
            }) { call(it) }
    }

    fun findUserByUnionId(openId: String, unionId: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult({
            // The path and both query values are joined onto the base login URL by string
            // templates.
            NetworkApi.getInstance().create(HttpService::class.java).getWeChatOpenId(HttpUrls.getWXLoginUrl() + "/wx/login/findUserByUnionId?openId=${openId}&unionId=${unionId}")
        }) { call(it) }
    }

    fun bindUser(jsonObject: String, call: ((BaseResponse<JsonObject>) -> Unit)) {
        launchResult({
            // The body is the caller's string as given; it is not built or parsed here.
            NetworkApi.getInstance().create(HttpService::class.java).getBindUser(HttpUrls.getWXLoginUrl() + "/wx/login/bindUser", jsonObject)
        }) { call(it) }
    }
}
