/*
 * Holds one audio/video tab category as listed in AVSpaceTabResponse; it is Serializable, so it
 * can be put into a Bundle or Intent extra.
 */
package com.elritia.cc.phone.bean

import java.io.Serializable

data class AVSpaceTab(
    var LEVEL: Int = 0,
    var appImg: String = "",
    var category_name: String = "",
    var create_time: Long = 0,
    var creator: Int = 0,
    var id: Int = 0,
    var image_source_id: Int = 0,
    var order_no: Int = 0,
    var pcImg: String = "",
    var pid: Int = 0,
    var pub_status_dic: String = "",
    var resource_type_dic: String = ""
) : Serializable
