package com.elritia.cc.phone.bean

/**
 * CC活动详情响应数据类
 *
 * @property returnCode 返回码
 * @property returnMsg 返回信息
 * @property returnData 活动详情数据
 */
data class ActivityDetailResponse(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: ActivityDetail
)
