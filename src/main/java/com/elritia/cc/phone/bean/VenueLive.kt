/*
 * Live resource values; among the strings, only liveStartTime cannot be null.
 */
package com.elritia.cc.phone.bean

data class VenueLive(
    val resName: String?,
    val posterFilePath: String?,
    val resAccessNum: Int,
    val resId: Int,
    val resStatus: String?,
    val liveStartTime: String
)
