/*
 * Carries one search response: ResultList rows, a total kept as text, and lists of CreateYear and
 * ZyType entries. Each of these is null, not empty, when its key is missing.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SearchYuYiBean {
    var createTimeYearArray: List<CreateYear>? = null
    var total: String? = null
    var resourceTypeArray: List<ZyType>? = null

    var rows: List<ResultList>? = null
}
