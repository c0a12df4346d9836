/*
 * Immutable record of one room chat message, holding author, content, time, like and count fields.
 */
package com.elritia.cc.phone.bean

data class LiveChatEntity (
    val chatContent: String?,
    val createTime: String?,
    val icon: String?,
    val id: Int,
    val isPraise: Int,
    val nickName: String?,
    val praiseCount: Int,
    val roomId: Int,
    val totalChatCount: Int

)
