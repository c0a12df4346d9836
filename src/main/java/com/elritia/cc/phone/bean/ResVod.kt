/*
 * Immutable record of one resource: ids, poster, description, labels, creation time and praise
 * total; every String field is nullable.
 */
package com.elritia.cc.phone.bean

data class ResVod(
    val accessNum: String?,
    val createTime: Long,
    val id: Int,
    val labelId: String?,
    val labelName: String?,
    val poster: String?,
    val posterId: Int,
    val resDesc: String?,
    val resName: String?,
    val resourceId: Int,
    val resourceTypeDic: String?,
    val totalPraise: Int
)
