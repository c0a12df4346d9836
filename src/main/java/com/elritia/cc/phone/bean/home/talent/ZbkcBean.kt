/*
 * Holds one record that Jackson parses from JSON, with unknown keys ignored. Its nullable String
 * fields stay null when their keys are absent. Unlike XcyZxtjBean, it does not implement
 * Serializable.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ZbkcBean {
    var accessNum: String? = null
    var areaName: String? = null
    var artCategory: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var classNum: String? = null
    var courseLiveState: String? = null
    var courseLiveTime: String? = null
    var courseRate: String? = null
    var courseTeacherName: String? = null
    var courseType: String? = null
    var formType: String? = null
    var id: String? = null
    /**
     * Kept apart from accessNum, as liveStartTime is from courseLiveTime and liveState from
     * courseLiveState, because each binds its own JSON key.
     */
    var liveAccessNum: String? = null
    var liveStartTime: String? = null
    var liveState: String? = null
    var liveTeacherName: String? = null
    var poster: String? = null
    var pubCreateTime: String? = null
    var resDesc: String? = null
    var resName: String? = null
    var resourceTypeDic: String? = null
    var subTitle: String? = null
    var teacherUnit: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
}
