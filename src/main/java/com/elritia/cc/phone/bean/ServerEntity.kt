/*
 * Immutable record of one listed resource: label fields typed Any, order counts, poster image path
 * and its publishing organization.
 */
package com.elritia.cc.phone.bean

data class ServerEntity(
    val areaId: String?,
    val holdTime: Long,
    val labelId: Any,
    val labelName1: Any,
    val labelName2: Any,
    val orderCount: Int,
    val orderFlag: Int,
    val posterImgUrl: String?,
    val pubOrgId: Int,
    val pubOrgName: Any,
    val pub_org: String?,
    val resClass: String?,
    val resId: Int,
    val resName: String
)
