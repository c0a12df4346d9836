/*
 * Pairs a return code and a nullable message with a non-null ResClass list.
 */
package com.elritia.cc.phone.bean

data class ResClassData(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: List<ResClass>
)
