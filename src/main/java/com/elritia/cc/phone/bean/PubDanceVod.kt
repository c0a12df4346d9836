/*
 * Immutable record for one PubDanceVod item, with nullable strings and fixed numeric fields.
 */
package com.elritia.cc.phone.bean

data class PubDanceVod(
    val accessNum: String?,
    val createTime: Long,
    val id: Int,
    val labelId: String?,
    val labelName: String?,
    val meidaId: Int,
    val parentPoster: Any,
    val poster: String?,
    val posterId: Any,
    val resDesc: Any,
    val resIds: String?,
    val resName: String?,
    val resourceId: Int,
    val resourceTypeDic: String?,
    val subType: String?,
    val totalPraise: Int
)
