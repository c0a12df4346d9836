/*
 * Holds one media resource record from JSON, covering naming, authorship, venue and area,
 * popularity counts and flags, with unknown keys skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MdysBean {
    var accessNum: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var choreographer: String? = null
    var id: String? = null
    /**
     * Flags like this and showLabelFlag are strings, so checks compare text rather than booleans.
     */
    var isCollect: String? = null
    var labelNames: String? = null
    var mediaAuthor: String? = null
    var mediaMemo: String? = null
    var orderNo: String? = null
    var poster: String? = null
    var resName: String? = null
    var resDesc: String? = null
    var resourceTypeDic: String? = null
    /**
     * Snake_case and camelCase names bind to JSON keys exactly as written, since nothing renames
     * them.
     */
    var res_poster_id: String? = null
    var pubStatusDic: String? = null
    var pubCreateTime: String? = null
    var totalPraise: String? = null
    var liveAccessNum: String? = null
    var accessNumStr: String? = null
    var areaName: String? = null
    var venueName: String? = null
    var venue_id: String? = null
    var area_id: String? = null
    var subTitle: String? = null
    var showLabelFlag: String? = null
}
