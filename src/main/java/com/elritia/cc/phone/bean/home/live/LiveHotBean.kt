/*
 * Jackson-bound; people is a non-null Int left at 0 when absent, unlike the nullable state.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A hot live.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveHotBean {
    var sourceId: String? = null
    var resName: String? = null
    var poster: String? = null
    var state: Int? = null
    var people: Int = 0
}
