/*
 * Paged response holding total row count, page number, status, optional message and ActivityEntity
 * items.
 */
package com.elritia.cc.phone.bean

data class ActivityResponse(
    val totalRow: Int,
    val returnCode: Int,
    val returnMsg: String?,
    val pageNumber: Int,
    val returnData: List<ActivityEntity>
)
