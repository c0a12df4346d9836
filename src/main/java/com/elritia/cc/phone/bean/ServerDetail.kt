/*
 * Carries one resource's detail fields as an immutable value.
 */
package com.elritia.cc.phone.bean

/**
 * headImg is typed Any, so callers must check its runtime type before use.
 */
data class ServerDetail(
    val areaId: String?,
    val collectFlag: Int,
    val headImg: Any,
    val holdTime: Long,
    val orderCount: Int,
    val orderFlag: Int,
    val posterBanner: String?,
    val posterImgUrl: String?,
    val pubOrgId: Int,
    val pubOrgName: String?,
    val resClass: String?,
    val resContent: String?,
    val resDesc: String?,
    val resId: Int,
    val resName: String
)
