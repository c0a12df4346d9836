package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue in the home focus list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FocusVenueBean {
    var id: String? = null
    var name: String? = null
    var venueName: String? = null
    var poster: String? = null
    var accessNum: String? = null
    var totalFollowCount: String? = null
    // the focus list shows the follow count under this name
    val venueFollowCount: String? get() = totalFollowCount
    var venueGuanZhu: Int? = null
}
