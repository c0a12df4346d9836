package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A channel (app centre entry) with its image and page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class pinDaoBean {
    var id: String? = null
    var title: String? = null
    var appImage: String? = null
    var appUrl: String? = null
}
