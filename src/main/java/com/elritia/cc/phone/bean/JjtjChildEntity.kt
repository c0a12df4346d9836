package com.elritia.cc.phone.bean

import com.elritia.cc.phone.bean.home.home.RecommedLiveBean

/**
 * Paging fields are nullable here, while returnCode and returnData are declared non-null.
 */
data class JjtjChildEntity(
    val totalRow: Int?,//总记录数
    val pageNumber: Int?,//当前页码
    val totalPage: Int?,//总页数
    val pageSize: Int?,//每页大小
    val returnCode: Int,//返回码
    val returnData: List<RecommedLiveBean>,//正常数据
    val returnMsg: String		//返回信息
)
