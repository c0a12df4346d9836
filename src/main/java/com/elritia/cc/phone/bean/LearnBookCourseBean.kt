package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A titled group of on-demand courses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LearnBookCourseBean {
    var title: String? = null
    var data: List<CourseBean>? = null
}
