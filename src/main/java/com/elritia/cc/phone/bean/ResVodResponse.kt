/*
 * One page of ResVod results with paging counters, a return code and a nullable message.
 */
package com.elritia.cc.phone.bean

data class ResVodResponse(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<ResVod>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
