/*
 * Envelope holding a status code, a non-null message and one date payload.
 */
package com.elritia.cc.phone.bean

data class LiveDateEntity(
    val returnCode: Int,
    val returnData: LiveDateData,
    val returnMsg: String
)
