package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A search hit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchResultBean {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var dicType: String? = null
    var collectionId: String = "0"
    var tagText: String? = null
    var resourceId: String? = null
    var resourceTypeDic: String? = null
}
