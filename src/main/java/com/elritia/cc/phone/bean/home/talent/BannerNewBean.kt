/*
 * Flat JSON record whose field groups, going by the field comments, cover resources, lecture
 * recommendations, venues and timed events. Every value, counts and times included, is a nullable
 * String: a missing key leaves null and callers must parse numbers and dates themselves. Unknown
 * keys are skipped, so added server fields do not break reading.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerNewBean {
    //资源名称
    var resName: String? = null

    //资源分类ID
    var categoryId: String? = null
    /**
     * Praise and access counts arrive as strings, so comparing or summing them needs a parse
     * first.
     */
    var totalPraise: String? = null
    var accessNum: String? = null
    var detailId: String? = null
    var orderNo: String? = null
    var name: String? = null
    var poster: String? = null
    var appPoster: String? = null
    var pcPoster: String? = null
    var address: String? = null
    var isRecommend: String? = null
    var dynamicUrl: String? = null
    var state: String? = null
    var pubCreateTime: String? = null
    var playUrl: String? = null
    var playBackUrl: String? = null
    var labelName: String? = null
    var resCategoryName: String? = null
    var topicAppUrl: String? = null
    var topicPcUrl: String? = null

    var topicIds: String? = null

    var publishText: String? = null
    var publishUrl: String? = null
    var publishAppUrl: String? = null

    //	讲座家 推荐人名称
    var recommendName: String? = null

    //	讲座家 推荐时间
    var recommendTime: String? = null

    //资源描述
    var resDesc: String? = null

    var userName: String? = null

    var venueName: String? = null

    var venueAddress: String? = null

    var venueFollowCount: String? = null

    /**
     * Start and end times are kept as raw strings with no date parsing or range check.
     */
    var actStartTime: String? = null

    var actEndTime: String? = null

    //	渐变色
    var backColorStart: String? = null
    /**
     * End colour of the gradient started by backColorStart; both stay unparsed strings.
     */
    var backColorEnd: String? = null

    var resType: String? = null

    var bookSourceVenue: String? = null
    var bookAuthor: String? = null
    var speakerTeacherName: String? = null
    var audioUrl: String? = null
    var beforePlayUrl: String? = null


    //场馆  字段
    var venueGuanZhu: String? = null
    var venueOpenTime: String? = null
    var venueResCount: String? = null


    /**
     * Filled from whichever key the payload uses, isAllowThirdOrder or allowThirdOrder.
     */
    @JsonAlias("isAllowThirdOrder", "allowThirdOrder")
    var allowThirdOrder: String? = null

    var logicSourceId:String? = null

    var watchCfg:String? = null
    var thirdAppOrderUrl:String? = null
    var watchAttemptFlag:String? = null
    var watchAttemptTime:String? = null
    var teachId:String? = null
    /**
     * Binds only to the key spelled teachDeail; renaming the property would stop it being read.
     */
    var teachDeail:String? = null
}
