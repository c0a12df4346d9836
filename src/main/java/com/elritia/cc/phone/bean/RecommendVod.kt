/*
 * Immutable record of one item; every field may be null except resType and the three numeric ones.
 */
package com.elritia.cc.phone.bean

data class RecommendVod(
    val detailId: String?,
    val detailName: String?,
    val id: Int,
    val labelName: String?,
    val posterUrl: String?,
    val publishArea: String?,
    val publishTime: Long,
    val resId: Int,
    val resName: String?,
    val resType: String
)
