/*
 * Holds one read-section banner record as a mutable data class, so equals, hashCode, copy and
 * toString cover all nineteen properties; only resType lacks a default, so Kotlin callers must
 * always pass it.
 */
package com.elritia.cc.phone.bean.home.read

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips JSON fields that match no property here instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReadBannerBean(
    var publishTime: String?=null,
    var pcPoster: String?=null,
    var orderNo: Int=0,
    var resType: String?,
    var topicPcUrl: String="",
    var detailId: String?=null,
    var topicAppUrl: String="",
    var logicSourceId: String="",
    var accessNum: String?=null,
    var userName: String?=null,
    var venueName: String?=null,
    var venueOpenTime: String?=null,
    var name: String?=null,
    var state: Int=0,
    var labelName: String?=null,
    var poster: String?=null,
    var venueAddress: String?=null,
    var bookSourceVenue: String?=null,
    var resDesc: String?=null
) {
}
