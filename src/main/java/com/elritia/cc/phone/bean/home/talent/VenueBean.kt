package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue of the venue search/change lists; openTime is a JSON object string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class VenueBean {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var address: String? = null
    var openTime: String? = null
    var allowThirdOrder: String? = null
    var thirdAppOrderUrl: String? = null
    var vrUrl: String? = null
}
