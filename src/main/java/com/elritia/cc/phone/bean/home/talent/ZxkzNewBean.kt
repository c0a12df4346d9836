/*
 * Maps one record from a JSON response: every property is a mutable nullable String defaulting to
 * null, except imageUrls, so keys missing from the payload leave their fields null.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra server fields need
 * no property here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZxkzNewBean {
    /** 资源访问量 */
    var accessNum: String? = null
    var accessNumStr: String? = null
    var areaName: String? = null
    var area_id: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var address: String? = null
    var onlineSeeAddress: String? = null
    var id: String? = null
    var isCollect: String? = null
    var is_allow_third_order: String? = null
    var labelNames: String? = null
    /** 直播访问量 */
    var liveAccessNum: String? = null
    var onlie_status: String? = null
    var online_end_time: String? = null
    var online_start_time: String? = null
    var online_type: String? = null
    var orderNo: String? = null
    var poster: String? = null
    var pubCreateTime: String? = null
    var pubStatusDic: String? = null
    var resDesc: String? = null
    var resName: String? = null
    var res_poster_id: String? = null
    var resourceTypeDic: String? = null
    var showLabelFlag: String? = null
    var subTitle: String? = null
    var third_h5_order_url: String? = null
    var third_pc_order_url: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
    var venue_id: String? = null
    var vr_url: String? = null
    /**
     * The only non-String field; Jackson fills it from a JSON array of ImageUrls objects, or
     * leaves it null if absent.
     */
    var imageUrls: List<ImageUrls>? = null
}
