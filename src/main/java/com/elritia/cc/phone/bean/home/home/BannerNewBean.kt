/*
 * Holds one banner item, filled by Jackson from JSON, with every property a nullable string
 * defaulting to null; absent keys stay null and unknown keys are skipped. Counts, flags and times
 * are strings too, so readers must parse them and handle null or non-numeric text themselves.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerNewBean {
    var logicSourceId: String? = null
    var beforePlayUrl: String? = null
    var categoryId: String? = null
    var isRecommend: String? = null
    var labelName: String? = null
    var poster: String? = null
    var resDesc: String? = null
    var resType: String? = null
    var state: String? = null
    var teachDeail: String? = null
    var teachId: String? = null
    var topicAppUrl: String? = null
    var topicPcUrl: String? = null
    var totalPraise: String? = null
    var userName: String? = null
    var accessNum: String? = null
    var bookAuthor: String? = null
    var bookSourceVenue: String? = null
    var detailId: String? = null
    var name: String? = null
    var orderNo: String? = null
    var pcPoster: String? = null
    var publishText: String? = null
    var publishUrl: String? = null
    var publishAppUrl: String? = null
    var resCategoryName: String? = null
    var topicIds: String? = null
    var venueName: String? = null
    var watchAttemptFlag: String? = null
    /**
     * Like watchAttemptFlag, this is held as raw text; nothing here checks that it is a number.
     */
    var watchAttemptTime: String? = null
    var watchCfg: String? = null
    var venueAddress: String? = null
    var venueFollowCount: String? = null
    var venueGuanZhu: String? = null// 是否关注
    var venueOpenTime: String? = null
    var venueResCount: String? = null
    var dynamicPathApp: String? = null
    var dynamicUrl: String? = null
    /**
     * The start and end of a background color pair, each kept as a string and not validated;
     * either may be null without the other.
     */
    var backColorEnd: String? = null
    var backColorStart: String? = null
    var playUrl: String? = null
    var playBackUrl: String? = null
    var publishTime: String? = null
    var columnUrl: String? = null
    var columnName: String? = null
}
