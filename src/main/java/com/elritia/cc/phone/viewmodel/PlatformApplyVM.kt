/*
 * Loads platform categories and years for an apply form into observable holders and submits apply
 * steps, each request made through the HttpService that NetworkApi creates. Submission results
 * reach only the caller's callback, never LiveData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PlatformCategory
import com.elritia.cc.phone.bean.PlatformYear
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import java.util.HashMap

class PlatformApplyVM(app: Application) : BaseViewModel(app) {

    /**
     * Made on first access; each getCategoryData call replaces the held response, so observers get
     * only the latest one.
     */
    val categoryData by lazy { MutableLiveData<BaseResponse<List<PlatformCategory>>>() }
    val yearData by lazy { MutableLiveData<BaseResponse<List<PlatformYear>>>() }

    fun getCategoryData() {
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .getPlatformCategory()
        }) { categoryData.value = it }
    }

    fun getYearData() {
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .getPlatformYears()
        }) { yearData.value = it }
    }

    /**
     * params goes to the request as given; the default call drops the response.
     */
    fun submitApplyStep(
        step: Int = 1,
        params: HashMap<String, Any>,
        call: (BaseResponse<JsonObject>) -> Unit = {}
    ) {
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .submitLiveApplyStep(params = params)
        }) { call(it) }
    }
}
