/*
 * Holds one venue or resource record that Jackson fills from JSON through the mutable properties.
 * Every property is nullable and starts as null, so any key missing from the response stays null
 * and callers must check before use. Counts, flags, times and colours are all kept as raw strings,
 * not numbers or booleans, so any arithmetic or comparison needs parsing by the caller. Only imgs
 * is structured, as a list of Imgs.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys in the JSON that have no matching property are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RmVenueBean {
    var id: String? = null
    var detailId: String? = null
    var name: String? = null
    var pcPoster: String? = null
    var poster: String? = null
    var resDesc: String? = null
    var labelName: String? = null
    var venueName: String? = null
    var venueAddress: String? = null
    var publishTime: String? = null
    var userName: String? = null
    var bookSourceVenue: String?=null
    var labelNames: String? = null
    var venueOpenTime: String? = null
    var categoryId: String? = null
    var venueGuanZhu: String? = null
    var venueFollowCount: String? = null
    var orderNo: String? = null
    var state: String? = null
    var accessNum: String? = null
    /**
     * Kept apart from accessNum with no link between them; nothing here keeps the two in step.
     */
    var accessNumStr: String? = null
    var thirdOrderUrl: String? = null
    var topicPcUrl: String? = null
    var logicSourceId: String? = null
    var topicAppUrl: String? = null
    var resType: String? = null


    var thirdAppOrderUrl: String? = null  //活动预定appurl
    /**
     * The base URL and the Fhd, Fluency and Sd variants are independent fields; this class picks
     * no fallback when one of them is null.
     */
    var playBackUrl: String? = null // 回放url
    var playBackUrlFhd: String? = null // 回放url 1080
    var playBackUrlFluency: String? = null // 回放url 360
    var playBackUrlSd: String? = null // 回放url 720
    var openTime: String? = null
    var liveStartTime: String? = null
    var newsMemo: String? = null
    var address: String? = null
    var phone: String? = null
    var playUrl: String? = null //直播影音等自定义视频url
    var playUrlFhd: String? = null //直播影音等自定义视频url 1080
    var playUrlFluency: String? = null //直播影音等自定义视频url 360
    var playUrlSd: String? = null //直播影音等自定义视频url 720
    var audioUrl: String? = null  //图文配音url
    var beforePlayUrl: String? = null //直播宣传片
    var beforeUrlFhd: String? = null //直播宣传片
    var beforeUrlFluency: String? = null //直播宣传片
    var beforeUrlSd: String? = null //直播宣传片
    var watermarkPlace: String? = null //水印位置
    var vrUrl: String? = null
    var isRecommend: String? = null //是否 推荐单位
    var recommendStatusDic: String? = null //是否 推荐单位
    var actStartTime: String? = null
    var actEndTime: String? = null
    var teachId: String? = null
    var teachDeail: String? = null
    /**
     * Either JSON key, isAllowThirdOrder or allowThirdOrder, fills this one property, so both
     * response spellings map to the same value.
     */
    @JsonAlias("isAllowThirdOrder", "allowThirdOrder")
    var allowThirdOrder: String? = null //是否允许第三方订单
    var watchAttemptFlag: String? = null //是否允许试看
    var watchAttemptTime: String? = null //试看时长
    var watchCfg: String? = null
    var backColorStart: String? = null
    var backColorEnd: String? = null
    var totalPraise: String? = null
    var resCategoryName: String? = null
    var firstMedia: String? = null
    var dynamicPath: String? = null
    var dynamicUrl: String? = null
    var dynamicPathApp: String? = null
    /**
     * Stays null when the key is absent and becomes an empty list for an empty JSON array, so
     * callers may need to handle both cases.
     */
    var imgs: List<Imgs>? = null
    var venueResCount: String? = null
    var voteNum: String? = null
    var topicIds: String? = null
    var liveAccessNum: String? = null
    var showLabelFlag: String? = null
    var bookAuthor: String? = null
    var publishText: String? = null
    var publishUrl: String? = null
    var publishAppUrl: String? = null
    var linkedResCount: String? = null
}
