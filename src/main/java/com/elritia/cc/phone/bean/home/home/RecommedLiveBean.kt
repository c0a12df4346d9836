/*
 * Holds one recommended live entry as Jackson fills it from JSON, skipping any keys the class does
 * not declare. Every field starts null and stays null when its key is absent. Even counts such as
 * totalPraise and accessNum arrive as strings, so callers must null-check and parse them. The
 * class implements Serializable, so it can go through Java serialization.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * 首页-推荐直播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RecommedLiveBean : Serializable {
    var publishText: String? = null
    var isRecommend: String? = null
    var pcPoster: String? = null
    var labelNames: String? = null
    var orderNo: String? = null
    var totalPraise: String? = null
    var recommendTime: String? = null
    var topicPcUrl: String? = null
    var detailId: String? = null
    var publishAppUrl: String? = null
    var resourceTypeDic: String? = null
    var courseUrl: String? = null
    var topicAppUrl: String? = null
    var logicSourceId: String? = null
    var accessNum: String? = null
    var publishUrl: String? = null
    var appPoster: String? = null
    var resName: String? = null
    /**
     * Nested column entries, left null rather than empty when the key is absent.
     */
    var pubColumn: List<ColumnNameBean>? = null
    var beforeUrl: String? = null
    var vedioUrl: String? = null
    var liveUrl: String? = null
    var playBackUrl: String? = null
    var pubCreateTime: String? = null
    var topicIds: String? = null
    var liveState: String? = null
    var recommendName: String? = null
    var resDesc: String? = null
    var watermarkPlace: String? = null
    var categoryId: String? = null
}
