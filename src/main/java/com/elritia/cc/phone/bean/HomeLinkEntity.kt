/*
 * Carries a response code, a nullable message, a LinkData list and page counts together.
 */
package com.elritia.cc.phone.bean

data class HomeLinkEntity(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<LinkData>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
