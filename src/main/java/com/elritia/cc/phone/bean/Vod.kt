package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An on-demand video of the home block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Vod {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var url: String? = null
}
