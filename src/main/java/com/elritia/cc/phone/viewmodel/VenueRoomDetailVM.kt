/*
 * Loads one venue room's detail and publishes it through detailData. getVenueRoomDetail starts the
 * request via launchResult, and on success the whole response becomes the LiveData value that
 * observers receive.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.VenueRoomDetail
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class VenueRoomDetailVM(app: Application): BaseViewModel(app) {

    /**
     * Holds no value until the first request succeeds.
     */
    var detailData = MutableLiveData<BaseResponse<BaseBean<VenueRoomDetail>>>()

    fun getVenueRoomDetail(roomId: String) {
        launchResult({NetworkApi.getInstance().create(HttpService::class.java).getVenueRoomDetail(roomId = roomId)},
            success = {detailData.value = it})
    }
}
