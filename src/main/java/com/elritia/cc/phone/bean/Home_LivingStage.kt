/*
 * Carries one live-stage item read by Jackson, with unknown keys ignored. Property names mix
 * camelCase and snake_case, and each matches its JSON key exactly. Numbers default to 0 and
 * strings to null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Home_LivingStage {
    var venueName: String? = null
    var resName: String? = null
    var url: String? = null
    var liveOrderNo: String? = null
    var liveStartTime: String? = null
    var liveHint: String? = null
    var desc: String? = null
    var reserveNum: Int = 0
    var reserveStatus: String? = null

    var poster: String? = null
    var play_back_url: String? = null
    var before_play_url: String? = null
    var people: Int = 0
    var desc_pic: String? = null
    var state: Int = 0
    var creator: Int = 0
    var createTime: String? = null
    var sourceId: Int = 0
    var h5_people: Int = 0
    /**
     * This list is null when the JSON omits it, so readers must check it before use.
     */
    var labelsRecords: List<LivingStageTag>? = null
}
