/*
 * Holds one service entry; logic_res_id and isOrderService are non-null.
 */
package com.elritia.cc.phone.bean

data class SiteService(
    val app_img_url: String?,
    val res_name: String?,
    val pub_org_name: String?,
    val logic_res_id: Int,
    val isOrderService: String
)
