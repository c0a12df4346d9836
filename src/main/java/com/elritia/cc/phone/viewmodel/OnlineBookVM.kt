/*
 * Requests the book categories and publishes the response to a private LiveData that outside code
 * reaches only through getCategoryData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class OnlineBookVM(app: Application): BaseViewModel(app) {

    private var categoryData = MutableLiveData<BaseResponse<CategoryData>>()

    /**
     * Returns the MutableLiveData itself, not a read-only LiveData, so callers can still set its
     * value.
     */
    fun getCategoryData() = categoryData

    /**
     * Each call sends a new request, and a later response overwrites the earlier value.
     */
    fun getBookCategory() {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getBookCategory()
        }, success = {
            categoryData.value = it
        })
    }
}
