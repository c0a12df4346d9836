/*
 * Holds a response code, its message and an optional ReturnData payload.
 */
package com.elritia.cc.phone.bean

data class HomeDataEntity(
    val returnCode: Int,
    val returnData: ReturnData?,
    val returnMsg: String
)
