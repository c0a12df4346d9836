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
    var room: Room? = null

    /** The activity room offered at the venue (shown instead of the venue when present). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Room {
        var id: String? = null
        var poster: String? = null
        var activityName: String? = null
        var booking_num: String? = null
    }
    var publishAppUrl: String? = null
}
