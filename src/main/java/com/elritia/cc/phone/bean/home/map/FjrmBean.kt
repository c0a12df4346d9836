package com.elritia.cc.phone.bean.home.map

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A popular place near the map centre.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FjrmBean {
    var id: String? = null
    var resName: String? = null
    var appPoster: String? = null
    var address: String? = null
    var accessNum: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var name: String? = null
    var venueName: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var pointArray: List<String>? = null
}
