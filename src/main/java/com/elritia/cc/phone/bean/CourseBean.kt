/*
 * Course summary bean whose properties all default to 0, 0.0 or null and have private setters, so
 * other code can only read them.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson ignores unknown JSON properties here instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CourseBean {
    var access_num = 0
        private set

    var categoryName: String? = null
        private set

    var category_id = 0
        private set

    var class_count = 0
        private set

    var id = 0
        private set

    var img_url: String? = null
        private set

    var name: String? = null
        private set

    var rate = 0.0
        private set


    var res_name: String? = null
        private set

    var sectionCount = 0
        private set

    /**
     * 时长
     */
    var timeLen = 0
        private set

    var user_icon = 0
        private set

    var user_zhcn_name: String? = null
        private set
}
