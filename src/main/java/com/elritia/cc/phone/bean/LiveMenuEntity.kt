/*
 * Pairs a return code and message with the LiveMenu list.
 */
package com.elritia.cc.phone.bean

data class LiveMenuEntity (
    val returnCode: Int,
    val returnData: List<LiveMenu>,
    val returnMsg: String
)
