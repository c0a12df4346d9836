/*
 * Loads one activity's detail into LiveData, records a view of it, and collects or uncollects it,
 * each through launchResult with an HttpService built from NetworkApi. Detail results reach
 * observers through detailData. The view record posts a bus event only when the server reports
 * success. Collect results go to a caller callback.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.ActivityDetailResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import com.elritia.cc.phone.util.CommonUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ActivityDetailVM(app: Application) : BaseViewModel(app) {


    /**
     * Holds the whole response of the latest getActivityDetail call, and each call overwrites the
     * previous value.
     */
    var detailData = MutableLiveData<BaseResponse<ActivityDetailResponse>>()

    fun getActivityDetail(activityId: String) {

        launchResult({
            // The activity id is sent as specialId.
            NetworkApi.getInstance().create(HttpService::class.java)
                .getActivityDetail(specialId = activityId)
        }) {
            detailData.value = it
        }

    }


    /**
     * 保存用户行为信息
     * */
    fun saveUserBehavior(activityId: String) {
        launchResult({
            // The activity id is sent as freeFansLoginAccount. The other three arguments are fixed
            // dictionary codes.
            NetworkApi.getInstance().create(HttpService::class.java).saveUserBehavior(
                resourceType = "DIC_RESOURCE_TYPE_7",
                deviceType = "DIC_DEVICE_TYPE_2",
                labelFromType = "LABEL_FROM_TYPE_4",
                freeFansLoginAccount = activityId,
            )
        }) {
            if (it.isSuccess) {
                it.data?.run {
                    val returnCode = get("returnCode")
                    // Only returnCode 1 posts the event. A failed response, null data or any other
                    // code posts nothing.
                    if (returnCode.asInt == 1) {
                        // Listeners get a String built from the activity id and the same resource
                        // type as the request.
                        LiveEventBus.get("update_res_view_event", String::class.java)
                            .post(
                                CommonUtils.getResViewEventData(activityId, "DIC_RESOURCE_TYPE_7", 1)
                            )
                    }

                }
            }
        }
    }

    /**
     * 收藏/取消收藏
     * */
    fun userActivityCollect(id: String,isCollect: Boolean, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        launchResult({
            val create = NetworkApi.getInstance().create(HttpService::class.java)
            // True calls userCollect and false calls userUnCollect, both with the same resource
            // type and id.
            if (isCollect) {
                create.userCollect(fromObjectType = "DIC_RESOURCE_TYPE_7", resourceId = id)
            } else {
                create.userUnCollect(fromObjectType = "DIC_RESOURCE_TYPE_7", resourceId = id)
            }
        }) {
            // Passes the response on unchanged, and the default callback drops it.
            call(it)
        }
    }
}
