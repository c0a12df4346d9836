/*
 * Holds one live-broadcast record read from JSON, with unknown keys skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBean {
    val before_play_url: String? = null
    val createTime: String? = null
    /**
     * Numeric fields start at 0, so a key missing from the JSON reads as 0, not null.
     */
    val creator = 0
    val desc: String? = null
    val desc_pic: String? = null
    val h5_people = 0
    /**
     * Elements are untyped, so Jackson fills them with maps, lists or scalars as found.
     */
    val labelsRecords: ArrayList<Any>? = null
    val liveHint: String? = null
    val liveOrderNo: String? = null
    val liveStartTime: String? = null
    val people = 0
    val play_back_url: String? = null
    val poster: String? = null
    val resName: String? = null
    val reserveNum: String? = null
    val reserveStatus: String? = null
    val sourceId = 0
    val state = 0
    val url: String? = null
    val venueName: String? = null
}
