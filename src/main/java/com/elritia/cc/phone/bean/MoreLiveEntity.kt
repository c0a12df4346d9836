/*
 * Immutable response holding MoreMoreLiveEntity items, where the paging counts are nullable but
 * returnCode and returnMsg are not.
 */
package com.elritia.cc.phone.bean

data class MoreLiveEntity(
    val totalRow: Int?,
    val pageNumber: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val returnCode: Int,
    val returnData: List<MoreMoreLiveEntity>,
    val returnMsg: String
)
