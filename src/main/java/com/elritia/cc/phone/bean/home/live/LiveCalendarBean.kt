/*
 * Holds one live calendar entry read by Jackson from JSON. A key missing from the JSON leaves its
 * field null, or 0 for liveState.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveCalendarBean {
    var liveStartTime: String? = null
    var liveState: Int = 0
    var logicSourceId: String? = null
    var poster: String? = null
    var resDesc: String? = null
    var resName: String? = null
    var resourceTypeDic: String? = null
    var venueName: String? = null
}
