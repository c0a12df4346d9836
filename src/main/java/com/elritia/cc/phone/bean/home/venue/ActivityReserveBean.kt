/*
 * Holds one bookable activity of a venue as Jackson maps it from JSON. Unknown keys are skipped,
 * absent text fields stay null, and surplusNum stays 0 when the reply omits it.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A bookable activity of a venue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityReserveBean {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var address: String? = null
    var accessNum: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var expire: String? = null
    var status: String? = null
    var surplusNum: Int = 0
}
