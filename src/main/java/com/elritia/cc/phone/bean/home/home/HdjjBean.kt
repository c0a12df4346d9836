package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A category of the activity-calendar (hdjj) block and its entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjBean {
    var categoryId: String? = null
    var categoryName: String? = null
    var contain: List<HdjjDetail>? = null
}
