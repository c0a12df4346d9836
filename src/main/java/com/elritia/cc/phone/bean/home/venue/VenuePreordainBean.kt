package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A bookable venue room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VenuePreordainBean {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var address: String? = null
    var openTime: String? = null
    var capacity: String? = null
    var bookingNum: String? = null
    var distance: String? = null
    var room: String? = null
    var publishAppUrl: String? = null
}
