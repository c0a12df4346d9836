/*
 * Wraps one VenueDetail with a return code and message.
 */
package com.elritia.cc.phone.bean

data class VenueDetailResponse(
    val returnCode: Int,
    val returnData: VenueDetail,
    val returnMsg: String
)
