/*
 * Wraps four venue-booking HTTP calls for a screen. Each method creates an HttpService proxy from
 * the NetworkApi singleton and runs the request through the inherited launchResult. The response
 * goes to the caller's callback only in the success branch. The class has no fields, so nothing is
 * kept between calls, and the methods can be called in any order.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.VenueTicketResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class VenueOrderVM(app: Application): BaseViewModel(app) {

    /**
     * The date argument is sent as the service's createTime parameter.
     */
    fun getVenueTicketInfo(venueId: String, date: String, call: (BaseResponse<VenueTicketResponse>) -> Unit) {
        launchResult(
            { NetworkApi.getInstance().create(HttpService::class.java).getVenueTicketInfo(venueId = venueId, createTime = date) },
            success = { call(it) })
    }

    /**
     * The default empty callback lets callers send this request without handling the result.
     * logicSourceId is sent as bizToken.
     */
    fun sendprintToken(logicSourceId: String, call: (BaseResponse<AnyResult>) -> Unit = {}) {
        launchResult({ NetworkApi.getInstance().create(HttpService::class.java).sendprintToken(bizToken = logicSourceId) },
            success = { call(it) })
    }

    /**
     * utoken is sent as the t parameter, and a fixed map with deviceId and version keys goes as
     * params.
     */
    fun sendSMSCode(phone: String, u: String, utoken: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            val deviceMap = mapOf(Pair("deviceId", ""), Pair("version", ""))
            NetworkApi.getInstance().create(HttpService::class.java).sendSMSVerifyCode(
                phone = phone, u = u, t = utoken, params = deviceMap) },
            success = {
                call(it)
            }
        )
    }

    /**
     * num becomes its decimal text for buyerCount, so 3 is sent as "3". The other arguments map
     * one-to-one to named request fields.
     */
    fun venueOrder(venueId: String, userName: String, phone: String, verifyCode: String, num: Int,
                   date: String, week: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).venueOrder(
                buyerName = userName, buyerCount = "$num", buyerPhone = phone,
                ticketDate = date, ticketDayWeek = week, venueId = venueId, verifyCode = verifyCode
            )
        }, success = {
            call(it)
        })
    }
}
