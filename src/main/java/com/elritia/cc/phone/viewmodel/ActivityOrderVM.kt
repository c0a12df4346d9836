/*
 * A view model whose methods each hand launchResult two lambdas: one that builds an HttpService
 * request through NetworkApi, and one that receives the response. The activity-order lookup pushes
 * its response into the shared data LiveData for observers. The print-token, SMS-code and booking
 * requests pass theirs to a callback supplied by the caller instead. The shown code enforces no
 * order among these calls.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.ActivityOrderResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ActivityOrderVM(app: Application) : BaseViewModel(app) {
    /**
     * Only the success lambda of getActivityOrder writes this, so each later lookup overwrites the
     * previous response.
     */
    var data: MutableLiveData<BaseResponse<ActivityOrderResponse>> = MutableLiveData()

    fun getActivityOrder(id: String) {
        launchResult(
            create = {
                NetworkApi.getInstance().create(HttpService::class.java).getActivityOrder(id = id)
            },
            onSuccess = {
                data.value = it
            }
        )
    }

    /**
     * The callback defaults to a no-op, so callers that only need the request sent can leave it
     * out.
     */
    fun sendprintToken(
        logicSourceId: String,
        call: (BaseResponse<AnyResult>) -> Unit = {}
    ) {
        launchResult(
            create = {
                NetworkApi.getInstance().create(HttpService::class.java).sendprintToken(logicSourceId = logicSourceId)
            },
            onSuccess = {
                call(it)
            }
        )
    }

    // 发送验证码
    fun sendSMSCode(
        phone: String,
        imgCode: String,
        u: String,
        utoken: String,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        launchResult(
            create = {
                val params = mapOf(
                    "imgVerifyCode" to imgCode,
                    "scene" to "活动预订"
                )
                NetworkApi.getInstance().create(HttpService::class.java).sendSMSVerifyCode(
                    phone = phone,
                    u = u,
                    utoken = utoken,
                    params = params
                )
            },
            onSuccess = {
                call(it)
            }
        )
    }

    // 活动预约
    fun activityOrder(
        id: String,
        phone: String,
        verifyCode: String,
        name: String,
        number: Int,
        call: (BaseResponse<JsonObject>) -> Unit
    ) {
        // Unlike getActivityOrder, the booking result goes only to call and never to data, so
        // observers of data see no change after a booking.
        launchResult(
            create = {
                NetworkApi.getInstance().create(HttpService::class.java).activityOrder(
                    id = id,
                    phone = phone,
                    verifyCode = verifyCode,
                    name = name,
                    number = number
                )
            },
            onSuccess = {
                call(it)
            }
        )
    }
}
