/*
 * Carries one page of RecVod results, along with page number, page size, total pages and total
 * rows.
 */
package com.elritia.cc.phone.bean

data class VodRecResponse(
        val pageNumber: Int,
        val pageSize: Int,
        val returnCode: Int,
        val returnMsg: String?,
        val totalPage: Int,
        val totalRow: Int,
        val returnData: List<RecVod>
)
