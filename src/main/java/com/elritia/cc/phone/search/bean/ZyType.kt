package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A resource-type facet of a semantic search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZyType {
    var name: String? = null
    var value: String? = null
    var num: String? = null
}
