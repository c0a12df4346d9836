/*
 * Requests the digital book data as a raw Gson JsonObject, leaving parsing to the caller, and
 * passes the response to the callback only when launchResult reports success.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class DigitalBookVM(app: Application) : BaseViewModel(app) {

    fun getDigitalBook(call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.getDigitalBook()
        }, success = {
            call(it)
        })
    }

}
