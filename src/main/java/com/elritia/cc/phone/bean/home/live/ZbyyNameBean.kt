/*
 * Holds one live list entry in which every field is a nullable String. This includes the counts
 * and ids that LiveStageBean keeps as Int. Unknown JSON keys are ignored.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ZbyyNameBean {
    var id: String? = null
    var before_play_url: String? = null
    var createTime: String? = null
    var creator: String? = null
    var desc: String? = null
    var desc_pic: String? = null
    var h5_people: String? = null
    /**
     * These labels use LabelNameBean, not the LivingStageTag list that LiveStageBean uses.
     */
    var labelsRecords: List<LabelNameBean>? = null
    var liveHint: String? = null
    var liveOrderNo: String? = null
    var liveStartTime: String? = null
    var people: String? = null
    var play_back_url: String? = null
    var poster: String? = null
    var resName: String? = null
    var reserveNum: String? = null
    var reserveStatus: String? = null
    var sourceId: String? = null
    var state: String? = null
    var topicAccessNum: String? = null
    var totalPraise: String? = null
    var url: String? = null
    var venueName: String? = null

    /**
     * liveState and subTitle have no counterpart in LiveStageBean.
     */
    var liveState: String? = null
    var subTitle:String? = null
}
