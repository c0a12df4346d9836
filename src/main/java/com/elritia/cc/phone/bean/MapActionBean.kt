/*
 * Jackson-bound map activity whose coordinates stay text and must be parsed before numeric use.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An activity shown on the map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MapActionBean {
    var id: String? = null
    var activityName: String? = null
    var name: String? = null
    var address: String? = null
    var poster: String? = null
    var startDate: String? = null
    var startTime: String? = null
    var latitude: String? = null
    var longitude: String? = null
    /**
     * A non-null Int named after its JSON key access_num; a missing key leaves 0.
     */
    var access_num: Int = 0
}
