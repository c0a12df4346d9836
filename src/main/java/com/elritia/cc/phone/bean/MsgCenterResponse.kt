/*
 * One page of notices with paging counts; data may be null.
 */
package com.elritia.cc.phone.bean

data class MsgCenterResponse(
    val msg: String?,
    val total: Int,
    val currPage: Int,
    val totalPage: Int,
    val pageSize: Int,
    val data: MutableList<MsgCenterEntity>?
)
