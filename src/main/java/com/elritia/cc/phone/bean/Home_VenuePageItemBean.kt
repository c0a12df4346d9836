package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue of the hot/focus lists. isGuanZhu ("1" = followed) is read both as a property and as
 * isGuanZhu().
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_VenuePageItemBean {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var accessNum: String? = null
    var liveAccessNum: String? = null
    var venueResCount: String? = null
    var totalFollowCount: String? = null

    @get:JvmName("getIsGuanZhu")
    @set:JvmName("setIsGuanZhu")
    var isGuanZhu: String? = null

    fun isGuanZhu(): String? = isGuanZhu
}
