/*
 * Fetches one order's detail into orderDetail and cancels a booking by calling either the activity
 * or the venue order endpoint, chosen by resource type. Both calls go through launchResult, so
 * results reach the LiveData or the callback only on success.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.OrderDetail
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MyOrderDetailVM(app: Application) : BaseViewModel(app) {
    var orderDetail: MutableLiveData<BaseResponse<BaseBean<OrderDetail>>> = MutableLiveData()
     fun getOrderDetail(id: String, type: String) {
        launchResult({
            NetworkApi.instance.create(HttpService::class.java).getOrderDetail(id = id, type = type)
        },onSuccess = {
            orderDetail.value=it
        })
    }

    //取消预约
     fun cancelOrder(resId: String, resType: String,orderDate: String = "",call: (BaseResponse<JsonObject>) -> Unit={}) {
        launchResult({
            // Only the exact value "DIC_RESOURCE_TYPE_7" takes the activity branch; any other
            // resType, including an empty one, goes to venueOrder.
            if (resType=="DIC_RESOURCE_TYPE_7"){
                // Sends the id with a blank price, type and serial, zero amount and dataFrom "1",
                // and orderDate is not used here.
                NetworkApi.instance.create(HttpService::class.java).activityOrder(id=resId,price = "",resType = "",resourceSn = "",
                    amount = 0,dataFrom="1",fromShareUserSn="")
            }else{
                // Passes orderDate as bookingDate, which is empty when omitted, and fills the
                // other fields with fixed zero or blank values.
                NetworkApi.instance.create(HttpService::class.java).venueOrder(time = "",price = "0",bookingDate = orderDate,bookingDetails =  "" ,
                    dataFrom = "1", remark = "", peopleNum = "0", amount = "0", fromShareUserSn = "", venueId = resId)
            }
        },onSuccess = {
            call(it)
        })
    }



}
