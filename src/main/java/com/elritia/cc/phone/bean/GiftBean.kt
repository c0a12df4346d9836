package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A gift that can be sent in a live room, priced in points.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GiftBean {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var scoreNum: String? = null
}
