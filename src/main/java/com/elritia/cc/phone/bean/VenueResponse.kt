/*
 * Holds one page of VenueEntity results with paging counts, a return code and a message that may
 * be null.
 */
package com.elritia.cc.phone.bean

data class VenueResponse(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<VenueEntity>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
