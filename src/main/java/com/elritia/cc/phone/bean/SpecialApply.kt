/*
 * Holds one app entry with per-platform links and two timestamps.
 */
package com.elritia.cc.phone.bean

/**
 * collectFlag is the only var, so it can change after construction.
 */
data class SpecialApply(
    val androidUrl: String?,
    val appBaseNumber: Int,
    val appCategory: String?,
    val appDesc: String?,
    val appHref: String?,
    val appHrefMobile: String?,
    val appImgUrl: String?,
    val appName: String?,
    var collectFlag: Int,
    val createTime: Long,
    val id: Int,
    val iosUrl: String?,
    val updateTime: Long
)
