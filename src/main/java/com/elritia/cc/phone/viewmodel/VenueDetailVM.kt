/*
 * Loads a venue's detail, records that the user viewed it, and adds or removes it from the user's
 * collection. Each method passes an HttpService call and a result handler to the base class's
 * launchResult. Detail results go to detailData, a recorded view may post a bus event, and collect
 * results go to the caller's callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.VenueDetailResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import com.elritia.cc.phone.util.CommonUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class VenueDetailVM(app: Application) : BaseViewModel(app) {

    /**
     * The whole BaseResponse is stored without a success check, so observers must inspect its
     * status themselves.
     */
    var detailData = MutableLiveData<BaseResponse<VenueDetailResponse>>()

    fun getVenueDetail(id: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getVenueDetail(id = id)
        }) {
            detailData.value = it
        }
    }

    fun saveUserBehavior(venueId: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .saveUserBehavior(
                    resId = venueId,
                    labelFromType = "LABEL_FROM_TYPE_4",
                    resType = "DIC_RESOURCE_TYPE_9"
                )
        }) {
            if (it.isSuccess) {
                // Nothing is posted unless the response succeeded and carries data.
                it.data?.let {
                    val aInt = it.get("returnCode").asInt
                    // A return code of 1 means the view was recorded, so listeners refresh the view count
                    if (aInt == 1) {
                        // Listeners on this channel get the venue id, its resource type and a
                        // count of 1, packed by CommonUtils.
                        LiveEventBus.get("update_res_view_event", String::class.java)
                            .post(
                                CommonUtils.getResViewEventData(
                                    venueId, "DIC_RESOURCE_TYPE_9", 1
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * A true isCollect adds the venue and false removes it; the default empty callback lets
     * callers ignore the result.
     */
    fun userVenueCollect(id: String, isCollect: Boolean, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        launchResult({
            var api = NetworkApi.getInstance().create(HttpService::class.java)
            if (isCollect) {
                api.userCollect(resType = "DIC_RESOURCE_TYPE_9", resId = id)
            } else {
                api.userUnCollect(resType = "DIC_RESOURCE_TYPE_9", resId = id)
            }
        }) {
            // The response is handed on unchanged, with no success check here.
            call(it)
        }
    }
}
