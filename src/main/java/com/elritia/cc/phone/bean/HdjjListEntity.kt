/*
 * Holds one list item's resource, activity, venue and book fields as nullable, mutable strings,
 * with no logic of its own; counts, flags, times, colors and links all stay as text, so callers
 * must parse them and check for null.
 */
package com.elritia.cc.phone.bean

/**
 * The data class generates equals, hashCode, copy and toString from every constructor field. There
 * are no defaults, so every value must be given at construction, with null allowed. Because the
 * fields are var, changing one after the object is stored in a hash-based collection changes its
 * hashCode.
 */
data class HdjjListEntity(
        var publishText: String?,  // 资源详情
        var isRecommend: String?,
        var teachId : String?,
        var pcPoster: String?,
        var watchAttemptTime : String?,
        var resDesc: String?,
        var totalPraise: String?,
        var detailId: String?,
        var dynamicUrl: String?,
        var topicAppUrl: String?,
        var logicSourceId : String?,// 原始资源id
        var publishUrl: String?,
        var beforePlayUrl: String?,
        var playUrl: String?,
        var venueOpenTime: String?,
        var playBackUrl: String?,
        var backColorStart: String?,
        var state: String?,
        var labelName: String?,
        var venueAddress: String?,
        var publishTime: String?,
        var orderNo: String?,
        var resType: String?,
        var topicPcUrl: String?,
        var publishAppUrl: String?,
        var watchCfg: String?,
        var venueGuanZhu: String?,
        var watchAttemptFlag: String?,
        var teachDeail : String?,
        var resCategoryName: String?,
        var accessNum: String?,
        var userName: String?,
        var bookAuthor: String?,
        var venueName: String?,
        var backColorEnd: String?,
        var venueFollowCount: String?,
        var name: String?, // 活动名称
        var venueResCount: String?,
        var topicIds: String?,
        var bookSourceVenue: String?,// 书源场馆
        var poster: String?,
        var dynamicPathApp: String?
)
