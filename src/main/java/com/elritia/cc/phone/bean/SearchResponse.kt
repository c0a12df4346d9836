/*
 * Paged search result. returnData is nullable, so callers check it before iterating.
 */
package com.elritia.cc.phone.bean

data class SearchResponse(
    val totalRow: Int,
    val returnCode: Int,
    val returnMsg: String?,
    val pageNumber: Int,
    val totalPage: Int,
    val pageSize: Int,
    val returnData: List<SearchResult>?
)
