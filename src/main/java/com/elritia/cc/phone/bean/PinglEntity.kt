package com.elritia.cc.phone.bean

//分类评论
data class PinglEntity(
    val totalRow: Int?,
    val pageNumber: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val returnCode: Int,
    val returnData: List<LivePinglunBean>,
    val returnMsg: String
)
