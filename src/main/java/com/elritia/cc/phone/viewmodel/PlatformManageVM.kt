/*
 * Fetches the platform menu list through the HttpService that NetworkApi creates and publishes the
 * whole response, not just the list, for screens to observe.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class PlatformManageVM(app: Application) : BaseViewModel(app) {
    /**
     * Made on first access; each getPlatformMenuList call overwrites the held value.
     */
    val menuListData by lazy { MutableLiveData<BaseResponse<List<PlatformMenu>>>() }

    fun getPlatformMenuList() {
        launchResult({
            NetworkApi.getInstance()
                .create(HttpService::class.java)
                .getPlatformMenuList()
        }) { menuListData.value = it }
    }
}
