/*
 * Holds one hot-search keyword, which stays an empty string rather than null when the JSON omits
 * it.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SearchHotBean {
    var search_keyword: String = ""
}
