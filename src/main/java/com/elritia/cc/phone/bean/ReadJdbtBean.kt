package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A category label of the reading page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReadJdbtBean {
    var id: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
}
