/*
 * Holds one banner entry as Jackson reads it from JSON. Every field is a nullable String that
 * stays null when its key is absent, and keys the class does not declare are skipped instead of
 * failing the read. LiveBannerNewBean pages these entries.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerNewBean {
    /**
     * The playBack, play and before groups each have a plain, Sd, Fluency and Fhd URL, and each
     * one is filled from its own key, so a group can be partly null.
     */
    var playBackUrlSd: String? = null
    var playBackUrlFluency: String? = null
    var playUrlFluency: String? = null
    var resType: String? = null
    var liveAccessNum: String? = null
    var playUrlSd: String? = null
    var name: String? = null
    var state: String? = null
    var playUrlFhd: String? = null
    var logicSourceId: String? = null
    var playBackUrl: String? = null
    var watermarkPlace: String? = null
    var playUrl: String? = null
    var order_no: String? = null
    var pubStatusDic: String? = null
    var pcPoster: String? = null
    var watchAttemptFlag: String? = null
    var live_start_time: String? = null
    var watchAttemptTime: String? = null
    var watchCfg: String? = null
    var beforeUrlSd: String? = null
    var resDesc: String? = null
    var playBackUrlFhd: String? = null
    var h5Poster: String? = null
    var accessNum: String? = null
    /**
     * access_num, accessNum, accessNumStr and liveAccessNum bind four different keys by exact
     * name, and none of them is filled from another.
     */
    var access_num: String? = null
    var beforeUrlFluency: String? = null
    var beforePlayUrl: String? = null
    var beforeUrlFhd: String? = null
    var linkedResCount: String? = null
    var accessNumStr: String? = null
}
