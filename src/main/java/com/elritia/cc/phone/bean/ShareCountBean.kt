package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * My share count, with my name and avatar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ShareCountBean {
    var shareNum: String? = null
    var userIconUrl: String? = null
    var userName: String? = null
}
