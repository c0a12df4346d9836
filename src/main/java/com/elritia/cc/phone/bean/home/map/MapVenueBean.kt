/*
 * Jackson-bound venue that shares its name with com.elritia.cc.phone.bean.MapVenueBean but has
 * bookingStatus and no distance. Imports must therefore pick the right package.
 */
package com.elritia.cc.phone.bean.home.map

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue found by the map search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MapVenueBean {
    var id: String? = null
    var venueName: String? = null
    var address: String? = null
    var poster: String? = null
    var openTime: String? = null
    var phone: String? = null
    var bookingStatus: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var pointArray: List<String>? = null
}
