/*
 * Fetches the class categories with getCategoryByName, called with no arguments, and posts the
 * response to a private LiveData that outside code reaches through getCategoryData.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class OnlineClassVM(app: Application): BaseViewModel(app) {

    private var categoryData = MutableLiveData<BaseResponse<CategoryData>>()

    /**
     * Exposes the mutable holder itself, so outside code can still write to it.
     */
    fun getCategoryData() = categoryData

    fun getClassCategory() {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getCategoryByName()
        }, success = {
            categoryData.value = it
        })
    }
}
