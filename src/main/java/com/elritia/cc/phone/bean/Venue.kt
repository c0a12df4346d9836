package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue of the home venue block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Venue {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var address: String? = null
    var openTime: String? = null
}
