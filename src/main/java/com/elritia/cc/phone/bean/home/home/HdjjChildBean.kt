/*
 * Holds one item of the paged list bound by HdjjChildListBean. Jackson fills each mutable property
 * from the JSON key of the same name. Every property is a nullable String that starts at null, so
 * a key missing from the response leaves it null and callers must null-check before use.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra fields from the
 * server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjChildBean {
    /**
     * Counts like this one arrive as String, so any arithmetic or sorting needs the caller to
     * parse them and handle non-numeric text.
     */
    var accessNum: String? = null
    var accessNumStr: String? = null
    var areaName: String? = null
    var artCategory: String? = null
    var bookAuthor: String? = null
    var bookMemo: String? = null
    var categoryId: String? = null
    /**
     * 分类名称
     */
    var categoryName: String? = null
    var choreographer: String? = null
    var classNum: String? = null
    var courseCategoryName: String? = null
    var courseLiveState: String? = null
    var courseLiveTime: String? = null
    var courseNum: String? = null
    var courseRate: String? = null
    var courseTeacherName: String? = null
    var courseType: String? = null
    var formType: String? = null
    var headerImg: String? = null
    var id: String? = null
    /**
     * Flags like this are kept as raw text rather than Boolean, so callers compare the string
     * value themselves.
     */
    var isRecommend: String? = null
    var labelNames: String? = null
    /**
     * 当前直播间人数
     */
    var liveAccessNum: String? = null
    /**
     * Times are kept as unparsed strings, and any formatting or comparison is left to the code
     * reading the bean.
     */
    var liveEndTime: String? = null
    var liveStartTime: String? = null
    /**
     * 直播状态
     */
    var liveState: String? = null
    var liveTeacherName: String? = null
    var mediaAuthor: String? = null
    var mediaMemo: String? = null
    var memo: String? = null
    var musicAuthor: String? = null
    var musicMemo: String? = null
    var newsMemo: String? = null
    var poster: String? = null
    var professionalTitle: String? = null
    var pubCreateTime: String? = null
    /**
     * 状态
     */
    var pubStatusDic: String? = null
    var resDesc: String? = null
    var resName: String? = null
    /**
     * 预约状态
     */
    var reserveStatus: String? = null
    var resourceTypeDic: String? = null
    var score: String? = null
    var showLabelFlag: String? = null
    var subTitle: String? = null
    var teachMajor: String? = null
    var teacherName: String? = null
    var teacherUnit: String? = null
    var teamOrgAddress: String? = null
    var teamOrgArea: String? = null
    var teamOrgCity: String? = null
    var teamOrgProvince: String? = null
    var topicAppUrl: String? = null
    var topicEndTime: String? = null
    var topicFettle: String? = null
    var topicIds: String? = null
    var topicLevel: String? = null
    var topicName: String? = null
    var topicPcUrl: String? = null
    var topicRegion: String? = null
    var topicStartTime: String? = null
    /**
     * 点赞数
     */
    var totalPraise: String? = null
    var venueName: String? = null
}
