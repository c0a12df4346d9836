/*
 * Response envelope with status, optional message and a mutable list of Area entries.
 */
package com.elritia.cc.phone.bean

data class AreaData(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: MutableList<Area>
)
