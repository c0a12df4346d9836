/*
 * Talks to the user endpoints of HttpService and reports every outcome through callbacks supplied
 * by the caller, keeping no state of its own. getUserInfo hands back the raw response.
 * uploadAvatar sends the image as a multipart part named fileImg. When the server reports success,
 * uploadAvatar chains into updateUserInfo with the returned image id under userIcon.
 * updateUserInfo then unwraps returnData for the success callback, so an avatar change succeeds
 * only after both requests pass their checks.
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

class AllPindaoVM(app: Application) : BaseViewModel(app) {

    fun getUserInfo(call : (BaseResponse<UserResponse>)->Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getUserInfo(userId = InfoBiz.getUserId())
        }, success = {
            call.invoke(it)
        })
    }

    fun uploadAvatar(file: File,successCall : (JsonObject)->Unit,fail : (String?)->Unit) {
        launchResult({
            // The type is the text after the last dot: "me.png" gives "png" and the media type
            // "image/png". A name without a dot yields the whole name.
            val fileType = file.name.substring(file.name.lastIndexOf(".") + 1)
            val requestFile = file.asRequestBody("image/$fileType".toMediaType())
            val file1 =
                MultipartBody.Part.createFormData("fileImg", file.name, requestFile)
                NetworkApi.getInstance().create(HttpService::class.java).uploadFile(file=file1)
        }, success = {
            if (it.isSuccess){
                if (it.data==null){
                    fail.invoke("上传文件失败！")
                }else{
                    it.data?.let {json->
                        if (!json.isJsonNull){
                            // A missing success field counts as failure, so returnmsg goes to fail
                            // and may be null.
                            if (json["success"]?.asInt == 1){
                                val url = json["image_path"].asString
                                val id = json["image_id"].asString
                                val params = HashMap<String, String>()
                                params["userIcon"]=id
                                // sexDic is sent empty here, and both callbacks pass straight
                                // through, so the caller hears the outcome of this second request
                                // rather than of the upload.
                                updateUserInfo(sexDic = "", params = params, success = successCall, fail = fail)
                            }else{
                                fail(json["returnmsg"]?.asString)
                            }
                        }

                    }
                }
            }else{
                fail("上传文件失败！")
            }
        })
    }

    fun updateUserInfo(sexDic:String,params: HashMap<String, String>,success : (JsonObject)->Unit,fail : (String?)->Unit){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .updateUserInfo(sexDic = sexDic,returnDataTag = params)
        }, success = {
            if (it.isSuccess){
                // Every path except a returnCode of 40000 calls fail with an empty message.
                val json = it.data
                if (json == null){
                    fail("")
                }else{
                    json?.let {json->
                        if (json["returnCode"]?.asInt == 40000){
                            success.invoke(json["returnData"].asJsonObject)
                        }else{
                            fail("")
                        }

                    }
                }
            }else{
                fail("")
            }
        })
    }
}
