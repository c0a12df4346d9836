/*
 * Runs the network requests for a detail screen through BaseViewModel. Each method builds
 * HttpService from NetworkApi and hands that call to launchResult. Its onSuccess callback either
 * stores the response in vodData or recData for observers, passes it to a caller-supplied
 * callback, or drops it. The collect, uncollect and behavior requests all send the same resource
 * type, DIC_RESOURCE_TYPE_1.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.VodDetailResponse
import com.elritia.cc.phone.bean.VodRecResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VodDetailVM(app: Application) : BaseViewModel(app) {
    /**
     * Only getVodDetail's success path assigns this field, so observers see each new detail
     * response.
     */
    var vodData = MutableLiveData<BaseResponse<VodDetailResponse>>()
    var recData = MutableLiveData<BaseResponse<VodRecResponse>>()
    fun getVodDetail(id: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getVodDetail(vodId = id)
        },onSuccess = {
            vodData.value = it!!
        })
    }

    fun addMediaScore() {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).addMediaScore()
        },onSuccess = {
        })
    }

    /**
     * A successful result replaces recData's value with the recommendations for detailId.
     */
    fun getVodRecommend(detailId: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getVodRecommend(detailId = detailId)
        },onSuccess = {
            recData.value = it!!
        })
    }

    /**
     * A true isCollect sends userCollect and a false one sends userUnCollect, both with the same
     * dicId and resId. The call parameter defaults to a no-op, so callers may ignore the result.
     */
    fun userVodCollect(id :String,isCollect: Boolean, call: (BaseResponse<JsonObject>) -> Unit = {}) {
        launchResult({
            if (isCollect) {
                NetworkApi.getInstance().create(HttpService::class.java).userCollect(dicId = "DIC_RESOURCE_TYPE_1", resId = id)
            } else {
                NetworkApi.getInstance().create(HttpService::class.java).userUnCollect(dicId = "DIC_RESOURCE_TYPE_1", resId = id)
            }
        }, onSuccess = {
            call(it)
        })
    }

    /**
     * Records a behavior entry with actionId "0" for this detail and resource, and does nothing
     * with the response.
     */
    fun saveUserData(detailId:String,resId:String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).saveUserBehavior(actionId = "0",
                detailId = detailId,
                resId = resId,
                dicResourceTypeId = "DIC_RESOURCE_TYPE_1"
            )
        }, onSuccess = {

        })
    }
    /**
     * The response reaches only call, so with the default no-op it is dropped.
     */
    fun getLiveTime(vodId:String,detailId: String,call: (BaseResponse<JsonObject>) -> Unit = {}){
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getLiveTime(vodId = vodId,detailId = detailId)
        }, onSuccess = {
            call(it)
        })
    }

    fun initWebSocket(vodId: String,detailId: String) {
        launchUI {
            withContext(Dispatchers.IO){
            }
        }
    }
}
