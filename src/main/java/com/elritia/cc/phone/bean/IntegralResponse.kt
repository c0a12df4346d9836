/*
 * Paged score records with return code and message; the record list may be null.
 */
package com.elritia.cc.phone.bean

data class IntegralResponse(
        val totalRow: Int,
        val returnCode: Int,
        val returnMsg: String?,
        val pageNumber: Int,
        val totalPage: Int,
        val pageSize: Int,
        val returnData: List<IntegralEntity>?,
)
