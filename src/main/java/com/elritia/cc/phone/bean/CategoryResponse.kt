package com.elritia.cc.phone.bean

// 数据模型
data class CategoryResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: List<Category>
)
