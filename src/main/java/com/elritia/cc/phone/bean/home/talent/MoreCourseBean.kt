/*
 * Holds one course entry nested in MoreListBean.courseList, with teacher, category and live-state
 * fields all kept as nullable strings.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MoreCourseBean {
    var artCategory: String? = null
    var categoryName: String? = null
    /**
     * Names bind to JSON keys exactly as spelled here.
     */
    var coursName: String? = null
    var coursRate: String? = null
    var courseLiveState: String? = null
    var formType: String? = null
    var id: String? = null
    var orgId: String? = null
    var publishTime: String? = null
    var teacherId: String? = null
    var teacherName: String? = null
    var type: String? = null
}
