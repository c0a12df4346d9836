package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A teacher category with its image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MsflBean {
    var id: String? = null
    var categoryName: String? = null
    var pcImg: String? = null
    var appImg: String? = null
}
