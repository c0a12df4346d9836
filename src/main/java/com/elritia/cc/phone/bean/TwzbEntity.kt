/*
 * Pairs a list of LiveTwzbBean with nullable paging counts, a return code and a message.
 */
package com.elritia.cc.phone.bean

data class TwzbEntity(
val totalRow:Int?,
val pageNumber:Int?,
val totalPage:Int?,
val pageSize:Int?,

val returnCode:Int,
val returnData:List<LiveTwzbBean>,
val returnMsg:String
)
