/*
 * Mutable holder for one live entry, filled by Jackson, which skips JSON keys that match no
 * property here. Almost every field is a nullable string left null when its key is absent, while
 * praise and state fall back to 0.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBean {
    var id: String? = null
    var backUrl: String? = null
    var beforeUrl: String? = null
    var chatCount: String? = null
    var collectFlag: String? = null
    var collectId: String? = null
    var desc: String? = null
    var descPic: String? = null
    var emAction: String? = null
    var emUrl: String? = null
    var endTime: String? = null
    var liveAddress: String? = null
    var liveHint: String? = null
    var liveProgram: String? = null
    var logicSourceId: String? = null
    var organizer: String? = null
    var page: ArrayList<LiveDetailClipBean>? = null
    var people: String? = null
    var poster: String? = null

    /**
     * Jackson fills praise from either a praise or an isPraise key; if neither is present it stays
     * 0.
     */
    @JsonAlias("praise", "isPraise")
    var praise: Int = 0
    var settings: String? = null
    var sponsor: String? = null
    var startTime: String? = null
    var state: Int = 0
    var title: String? = null
    var topicAccessNum: String? = null
    var totalPraise: String? = null
    var touristRoute: String? = null
    var url: String? = null
    var venueAddress: String? = null
    var venueDesc: String? = null
    var venueId: String? = null
    var venueName: String? = null
    var venuePoster: String? = null

    /**
     * Private setters limit assignment to code inside LiveBean; both values start at 0 yet are
     * declared nullable.
     */
    var watchAttemptFlag: Int? = 0
        private set
    var watchAttemptTime: Long? = 0
        private set

    //观看凭证
    var watchCfg: String = ""
        /**
         * Non-null and empty by default; only LiveBean itself can reassign it.
         */
        private set
}
