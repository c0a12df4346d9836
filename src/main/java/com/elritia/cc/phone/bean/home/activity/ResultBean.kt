/*
 * Holds one activity record. Every property has a default, so the class can be built with no
 * arguments.
 */
package com.elritia.cc.phone.bean.home.activity

/**
 * access_num and id default to 0, so a missing value cannot be told apart from a real zero.
 */
data class ResultBean(
    var category_name: String? = null,
    var create_time: String? = null,
    var end_time: String? = null,
    var creatorName: String? = null,
    var special_name: String? = null,
    var file_root: String? = null,
    var venueName: String? = null,
    var start_time: String? = null,
    var special_fettle: String? = null,
    var special_app_url: String? = null,
    var access_num: Int = 0,
    var id: Int = 0,
    var special_status: String? = null,
    var special_pc_url: String? = null
)
