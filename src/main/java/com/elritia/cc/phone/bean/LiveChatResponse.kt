/*
 * Wraps a status code, optional message and list of chat entries in one reply.
 */
package com.elritia.cc.phone.bean

data class LiveChatResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: List<LiveChatEntity>
)
