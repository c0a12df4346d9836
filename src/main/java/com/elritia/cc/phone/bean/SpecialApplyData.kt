/*
 * Wraps one page of SpecialApply entries with paging counts and a return code.
 */
package com.elritia.cc.phone.bean

data class SpecialApplyData(
    val pageNumber: Int,
    val pageSize: Int,
    val returnCode: Int,
    val returnData: List<SpecialApply>,
    val returnMsg: String?,
    val totalPage: Int,
    val totalRow: Int
)
