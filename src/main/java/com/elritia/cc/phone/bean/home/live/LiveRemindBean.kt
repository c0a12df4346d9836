/*
 * Holds one reminder row, and both Int fields read 0 when their keys are absent.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 直播列表预约提醒
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRemindBean {
    /**
     * This is a non-null String, so a missing key leaves its empty default.
     */
    var logic_resource_id = ""
    var play_pic: String? = null
    var title: String? = null
    var live_start_time: String? = null
    var liveState: Int = 0
    var reserveStatus: Int = 0
}
