/*
 * Loads a clip selection's detail and its recommendations using the same resource id. Each
 * response goes to its own LiveData for observers. The two requests are independent and can be
 * made in either order.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.ClipSelectDetail
import com.elritia.cc.phone.bean.RecClipSelect
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ClipSelectDetailVM(app: Application) : BaseViewModel(app) {
    /**
     * Holds only successful responses. The value is set directly, so the success lambda must run
     * on the main thread.
     */
    val detailData by lazy { MutableLiveData<BaseResponse<BaseBean<ClipSelectDetail>>>() }
    val recommendData by lazy { MutableLiveData<BaseResponse<BaseBean<List<RecClipSelect>>>>() }

    fun getClipSelectDetail(resId: String) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.getClipSelectDetail(resId = resId)
        }, success = { detailData.value = it })
    }

    /**
     * Despite its name, this fills recommendData with the recommended clips, not detailData.
     */
    fun getClipSelectList(resId: String) {
        launchResult({
            val service = NetworkApi.instance.create(HttpService::class.java)
            service.getClipSelectList(resId = resId)
        }, success = { recommendData.value = it })
    }
}
