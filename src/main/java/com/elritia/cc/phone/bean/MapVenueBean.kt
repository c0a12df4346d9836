/*
 * Jackson-bound venue with text coordinates and a pointArray of strings, where distance is a
 * non-null Int that stays 0 when absent. It differs from the home.map MapVenueBean, which has
 * bookingStatus instead of distance.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue shown on the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MapVenueBean {
    var id: String? = null
    var venueName: String? = null
    var address: String? = null
    var poster: String? = null
    var openTime: String? = null
    var phone: String? = null
    var venueArea: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var pointArray: List<String>? = null
    var distance: Int = 0
}
