/*
 * Holds one live stage record as a mutable bean for Jackson. JSON keys with no matching property
 * are skipped instead of failing the read.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.LivingStageTag

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveStageBean {
    /**
     * The Int fields stay 0 when their key is absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    var sourceId: Int = 0
    var liveOrderNo: String? = null
    var labelsRecords: MutableList<LivingStageTag>? = null
    var creator: Int = 0
    var liveHint: String? = null
    var liveStartTime: String? = null
    var people: Int = 0
    var reserveNum:Int = 0
    var url: String? = null
    var venueName: String? = null
    var resName: String? = null
    var desc_pic: String? = null
    var before_play_url: String? = null
    var createTime: String? = null
    var play_back_url: String? = null
    var state: Int = 0
    var h5_people: Int = 0
    var poster: String? = null
    var desc: String? = null
    var reserveStatus: String? = null
}
