/*
 * Immutable list response of LiveEntity items, in which only returnMsg may be null.
 */
package com.elritia.cc.phone.bean

data class LiveResponse(
    val totalRow: Int,
    val returnCode: Int,
    val returnMsg: String?,
    val pageNumber: Int,
    val pageSize: Int,
    val totalPage: Int,
    val returnData: List<LiveEntity>
)
