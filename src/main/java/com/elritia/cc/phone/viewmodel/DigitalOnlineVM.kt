/*
 * Loads one page of an online category, either books or classes, and publishes it through the data
 * LiveData for a paged list.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class DigitalOnlineVM(app: Application) : BaseViewModel(app) {

    var data = MutableLiveData<BaseResponse<JsonObject>>()

    /**
     * Any type other than 0 selects the class list. For example, type 1 with pageNo 3 calls
     * getOnlineClassList and flags the result as load-more.
     */
    fun getOnlineList(categoryId: String, type: Int = 0, pageNo: Int = 1) {
        launchResult(
            {
                if (type == 0) {
                    val service = NetworkApi.instance.create(HttpService::class.java)
                    service.getOnlineBookList(categoryId = categoryId, pageNo = pageNo)
                } else {
                    val service = NetworkApi.instance.create(HttpService::class.java)
                    service.getOnlineClassList(categoryId = categoryId, pageNo = pageNo)
                }
            }, success = {
                if (pageNo > 1) {
                    // Marks pages after the first so the observer can append them. Page 1 leaves
                    // loadMore as the response carries it.
                    it.loadMore = true
                }
                data.value = it
            }
        )
    }
}
