/*
 * Wraps a page of WatchRecord entries; unlike the other responses here, its returnData list may be
 * null.
 */
package com.elritia.cc.phone.bean

data class WatchRecordResponse(
        val totalRow: Int,
        val returnCode: Int,
        val returnMsg: String?,
        val returnData: List<WatchRecord>?,
        val totalPage: Int,
        val pageSize: Int
)
