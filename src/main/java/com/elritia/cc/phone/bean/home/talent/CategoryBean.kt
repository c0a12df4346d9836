package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A teacher category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryBean {
    var id: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var appImg: String? = null
    var pcImg: String? = null
}
