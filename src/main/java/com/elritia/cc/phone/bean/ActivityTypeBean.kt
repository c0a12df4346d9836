/*
 * Mutable record for one activity category, with snake_case properties that match the incoming
 * keys as they stand. Each property has a default value, so the class can be built with no
 * arguments and filled in afterwards.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, so extra server fields do not break deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityTypeBean {
    var pid: Int = 0
    var category_name: String? = null
    var file_desc: String? = null
    var order_no: Int = 0
    var id: Int = 0
    var resource_type_dic: String? = null
    var user_zhcn_name: String? = null
    var app_image_source_id: String? = null
    var app_file_desc: String? = null
    var image_source_id: String? = null
    var create_time: Long = 0
    var level: Int = 0
    var creator: Int = 0

}
