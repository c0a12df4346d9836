/*
 * Holds one item as nullable text fields that Jackson fills from JSON; any absent key stays null
 * and unknown keys are skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ZxkzBean {
    var id: String? = null
    var venueName: String? = null
    var areaName: String? = null
    var resName: String? = null
    var resDesc: String? = null
    var poster: String? = null
    var subTitle: String? = null
    var totalPraise: String? = null
    /**
     * accessNum and accessNumStr are filled separately from their own keys, and nothing here keeps
     * them in step.
     */
    var accessNum: String? = null
    var accessNumStr: String? = null
    var resourceTypeDic: String? = null
    var venue_id: String? = null  //场馆id
    var area_id: String? = null  //区域id
    /**
     * The flag is text, not a Boolean, so callers compare its string value; null means the key was
     * absent.
     */
    var is_allow_third_order: String? = null // 是否允许第三方预约
    var third_pc_order_url: String? = null //第三方预约链接
    var third_h5_order_url: String? = null //第三方预约链接
    var online_start_time: String? = null
    var online_end_time: String? = null
    var res_poster_id: String? = null
    var onlie_status: String? = null
    var labelNames: String? = null
    var liveAccessNum: String? = null
    var orderNo: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var pubCreateTime: String? = null
    var pubStatusDic: String? = null
    var online_type: String? = null
    var vr_url: String? = null
    var isCollect: String? = null
    var showLabelFlag: String? = null
}
