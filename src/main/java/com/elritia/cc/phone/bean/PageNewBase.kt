/*
 * Paged List<T> response whose paging fields have private setters, so outside code only reads
 * them; unknown JSON keys are ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class PageNewBase<T> : BaseBean<List<T>>() {
    var pageNumber: Int? = null
        private set
    var pageSize: Int? = null
        private set
    var totalPage: Int? = null
        private set
    var totalRow: Int? = null
        private set
}
