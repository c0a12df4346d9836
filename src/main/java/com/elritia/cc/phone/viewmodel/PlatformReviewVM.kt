/*
 * Fetches the audit-status tab list for the platform review screen. It picks one of two endpoints
 * from the type argument and passes the raw JSON response to the caller's callback on success.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.network.NetworkApi

class PlatformReviewVM(app: Application) : BaseViewModel(app) {
    /**
     * call defaults to a no-op, so a caller may send the request without handling its result.
     */
    fun getReviewTabList(type: String, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        // Only the exact string "apply" selects listAuditStatus; any other value, including an
        // empty one, falls through to listMyAuditStatus.
        val url = if (type == "apply") {
            HttpUrls.BASE_API_SECOMD + "/liveApply/listAuditStatus"
        } else {
            HttpUrls.BASE_API_SECOMD + "/liveApply/listMyAuditStatus"
        }
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getReviewTabList(url)
        }, onSuccess = {
            call(it)
        })
    }
}
