/*
 * Holds one resource record that Jackson parses from JSON. Every field is a nullable String that
 * stays null when the JSON leaves that key out.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON keys that have no matching field are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RmjdYhxBean {
    var poster: String? = null //封面
    var categoryName: String? = null
    var resDesc: String? = null //描述
    var liveAccessNum: String? = null //围观人数
    var accessNum: String? = null
    var categoryId: String? = null
    var subTitle: String? = null
    var resName: String? = null
    var labelNames: String? = null
    var venueName: String? = null //地点
    /**
     * Snake_case fields like this one bind to JSON keys spelled the same way.
     */
    var venue_id: String? = null //地点Id
    var area_id: String? = null //地区Id
    var areaName: String? = null //地区
    var accessNumStr: String? = null // 多少人来过
    var pubStatusDic: String? = null
    var showLabelFlag: String? = null
    /**
     * This is a String rather than a Boolean, so callers compare its text.
     */
    var isCollect: String? = null//是否被自己收藏了
    var totalPraise: String? = null //  点赞
    var resourceTypeDic: String? = null //资源类型字典
    var res_poster_id: String? = null //封面Id
    var id: String? = null //ID
    var orderNo: String? = null //排序
    var pubCreateTime: String? = null //资源发布时间
}
