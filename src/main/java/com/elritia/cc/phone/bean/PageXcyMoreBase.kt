/*
 * Paged List<T> response that also carries art category and team type lists; its paging fields
 * have private setters.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.home.talent.ArtCategorybean
import com.elritia.cc.phone.bean.home.talent.TeamTypeBean

@JsonIgnoreProperties(ignoreUnknown = true)
open class PageXcyMoreBase<T> : BaseBean<List<T>>() {
    var pageNumber: Int? = null
        private set
    var pageSize: Int? = null
        private set
    var totalPage: Int? = null
        private set
    var totalRow: Int? = null
        private set
    /**
     * Unlike the paging fields, these lists are publicly settable and stay null when absent.
     */
    var artCategoryList: List<ArtCategorybean>? = null
    var teamTypeList: List<TeamTypeBean>? = null
}
