/*
 * Response envelope for a LiveDjwBean list; the paging counts may be null, unlike returnCode and
 * returnMsg.
 */
package com.elritia.cc.phone.bean

data class DjwEntity(
    val totalRow: Int?,
    val pageNumber: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val returnCode: Int,
    val returnData: List<LiveDjwBean>,
    val returnMsg: String
)
