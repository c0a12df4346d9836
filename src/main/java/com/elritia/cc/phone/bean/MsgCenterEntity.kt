/*
 * Immutable notice record; String fields may be null, but creator, id, modifier, receiverId and
 * updateTime are non-null.
 */
package com.elritia.cc.phone.bean

data class MsgCenterEntity(
    val createTime: String?,
    val creator: Int,
    val creatorStr: String?,
    val id: Int,
    val modifier: Any,
    val noticeContent: String?,
    val noticeStatus: String?,
    val noticeStatusStr: String?,
    val noticeTitle: String?,
    val noticeType: String?,
    val noticeTypeStr: String?,
    val receiverId: Int,
    val receiverStr: String?,
    val updateTime: String
)
