/*
 * Sends an old-and-new password pair to HttpService and passes the raw JsonObject response
 * straight back through the caller's callback, keeping no state in the view model.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ModifyAndSetPwdVM(app : Application) : BaseViewModel(app) {

    /**
     * 修改密码
     * @param oldPwd 原密码
     * @param newPwd 新密码
     */
    fun modifyUserPwd(
        oldPwd : String,
        newPwd : String,
        call: (response: BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult(
            {
                val apiService: HttpService =
                    NetworkApi.getInstance().create(HttpService::class.java)
                // Named arguments put newPwd into new_password and oldPwd into old_password, so
                // the parameter order here cannot swap them; both strings go out exactly as given.
                apiService.modifyUserPwd(
                    new_password =  newPwd,
                    old_password = oldPwd
                )
            },call = call)
    }
}
