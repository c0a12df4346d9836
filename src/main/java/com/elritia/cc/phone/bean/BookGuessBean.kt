/*
 * A mutable holder for one preview or live-stream entry on the book page. Jackson fills it and
 * skips unknown JSON keys because of the class annotation. Every property starts as null or zero,
 * so a key missing from the JSON leaves that default in place.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 书籍页的预告列表内容bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BookGuessBean {

    var venueName: String? = null
    var topicAppUrl: String? = null
    var topicPcUrl: String? = null
    var publishTime: String? = null
    var activityStatus: String? = null
    var activityStartDate: String? = null
    var activityEndDate: String? = null
    var resName: String? = null
    var resPoster: String? = null
    /**
     * A missing id stays 0 and cannot be told apart from a real id of 0.
     */
    var resourceId = 0
    var liveUrl // 直播流地址
            : String? = null
    var starAward_access_num // 点赞数量
            = 0
    /**
     * Typed Long while the like counters are Int, so it can hold values above Int.MAX_VALUE.
     */
    var access_num // 观影数量
            : Long = 0
    var play_back_url // 直播流回看地址
            : String? = null
    var before_play_url // 直播流点播地址
            : String? = null
    var labelName // 活动名称
            : String? = null
    var author // 作者
            : String? = null
    var total_praise // 总点赞数
            = 0
    var categoryId = 0
    var categoryName: String? = null
    var liveDesc // 直播预告简介
            : String? = null
    var liveDescPic // 直播预告简介图片url
            : String? = null
    var resourceTypeDic // 资源类型(字典)
            : String? = null
    var LiveState // 直播状态
            : String? = null
    var poster: String? = null // 海报
}
