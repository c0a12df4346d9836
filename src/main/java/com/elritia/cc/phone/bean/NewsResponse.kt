/*
 * Pairs one page of news items with paging counters and a return code and message.
 */
package com.elritia.cc.phone.bean

data class NewsResponse(
        val pageNumber: Int,
        val pageSize: Int,
        val returnCode: Int,
        val returnData: List<NewsEntity>,
        val returnMsg: String?,
        val totalPage: Int,
        val totalRow: Int
)
