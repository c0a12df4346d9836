/*
 * Holds an app image URL, a resource name and a resource id.
 */
package com.elritia.cc.phone.bean

data class SiteCulture(
    val app_img_url: String?,
    val res_name: String?,
    val logic_res_id: Int,
)
