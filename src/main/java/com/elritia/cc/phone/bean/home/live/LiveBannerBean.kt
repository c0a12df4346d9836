/*
 * Jackson-bound; state is a nullable Int, so a missing state is told apart from 0, while the other
 * fields stay text.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A live banner slide.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBannerBean {
    var detailId: String? = null
    var logicSourceId: String? = null
    var poster: String? = null
    var publishAppUrl: String? = null
    var resType: String? = null
    var state: Int? = null
}
