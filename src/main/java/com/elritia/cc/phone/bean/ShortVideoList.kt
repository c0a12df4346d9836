/*
 * One page of short videos; every parameter has a default, currPage 1.
 */
package com.elritia.cc.phone.bean

data class ShortVideoList constructor(
    val msg: String = "",
    val total: Int = 0,
    val code: Int = 0,
    val currPage: Int = 1,
    val data: List<ShortVideo>? = null
)
