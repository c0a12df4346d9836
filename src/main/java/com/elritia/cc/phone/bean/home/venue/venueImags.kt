package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A venue picture: img_type "1" is a video cover, else an image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class venueImags {
    var img_type: String? = null
    var img_url: String? = null
}
