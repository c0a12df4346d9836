/*
 * Jackson-bound; desc_pic matches that underscored key, reserveNum is a non-null Int defaulting to
 * 0, and reserveStatus stays text.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live (current or upcoming).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NewLiveBean {
    var sourceId: String? = null
    var resName: String? = null
    var poster: String? = null
    var desc_pic: String? = null
    var liveStartTime: String? = null
    var venueName: String? = null
    var reserveNum: Int = 0
    var reserveStatus: String? = null
}
