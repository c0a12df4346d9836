/*
 * Issues the requests for the first step of password recovery: asking for an SMS code, sending a
 * token for the slider check, and checking a code the user typed. Each method builds an
 * HttpService from NetworkApi inside the block it passes to launchResult. Each also passes the
 * caller's callback along, so results arrive through that callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ForgetPwdVM(app: Application): BaseViewModel(app) {

    /**
     * 发送短信
     * @param phone 电话号
     * @param imgCode 图形验证码
     * @param call 请求的回调界面
     */
    fun sendSMSCode(
        phone: String, imgCode: String,
        u: String, utoken: String,call: (BaseResponse<JsonObject>)->Unit
    ){
        launchResult({
            // The scene value is fixed here, so every SMS request from this method carries the
            // same scene next to the image code. Phone, u and utoken go as separate arguments, not
            // in this map.
            val para = mapOf(
                "imgVerifyCode" to imgCode,
                "scene" to "重置密码"
            )
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            httpService.sendSMSVerifyCode(phone = phone,u = u,utoken = utoken,para = para)
        },call = call)
    }
    //滑块验证码打印发送
    fun sendprintToken(logicSourceId: String,call: (BaseResponse<AnyResult>)-> Unit = {}){
        // The callback defaults to an empty lambda, so callers may send this request and ignore
        // the AnyResult response.
        launchResult({
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            httpService.sendprintToken(account=logicSourceId)
        },call = call)
    }

    // 校验验证码
    fun checkVerifyCode(phone: String, verifyCode: String,call: (BaseResponse<JsonObject>)->Unit) {
        launchResult({
            val httpService = NetworkApi.getInstance().create(HttpService::class.java)
            // The phone and code go to the server as given, with no length or format check before
            // the request.
            httpService.checkVerifyCode(phone = phone,code = verifyCode)
        },call = call)
    }



}
