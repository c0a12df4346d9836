/*
 * Holds a response code, its message and a non-null list of NewsData entries.
 */
package com.elritia.cc.phone.bean

data class HomeNewsEntity(
    val returnCode: Int,
    val returnData: List<NewsData>,
    val returnMsg: String
)
