/*
 * Pairs a LiveDetailEntity with a return code and optional message.
 */
package com.elritia.cc.phone.bean

data class LiveDetailResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: LiveDetailEntity
)
