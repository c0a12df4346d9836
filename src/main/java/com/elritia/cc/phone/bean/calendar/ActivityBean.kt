/*
 * Holds one activity record deserialized by Jackson, with every value kept as a nullable string
 * except surplusNum. The aliases on allowThirdOrder and expire let either listed JSON key fill the
 * same property. surplusNum stays 0 when its key is absent, so zero and missing look the same.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys with no matching property are skipped instead of making deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityBean {
    var id: String? = null
    /**
     * pubAreaId and pub_area_id are separate properties, and each is filled only from its own key,
     * so callers must check both.
     */
    var pubAreaId: String? = null
    var pub_area_id: String? = null

    //名称
    var name: String? = null

    //开始日期
    var startDate: String? = null

    //活动结束日期
    var endDate: String? = null

    //开始时间
    var startTime: String? = null

    //结束时间
    var endTime: String? = null

    //纬度
    var latitude: String? = null

    //经度
    var longitude: String? = null

    //场馆地址
    var address: String? = null

    //封面图
    var poster: String? = null

    //距离
    var distance: String? = null

    //场馆名称
    var venueName: String? = null

    //点赞数
    var totalPraise: String? = null

    //是否已预约
    var bookingFlag: String? = null

    //是否可预约
    var canAppleFlag: String? = null

    //是否已收藏
    var collectFlag: String? = null

    var accessNum: String? = null

    var reserveNum: String? = null

    var create_time: String? = null

    var status: String? = null

    //主办方
    var sponsor: String? = null

    //标签id
    var labelId: String? = null

    //标签名称
    var labelName: String? = null

    //场馆星级
    var venueRank: String? = null

    //星级名称
    var venueRankName: String? = null

    //是否允许第三方订单
    @JsonAlias(value= ["isAllowThirdOrder", "allowThirdOrder"])
    var allowThirdOrder: String? = null

    //第三方订单链接
    var thirdOrderUrl: String? = null

    //第三方订单链接
    var thirdAppOrderUrl: String? = null

    //剩余数量
    var surplusNum = 0

    //是否过期
    @JsonAlias(value= ["isExpire", "expire"])
    var expire: String? = null
}
