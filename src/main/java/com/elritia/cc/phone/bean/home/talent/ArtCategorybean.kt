package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An art category (dictionary entry).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ArtCategorybean {
    var id: String? = null
    var dicName: String? = null
    var dicValue: String? = null
}
