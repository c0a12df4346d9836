/*
 * Holds one external site entry; only describe is non-null.
 */
package com.elritia.cc.phone.bean

data class SiteExternal(
    val title: String?,
    val qrcode_url: String?,
    val external_app_url: String?,
    val external_pc_url: String?,
    val describe: String
)
