/*
 * A read-only view of one guide entry, filled from JSON by Jackson, which ignores unknown keys.
 * Every setter except the one for accessNum is private. Jackson's default setter visibility still
 * lets it fill those properties, while other code can only read them.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BookGuideBean {

    /**
     * [startColor, endColor]
     */
    var backColorStart: String? = null
        private set
    var backColorEnd: String? = null
        private set

    /**
     * Numeric fields such as state and orderNo stay 0 when the JSON leaves them out.
     */
    var state = 0
        private set //	状态
    var resType: String? = null
        private set //	资源类型

    var detailId = 0
        private set
    var logicSourceId = 0
        private set

    var orderNo = 0
        private set //	排序号
    var venueGuanZhu = 0
        private set
    var venueResCount = 0
        private set

    /**
     * This is the only property with a public setter, so callers may overwrite it after parsing.
     * It is a String, unlike the Int counters nearby.
     */
    var accessNum: String? = null
    var venueAddress: String? = null
        private set
    var venueOpenTime: String? = null
        private set

    var poster: String? = null
        private set
    var pcPoster: String? = null
        private set
    var venueName: String? = null
        private set

    var topicAppUrl: String? = null
        private set
    var topicPcUrl: String? = null
        private set

    var name: String? = null
        private set
    var userName: String? = null
        private set
    var publishTime: String? = null
        private set
    var labelName // 标签名字
            : String? = null
        private set
    var resDesc // 资源简介
            : String? = null
        private set

}
