/*
 * Holds one venue with two image URLs and a non-null logic_res_id.
 */
package com.elritia.cc.phone.bean

data class SiteVenue(
    val app_img_url: String?,
    val img_url: String?,
    val res_name: String?,
    val logic_res_id: Int
)
