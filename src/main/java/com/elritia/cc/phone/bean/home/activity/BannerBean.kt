/*
 * Holds one banner entry bound from JSON by Jackson, ignoring keys it does not declare. A field
 * missing from the JSON keeps its default: null for most strings, zero for the counts and flags,
 * and an empty string for resType, the two topic URLs and logicSourceId.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerBean {
    var detailId: String? = null
    var name: String? = null
    var poster: String? = null
    var labelName: String? = null
    var venueOpenTime: String? = null
    var venueAddress: String? = null
    var venueName: String? = null
    var venueResCount: Int = 0
    var state: Int = 0
    var orderNo: Int = 0
    var venueGuanZhu: Int = 0
    var pcPoster: String? = null
    /**
     * Non-null with an empty default, unlike most strings here.
     */
    var resType: String = ""
    var topicPcUrl: String = ""
    var topicAppUrl: String = ""
    var userName: String? = null
    var accessNum: Int = 0
    var bookSourceVenue: String? = null
    var publishAppUrl: String? = null
    var publishTime: String? = null
    var logicSourceId: String = ""
    var backColorStart: String? = null
    var backColorEnd: String? = null
}
