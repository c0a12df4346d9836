/*
 * Holds one recommended resource record with its publishing, poster, media and live-stream
 * details, plus a nested list of ColumnNameBean columns.
 */
package com.elritia.cc.phone.bean.home.talent

import com.elritia.cc.phone.bean.home.home.ColumnNameBean

/**
 * Carries no ignoreUnknown annotation, so whether extra JSON keys are tolerated depends on the
 * mapper in use.
 */
class MTXYKNewBean {
    var recommendName: String? = null
    var resourceTypeDic: String? = null
    var recommendStatusDic: String? = null
    var recommendTime: String? = null
    var detailId: String? = null
    /**
     * Nested list bound element by element to ColumnNameBean; null when the key is absent.
     */
    var pubColumn: List<ColumnNameBean>? = null
    var columnName: String? = null
    var resName: String? = null
    var resDesc: String? = null
    var logicSourceId: String? = null
    var orderNo: String? = null
    var pubCreateTime: String? = null
    var publishText: String? = null
    var pcPoster: String? = null
    var appPoster: String? = null
    var publishUrl: String? = null
    var categoryId: String? = null
    var appPosterSourceId: String? = null
    var posterSourceId: String? = null
    /**
     * Counts such as this, totalPraise and liveAccessNum are held as strings, so callers must
     * parse them before doing arithmetic.
     */
    var accessNum: String? = null
    var labelNames: String? = null
    var liveStartTime: String? = null
    var subTitle: String? = null
    var publishAppUrl: String? = null
    var courseUrl: String? = null
    var speakerTeacherName: String? = null
    var topicAppUrl: String? = null
    var topicIds: String? = null
    var topicPcUrl: String? = null
    var totalPraise: String? = null
    var vedioUrl: String? = null
    var accessNumStr: String? = null
    var audioUrl: String? = null
    var liveState: String? = null
    var beforeUrl: String? = null
    var liveUrl: String? = null
    var playBackUrl: String? = null
    var liveAccessNum: String? = null
}
