package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A search hit of the new search; tagText is filled in on the client from dicType.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchResultNewBean {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var dicType: String? = null
    var collectionId: String = "0"
    var tagText: String? = null
    var num: String? = null
    var specialAppUrl: String? = null
    var resourceId: String? = null
    var resourceTypeDic: String? = null
}
