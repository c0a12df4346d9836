/*
 * Immutable paged response carrying PubDanceVod items, page counters, returnCode and returnMsg.
 */
package com.elritia.cc.phone.bean

data class PubDanceVodResponse(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<PubDanceVod>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
