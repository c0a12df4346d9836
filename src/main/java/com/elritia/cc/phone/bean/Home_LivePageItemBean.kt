package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live item of the home live page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_LivePageItemBean {
    var id: String? = null
    var resName: String? = null
    var poster: String? = null
    var state: String? = null
    var accessNum: String? = null
    var startTime: String? = null
    var venueName: String? = null
}
