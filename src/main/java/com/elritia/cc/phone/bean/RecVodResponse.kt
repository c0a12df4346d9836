/*
 * Wraps a RecData payload with a numeric return code and a message.
 */
package com.elritia.cc.phone.bean

data class RecVodResponse(
        val returnCode: Int,
        val returnData: RecData,
        val returnMsg: String
)
