/*
 * Immutable record of link, QR-code and venue fields; id and venue_name are the only non-nullable
 * properties, so both are required to construct one.
 */
package com.elritia.cc.phone.bean

data class LinkData(
    val app_qrcode_url: String?,
    val area_id: String?,
    val category_id: String?,
    val category_name: String?,
    val create_time: String?,
    val describe: String?,
    val external_app_url: String?,
    val external_name: String?,
    val external_pc_url: String?,
    val file_root: String?,
    val id: Int,
    val pc_qrcode_url: String?,
    val venue_address: String?,
    val venue_name: String
)
