/*
 * Extends BaseBean with the list of items of type T as its payload, and adds the paging counters.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips unknown JSON properties instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class PageBase<T> : BaseBean<MutableList<T>>() {
    /**
     * Each counter stays null until it is set, and its setter is private, so outside code can only
     * read it.
     */
    var pageNumber: Int? = null
        private set

    var pageSize: Int? = null
        private set

    var totalPage: Int? = null
        private set

    var totalRow: Int? = null
        private set
}
