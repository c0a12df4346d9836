package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A danmaku line of a video.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class resultBarrageBean {
    var id: String? = null
    var text: String? = null
    var createTime: String? = null
}
