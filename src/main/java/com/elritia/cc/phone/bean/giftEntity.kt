/*
 * Immutable response holding GiftBean entries, a return code and a message, where only the four
 * count fields may be null.
 */
package com.elritia.cc.phone.bean

data class giftEntity(
    val totalRow: Int?,
    val pageNumber: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val returnCode: Int,
    val returnData: List<GiftBean>,
    val returnMsg: String
)
