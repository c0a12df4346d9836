/*
 * Holds one page of online classes, with paging counters and a return code and message.
 */
package com.elritia.cc.phone.bean

data class OnlineClassData(
    val totalRow: Int,
    val returnCode: Int,
    val returnMsg: String?,
    val pageNumber: Int,
    val totalPage: Int,
    val pageSize: Int,
    val returnData: MutableList<OnlineClass>
)
