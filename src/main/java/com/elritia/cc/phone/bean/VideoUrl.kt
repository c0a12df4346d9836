package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A playable address of a live or video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VideoUrl {
    var title: String? = null
    var url: String? = null
}
