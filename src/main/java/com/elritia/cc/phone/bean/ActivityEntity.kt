package com.elritia.cc.phone.bean

/**
 * Only accessNum is mutable, and changing it alters equals and hashCode, so don't mutate one held
 * in a hash set. canAppleFlag and isExpire are strings, but bookingFlag and isAllowThirdOrder are
 * ints. Only resId is non-null among the strings.
 */
data class ActivityEntity(
    var accessNum: Int,//访问量
    val address: String?,//地址
    val bookingFlag: Int,//是否需要预订, 0 不需要, 1 需要（订票）
    val canAppleFlag: String?,//该活动是否可申请, 0 不可申请, 1可申请
    val collectFlag: Int,//0表示默认状态
    val create_time: Long,
    val distance: String?,//距离
    val endDate: String?,//结束时间-日
    val endTime: String?,//结束时间-点
    val id: Int,//活动id
    val isAllowThirdOrder: Int,//是否允许第三方预定：0 不允许 1 允许
    val isExpire: String?,//是否过期
    val labelId: String?,
    val latitude: String?,//地址纬度
    val longitude: String?,//地址经度
    val name: String?,//活动名称
    val poster: String?,//图片地址
    val pubAreaId: String?,//城市id
    val pub_area_id: String?,//发布地点id
    val reserveNum: Int,//报名人数
    val sponsor: String?,//发布人
    val startDate: String?,//开始时间-日
    val startTime: String?,//开始时间-点
    val status: String?,//状态
    val surplusNum: Int,//剩余名额
    val thirdAppOrderUrl: String?,//第三方预约url
    val thirdOrderUrl: String?,//第三方预定url
    val venueName: String?,//场馆名
    val venueRank: Int,//场馆等级
    val venueRankName: String?,//场馆等级名称
    val recommendName: String?,
    val posterImg: String?,
    val resId: String
)
