/*
 * Mutable holder for one special's listing details; every field starts at zero, null or empty.
 */
package com.elritia.cc.phone.bean

class ActivityBean {
    var access_num = 0
    var category_name: String? = null
    var create_time: Long = 0
    var creatorName: String? = null
    var end_time: String? = null
    var file_root: String? = null
    var id = 0
    var special_fettle: String? = null
    var special_name: String? = null
    var special_status: String? = null
    var start_time: String? = null
    var venueName: String? = null
    /**
     * These URLs are non-null and start empty.
     */
    var special_app_url :String  = "" //app端跳转URL
    var special_pc_url :String  = "" //pc端跳转URL
}
