/*
 * Holds one listing record with address, dates, posters, team location, score and a nested list of
 * MoreCourseBean courses, with unknown keys skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MoreListBean {
    var accessNum: String? = null
    var address: String? = null
    var poster: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var status: String? = null
    var startStatus: String? = null
    var appPoster: String? = null
    var artCategory: String? = null
    var categoryId: String? = null
    /**
     * Each element binds as a MoreCourseBean; the list is null when the key is missing.
     */
    var courseList: List<MoreCourseBean>? = null
    var logicSourceId: String? = null
    var orderNo: String? = null
    var pcPoster: String? = null
    var pubCreateTime: String? = null
    var publishAppUrl: String? = null
    var publishText: String? = null
    var publishUrl: String? = null
    var recommendTime: String? = null
    var resName: String? = null
    var resourceTypeDic: String? = null
    var teachingPhoto: String? = null
    var teamOrgAddress: String? = null
    var teamOrgArea: String? = null
    var teamOrgCity: String? = null
    /**
     * Score and dates arrive as strings and are not parsed here.
     */
    var score: String? = null
    var teamOrgProvince: String? = null
    var teamType: String? = null
    var totalPraise: String? = null
    /**
     * The only numeric field; being Int? it stays null when absent, so callers must distinguish
     * null from 0.
     */
    var distance: Int? = null
}
