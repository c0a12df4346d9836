/*
 * One score record; every field except source may be null.
 */
package com.elritia.cc.phone.bean

data class IntegralEntity(
        val createTime: String?,
        val scoreType: String?,
        val scoreNum: String?,
        val source: String,  //来源
)
