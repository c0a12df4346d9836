/*
 * JSON record of one resource within a category, with counts, venue, area, publish state and
 * poster fields. Every value is a nullable String, so counts and flags need parsing before use,
 * and unknown keys are skipped.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DjzlChildBean {

    //资源ID
    var id: String? = null

    //资源名称
    var resName: String? = null

    //	点击率 字段
    var accessNumStr: String? = null

    //	点击率
    var accessNum: String? = null

    /**
     * isCollect and showLabelFlag are strings, so checks on them compare text rather than
     * booleans.
     */
    var isCollect: String? = null

    //	资源副标题
    var subTitle: String? = null

    var totalPraise: String? = null

    //	区域编码
    var area_id: String? = null

    //	资源描述
    var resDesc: String? = null

    /**
     * Keys mix snake_case (venue_id, area_id, res_poster_id) with camelCase, and each property
     * name must match its JSON key exactly.
     */
    var venue_id: String? = null

    //	资源分类名称
    var categoryName: String? = null

    //	资源分类ID
    var categoryId: String? = null

    //	场馆名称
    var venueName: String? = null
    var labelNames: String? = null

    //	资源发布状态
    var pubStatusDic: String? = null

    //	发布时间
    var pubCreateTime: String? = null

    //	直播实时点击量
    var liveAccessNum: String? = null

    //	区域名称
    var areaName: String? = null

    var showLabelFlag: String? = null

    var poster: String? = null
    var res_poster_id: String? = null
    var resourceTypeDic: String? = null
    var orderNo: String? = null
}
