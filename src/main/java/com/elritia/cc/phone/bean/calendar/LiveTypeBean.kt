/*
 * Holds one live category record for Jackson, with all fields as nullable strings and unknown keys
 * ignored.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveTypeBean {
    var ids: String? = null

    //分类id
    var area_category_id: String? = null
    var order_no: String? = null

    //级别
    var level: String? = null
    /**
     * pid and level are kept as raw strings, and no parent lookup or hierarchy is built from them
     * here.
     */
    var pid: String? = null

    //分类名称
    var categoryName: String? = null

    var app_img_path: String? = null
    var image_source_id: String? = null
    var app_image_source_id: String? = null
    var creator: String? = null
    var create_time: String? = null
    var resource_type_dic: String? = null
    var pc_img_path: String? = null
    var pub_status_dic: String? = null
}
