/*
 * Tracks list paging: first() resets to page 1, current() copies a fetched page's position, and
 * hasNext() reports whether pages remain.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PageHelp {
    var maxPage = firstPage
    var currentPage = firstPage

    fun first() {
        currentPage = firstPage
        maxPage = firstPage
    }

    fun current(page: PageBase<*>) {
        // Absent numbers fall back to 1, so hasNext() then returns false.
        currentPage = page.pageNumber ?: firstPage
        maxPage = page.totalPage ?: firstPage
    }

    fun hasNext(): Boolean {
        return currentPage < maxPage
    }

    companion object {
        const val firstPage = 1
        const val PAGE_SIZE = 20
    }
}
