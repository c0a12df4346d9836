/*
 * Models one activity item as mutable, nullable string properties filled by Jackson. Keys with no
 * matching property are skipped instead of failing deserialization.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class XhdBean {
    /**
     * Counts and flags are kept as text, so callers must parse them and handle null.
     */
    var accessNum: String? = null
    var areaName: String? = null
    var categoryId: String? = null

    //活动分类
    var categoryName: String? = null

    //活动ID
    var id: String? = null
    var isRecommend: String? = null
    var labelNames: String? = null
    var musicAuthor: String? = null
    var musicMemo: String? = null
    var poster: String? = null
    var pubCreateTime: String? = null

    //描述
    var resDesc: String? = null

    //活动名称
    var resName: String? = null
    var resourceTypeDic: String? = null
    var showLabelFlag: String? = null
    var topicAppUrl: String? = null
    /**
     * Start and end times are plain strings, not parsed dates.
     */
    var topicEndTime: String? = null

    //活动状态
    var topicFettle: String? = null
    var topicIds: String? = null
    var topicLevel: String? = null

    //所属专题
    var topicName: String? = null
    var topicPcUrl: String? = null
    var topicRegion: String? = null
    var topicStartTime: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
}
