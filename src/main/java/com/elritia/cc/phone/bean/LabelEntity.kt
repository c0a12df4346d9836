package com.elritia.cc.phone.bean

/**
 * Each returnData item is a LabelName, whose fields are all nullable.
 */
data class LabelEntity(
        val totalRow: Int?,//总记录数
        val pageNumber: Int?,//当前页码
        val totalPage: Int?,//总页数
        val pageSize: Int?,//每页大小
        val returnCode: Int,//返回码
        val returnData: List<LabelName>,//正常数据
        val returnMsg: String		//返回信息
)
