/*
 * Holds one recommended resource. chatCount, totalPraise and resourceId are Ints defaulting to 0,
 * while collectNum and accessNum stay nullable Strings, so a missing key reads as 0 for the first
 * group and null for the second.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchRecommendBean {
    /**资源名称*/
    var resName: String? = null
    /**资源图片*/
    var resPoster: String? = null
    /**资源信息简介*/
    var resDesc: String? = null

    var chatCount = 0//讨论人数
    var totalPraise = 0//资源热度
    /**资源类型*/
    var resourceTypeDic: String? = null
    var collectNum: String? = null
    var accessNum: String? = null
    var resourceId: Int = 0
    var liveState:String?=null
    var tagText: String? = null
}
