package com.elritia.cc.phone.bean

/**
 * 音视频 tab列表
 */
data class AVSpaceTabResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: MutableList<AVSpaceTab>?
)
