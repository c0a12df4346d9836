/*
 * Wraps the user-profile network calls for a screen. Each method builds an HttpService from
 * NetworkApi, runs the request through BaseViewModel's launchResult and passes the unwrapped
 * result to the caller's callbacks. Avatar upload chains into updateUserInfo with the returned
 * image_id as userIcon, so its success callback fires only after the profile update also succeeds.
 * Failures reach the caller as a message string, often empty.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserSettingVM(app: Application) : BaseViewModel(app) {
    fun getUserInfo(call: (BaseResponse<UserResponse>) -> Unit) {
        // The whole BaseResponse goes to call without an isSuccess check, and the userId is read
        // from InfoBiz at call time.
        launchResult({ NetworkApi.getInstance().create(HttpService::class.java).getUserInfo(userId = InfoBiz.userId) }, success = {
            call(it)
        })
    }

    fun uploadAvatar(file: File, success: (JsonObject) -> Unit, fail: (String) -> Unit) {
        launchResult({
            // The suffix is the text after the last dot, so "me.png" gives "png" and the media
            // type "image/png". A name with no dot yields the whole name, because lastIndexOf
            // returns -1.
            val suffix = file.name.substring(file.name.lastIndexOf(".") + 1)
            val requestFile = file.asRequestBody("image/$suffix".toMediaType())
            // The part is sent under the form field "fileImg" with the file's own name.
            val body = MultipartBody.Part.createFormData("fileImg", file.name, requestFile)
            NetworkApi.getInstance().create(HttpService::class.java).uploadFile(file = body)
        }, success = {
            if (it.isSuccess) {
                if (null == it.data) {
                    fail("上传文件失败！")
                } else {
                    val obj = it.data
                    // If data is JsonNull, neither callback fires.
                    if (null != obj && !obj.isJsonNull) {
                        val suc = obj.get("success")?.asInt
                        // The upload counts as successful only when "success" equals 1. Any other
                        // value, or no value, sends returnmsg to fail, or an empty string when
                        // returnmsg is absent.
                        if (null != suc && 1 == suc) {
                            // 成功
                            obj.get("image_path").asString
                            val iid = obj.get("image_id").asString
                            val params = HashMap<String, String>()
                            params["userIcon"] = iid!!
                            // sexDic is passed empty, and the caller's success receives
                            // updateUserInfo's returnData, not the upload response.
                            updateUserInfo("", params, {
                                success(it)
                            }, fail)
                        } else {
                            fail(obj.get("returnmsg")?.asString ?: "")
                        }
                    }
                }
            } else {
                fail("上传文件失败！")
            }
        }
        )
    }

    fun getOssInfo(success: ((JsonObject) -> Unit)) {
        launchResult({
            val apiService = NetworkApi.getInstance().create(HttpService::class.java)
            apiService.getOSSInfo()
        }, success = {
            if (it.isSuccess && it.data != null) {
                val data = it.data as JsonObject?
                if (null != data && 1 == data["returnCode"]?.asInt) {
                    val returnData = data["returnData"].asJsonObject
                    success(returnData)
                }
            }
        })
    }

    fun updateUserInfo(sexDic: String, params: HashMap<String, String>, success: ((JsonObject) -> Unit), fail: (String) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).updateUserInfo(sexDic = sexDic, params = params)
        }, success = {
            if (it.isSuccess) {
                if (null == it.data) {
                    fail("")
                } else {
                    val code = (it.data as JsonObject?)?.get("returnCode")?.asInt
                    // Only returnCode 40000 counts as success here. Every other outcome calls fail
                    // with an empty string.
                    if (null != code && 40000 == code) {
                        success((it.data as JsonObject).get("returnData").asJsonObject)
                    } else {
                        fail("")
                    }
                }
            } else {
                fail("")
            }
        }
        )
    }
}
