/*
 * Holds one search hit; only id, total, updateTime and url are never null.
 */
package com.elritia.cc.phone.bean

data class SearchResult(
    val areaId: String?,
    val collectionId: String?,
    val dic: String?,
    val dicType: String?,
    val id: Int,
    val name: String?,
    val num: String?,
    val total: Double,
    val updateTime: Long,
    val url: String
)
