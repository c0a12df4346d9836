package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Like state of a short video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VideoLike {
    var id: String? = null
    var likeNum: String? = null
    var isLike: String? = null
}
