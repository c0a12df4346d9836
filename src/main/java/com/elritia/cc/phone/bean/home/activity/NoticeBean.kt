/*
 * Data class for one notice record whose snake_case and camelCase property names match the JSON
 * keys as written. Unknown keys are dropped.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NoticeBean(
    var category_name: String? = null,
    var create_time: String? = null,
    var end_time: String? = null,
    var creatorName: String? = null,
    var special_name: String? = null,
    var file_root: String? = null,
    var venueName: String? = null,
    var start_time: String? = null,
    var special_fettle: String? = null,
    var special_app_url: String = "",
    var access_num: Int = 0,
    var id: Int = 0,
    var special_status: String? = null,
    var special_pc_url: String = ""
)
