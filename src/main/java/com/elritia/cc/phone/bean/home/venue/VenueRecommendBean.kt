/*
 * Holds one recommended venue record for Jackson binding, and unknown keys are ignored. Most
 * fields are nullable strings that start as null. orderNo and state are Ints, and the last three
 * properties are non-null strings, so these five never hold null when their keys are absent.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class VenueRecommendBean {
    var detailId: String? = null
    var name: String? = null
    var poster: String? = null
    var resDesc: String? = null
    var labelName: String? = null
    var venueName: String? = null
    var venueAddress: String? = null
    var publishTime: String? = null
    var userName: String? = null
    var bookSourceVenue: String? = null
    var venueOpenTime: String? = null
    var accessNum: String? = null
    /**
     * Starts at 0 when the key is missing, unlike RmVenueBean, where orderNo is a nullable String.
     */
    var orderNo: Int = 0
    var state: Int = 0
    var resType: String? = null
    var pcPoster: String? = null
    var topicPcUrl: String=""
    var topicAppUrl: String=""
    var logicSourceId: String=""
}
