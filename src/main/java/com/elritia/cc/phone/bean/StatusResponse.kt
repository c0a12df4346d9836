/*
 * Models a response whose returnData is a string-to-string map, and whose returnMsg may be null.
 */
package com.elritia.cc.phone.bean

data class StatusResponse(
    val returnCode:Int,
    val returnMsg:String?,
    val returnData:Map<String,String>,
)
