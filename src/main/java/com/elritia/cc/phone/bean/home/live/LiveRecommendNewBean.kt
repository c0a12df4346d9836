/*
 * Describes one item of the newer live recommendation feed, read by Jackson with unknown keys
 * ignored. Apart from pubColumn and totalPraise, every property is a nullable String that stays
 * null when its key is missing.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 直播新推荐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommendNewBean {
    var liveStartTime: String? = null
    var accessNum: String? = null
    var appPoster: String? = null
    var audioUrl: String? = null
    var beforeUrl: String? = null
    var categoryId: String? = null
    var courseUrl: String? = null
    var isRecommend: String? = null
    var labelNames: String? = null
    var liveAccessNum: String? = null
    var liveState: String? = null
    var liveUrl: String? = null
    /**
     * A JSON array here becomes a list of ColumnNameBean, and a missing key leaves it null.
     */
    var pubColumn: List<ColumnNameBean>? = null
    var logicSourceId: String? = null
    var orderNo: String? = null
    var pcPoster: String? = null
    var playBackUrl: String? = null
    var pubCreateTime: String? = null
    var publishUrl: String? = null
    var resName: String? = null
    var resourceTypeDic: String? = null
    var subTitle: String? = null
    var vedioUrl: String? = null
    var watermarkPlace: String? = null
    /**
     * Starts at 0, so a missing key gives 0 but an explicit JSON null gives null.
     */
    var totalPraise: Int? = 0
    var topicPcUrl: String? = null
    var topicAppUrl: String? = null
    var accessNumStr: String? = null
    var publishAppUrl: String? = null
    var publishText: String? = null
    var topicIds: String? = null
    var recommendName: String? = null
    var recommendTime: String? = null
}
