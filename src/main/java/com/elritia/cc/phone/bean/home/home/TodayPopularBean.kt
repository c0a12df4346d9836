/*
 * Holds one popular-recommendation entry that Jackson fills, skipping undeclared keys. Most fields
 * are nullable strings. orderNo, venueResCount and state are Ints that stay 0 when their keys are
 * missing, so a 0 cannot be told apart from an absent key.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 *热门推荐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TodayPopularBean {
    var publishTime:String?=null
    var pcPoster: String? = null
    var orderNo = 0
    var resDesc: String? = null
    var resType: String? = null
    var topicPcUrl: String? = null
    var detailId: String? = null
    var venueGuanZhu: String? = null//展馆关注人次
    var topicAppUrl: String? = null
    var logicSourceId: String? = null
    var accessNum: String? = null
    var userName: String? = null
    var venueName: String? = null
    var venueOpenTime: String? = null
    /**
     * The start and end colours are kept as raw strings, and nothing here checks their format.
     */
    var backColorEnd: String? = null
    var name: String? = null
    var venueResCount = 0
    var bookSourceVenue: String? = null
    var backColorStart: String? = null
    var state = 0
    var labelName: String? = null
    var poster: String? = null
    var venueAddress: String? = null
    var publishAppUrl: String? = null
}
