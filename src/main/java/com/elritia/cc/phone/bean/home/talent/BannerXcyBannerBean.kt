package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A local entry of the learning page: a drawable and its name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BannerXcyBannerBean {
    var image: Int = 0
    var name: String? = null
    var url: String = ""
}
