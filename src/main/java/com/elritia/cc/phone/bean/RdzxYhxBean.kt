/*
 * Mutable holder whose fields are all nullable Strings starting at null, so every reader must
 * handle absent values; Jackson skips unknown JSON properties.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RdzxYhxBean {
    /**
     * accessNum and accessNumStr are kept as separate strings.
     */
    var accessNum: String? = null
    var accessNumStr: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var id: String? = null
    var orderNo: String? = null
    var poster: String? = null
    var pubStatusDic: String? = null
    var pubCreateTime: String? = null
    var resName: String? = null
    var venueName: String? = null
    var resourceTypeDic: String? = null
    var subTitle: String? = null
    /**
     * area_id, venue_id and res_poster_id keep snake_case, so Jackson maps them by those exact
     * names; renaming them changes the JSON mapping.
     */
    var area_id: String? = null
    var areaName: String? = null
    var venue_id: String? = null
    var liveAccessNum: String? = null
    var res_poster_id: String? = null
    /**
     * isCollect and showLabelFlag are Strings, not Booleans.
     */
    var isCollect: String? = null
    var showLabelFlag: String? = null
    var labelNames: String? = null
    var totalPraise: String? = null
    var resDesc: String? = null
}
