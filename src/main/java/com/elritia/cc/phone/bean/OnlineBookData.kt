/*
 * Carries one page of online books plus paging counters and a return code and message.
 */
package com.elritia.cc.phone.bean

data class OnlineBookData(
        val totalRow: Int,
        val returnCode: Int,
        val returnMsg: String?,
        val pageNumber: Int,
        val totalPage: Int,
        val pageSize: Int,
        val returnData: List<OnlineBook>
)
