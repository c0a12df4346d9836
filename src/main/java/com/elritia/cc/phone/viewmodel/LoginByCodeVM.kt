/*
 * Wraps the phone login network requests in a view model. Each method builds the HttpService from
 * the NetworkApi singleton inside a request lambda and hands that lambda to launchResult from
 * BaseViewModel. A trailing lambda forwards whatever launchResult yields to the caller's callback.
 * The class keeps no state between calls, so the methods can be called in any order the screen
 * needs.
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

class LoginByCodeVM(app: Application) : BaseViewModel(app = app) {

    //提交验证码登录
     fun userLogin(phone:String,verifyCode:String,call:(BaseResponse<JsonObject>)->Unit) {
        // The u and utoken arguments are sent as empty strings here, whereas sendSMSCode takes
        // them from its caller.
        launchResult(
            { NetworkApi.getInstance().create(HttpService::class.java)
                .userLogin(verifyCode = verifyCode, phone = phone, u = "", utoken = "")
            }) { call(it) }
    }

  fun sendSMSCode(phone: String, imgCode: String, u: String, utoken: String, call: (BaseResponse<JsonObject>) -> Unit) {
        // The image code and a fixed scene label travel in this map, separate from the phone, u
        // and utoken arguments.
        val imgBody:MutableMap<String,String> = mutableMapOf()
        imgBody["imgVerifyCode"] =  imgCode
        imgBody["scene"] = "手机快捷登录"
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .sendSMSVerifyCode(phone = phone, u = u, utoken = utoken, map = imgBody)
        }) { call(it) }
    }



    /**
     * 获取用户信息
     */
    fun getUserInfo(call: (BaseResponse<UserResponse>) -> Unit) {
        // InfoBiz.userId is read inside the request lambda, so the id current when the request
        // runs is the one sent.
        launchResult({ NetworkApi.getInstance().create(HttpService::class.java).getUserInfo(userId = InfoBiz.userId) }) { call(it) }
    }



    fun getLoginLogCount(id:String,type:String,call: (BaseResponse<JsonObject>) -> Unit){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getLoginLogCount(id = id, type = type)
        }) { call(it) }
    }


     /**
      * The callback defaults to an empty lambda, so callers may send this request and ignore its
      * result.
      */
     fun sendprintToken(logicSourceId: String,call: (BaseResponse<AnyResult>) -> Unit={}){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .sendprintToken(logicSourceId = logicSourceId)
        }) { call(it) }
    }

    fun  apiPostSaveUserLoginLog(userId:String, userName:String,deviceIdentityDic:String, call: (BaseResponse<JsonObject>) -> Unit){
        launchResult({ NetworkApi.getInstance()
            .create(HttpService::class.java)
            .apiPostSaveUserLoginLog(deviceIdentityDic = deviceIdentityDic, userName = userName, userId = userId)
        }) { call(it) }
    }


}
