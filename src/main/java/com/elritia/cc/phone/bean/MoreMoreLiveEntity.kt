/*
 * Holds one live or resource record that Jackson reads from JSON. Every field is a nullable String
 * that defaults to null, so a missing key stays null. Counts, times and states arrive as text, and
 * callers must parse them before using them as numbers or flags.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MoreMoreLiveEntity {
    var id: String? = null
    var accessNum: String? = null
    var accessNumStr: String? = null
    var areaName: String? = null
    var area_id: String? = null
    var beforeUrl: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var isCollect: String? = null
    var labelNames: String? = null
    var liveAccessNum: String? = null
    var liveEndTime: String? = null
    var liveStartTime: String? = null
    var liveState: String? = null
    var liveTeacherName: String? = null
    var liveUrl: String? = null
    var playBackUrl: String? = null
    var poster: String? = null
    var pubCreateTime: String? = null
    var pubStatusDic: String? = null
    var resDesc: String? = null
    var resName: String? = null
    var res_poster_id: String? = null
    var reserveStatus: String? = null
    var resourceTypeDic: String? = null
    var showLabelFlag: String? = null
    var subTitle: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
    var venue_id: String? = null
}
