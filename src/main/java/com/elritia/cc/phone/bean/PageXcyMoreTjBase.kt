/*
 * Paged List<T> response with private-setter paging fields, plus area names, art categories and
 * team types.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.home.talent.ArtCategorybean
import com.elritia.cc.phone.bean.home.talent.TeamTypeBean

@JsonIgnoreProperties(ignoreUnknown = true)
open class PageXcyMoreTjBase<T> : BaseBean<List<T>>() {
    var pageNumber: Int? = null
        private set
    var pageSize: Int? = null
        private set
    var totalPage: Int? = null
        private set
    var totalRow: Int? = null
        private set
    /**
     * These extra lists are publicly settable and stay null when the response omits them.
     */
    var areas: List<String>? = null
    var artCategoryList: List<ArtCategorybean>? = null
    var teamTypeList: List<TeamTypeBean>? = null
}
