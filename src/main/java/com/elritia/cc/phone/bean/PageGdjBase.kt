/*
 * Paged List<T> response; unknown JSON keys are ignored, and absent paging counts stay null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class PageGdjBase<T> : BaseBean<List<T>>() {
    val count: Int? = null
    val pagenumber: Int? = null
    val pages: Int? = null
    val pagesize: Int? = null
}
