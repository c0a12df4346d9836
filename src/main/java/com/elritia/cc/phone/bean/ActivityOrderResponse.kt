/*
 * Response wrapper pairing a return code and message with one ActivityOrderData payload.
 */
package com.elritia.cc.phone.bean

data class ActivityOrderResponse(
    val returnCode: Int,
    val returnData: ActivityOrderData,
    val returnMsg: String
)
