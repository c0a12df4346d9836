package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Payload of the home data call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReturnData {
    var id: String? = null
    var title: String? = null
    var poster: String? = null
    var url: String? = null
}
