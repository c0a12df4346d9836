package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A creation-year facet of a semantic search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CreateYear {
    var name: String? = null
    var value: String? = null
    var num: String? = null
}
