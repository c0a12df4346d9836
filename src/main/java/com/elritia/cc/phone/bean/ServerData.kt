/*
 * Wraps one page of ServerEntity items with return code, message and paging counts.
 */
package com.elritia.cc.phone.bean

data class ServerData(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<ServerEntity>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
