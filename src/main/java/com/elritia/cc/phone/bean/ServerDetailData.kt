/*
 * Pairs a return code and message with one non-null DetailData payload.
 */
package com.elritia.cc.phone.bean

data class ServerDetailData(
    val returnCode: Int,
    val returnData: DetailData,
    val returnMsg: String
)
