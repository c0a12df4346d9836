/*
 * One live-menu category entry with image paths, hierarchy ids and status strings.
 */
package com.elritia.cc.phone.bean

/**
 * All fields have defaults, so LiveMenu() is valid; app_img_path, category_name and
 * resource_type_dic stay mutable.
 */
data class LiveMenu (
    val app_image_source_id: String = "",
    var app_img_path: String = "",
    val area_category_id: Any = "",
    var category_name: String = "",
    val create_time: Long = 0,
    val creator: Int = 0,
    val id: Int = 0,
    val image_source_id: Int = 0,
    val level: Int = 0,
    val order_no: Int = 0,
    val pc_img_path: String = "",
    val pid: Int = 0,
    val pub_status_dic: String = "",
    var resource_type_dic: String = ""
)
