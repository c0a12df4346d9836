/*
 * Fetches the hot-city list and passes the whole response to a caller-supplied callback instead of
 * holding it in LiveData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.HotCityResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class CitySelectVM(app: Application) : BaseViewModel(app) {

    /**
     * The callback runs only from launchResult's success branch, so it is not called for any other
     * outcome.
     */
    fun getHotCityList(call: (BaseResponse<HotCityResponse>) -> Unit) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.getHotCityList()
        }, success = {
            call(it)
        })
    }

}
