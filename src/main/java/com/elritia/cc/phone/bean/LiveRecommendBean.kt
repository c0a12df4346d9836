/*
 * Holds one recommended resource decoded by Jackson, with unknown keys skipped. Every field is a
 * nullable String except liveState.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 推荐资源
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommendBean {
    var id:String? = null
    var author:String? = null
    var chatCount:String? = null
    var collectNum:String? = null
    /**
     * Non-null Int, so it reads 0 when the key is missing.
     */
    var liveState:Int =0
    var totalPraise:String? = null
    var venueName:String? = null
    var accessNum:String? = null
    var resDesc:String? = null
    var resName:String? = null
    var resPoster:String? = null
    var resourceId:String? = null
    var resourceTypeDic:String? = null
}
