package com.elritia.cc.phone.bean

/**
 * CC活动详情数据类
 *
 * @property id 活动id
 * @property name 活动名称
 * @property poster 海报
 * @property activityImgs 活动图片
 * @property labelId 标签
 * @property startDate 活动开始日期
 * @property endDate 活动结束日期
 * @property startTime 活动开始时间
 * @property endTime 活动结束时间
 * @property orderNotice 预约通知
 * @property reserveNum 已预约人数
 * @property maxNum 最大人数
 * @property totalNum 最大预约数
 * @property surplusNum 剩余预约数
 * @property address 地址
 * @property status 状态
 * @property bookingFlag 是否需要预约
 * @property bookingStatus 预约状态
 * @property venueId 场馆编码
 * @property venueName 场馆名称
 * @property longitude 经度
 * @property latitude 纬度
 * @property canAppleFlag 标志位
 * @property collectFlag 是否收藏
 * @property isExpire 是否过期
 * @property thirdOrderUrl 第三方下单链接
 * @property activityDesc 活动简介
 * @property sponsor 主办单位
 * @property assistSponsor 协办单位
 * @property handleSponsor 承办单位
 * @property phone 电话
 * @property prompt 操作提示
 * @property venueRank 场馆等级
 * @property venueRankName 场馆等级名称
 * @property isAllowThirdOrder 是否使用第三方下单
 * @property thirdAppOrderUrl APP使用的第三方下单链接
 */
data class ActivityDetail(
    val activityDesc: String?,
    val activityImgs: List<ActivityImage>,
    val address: String?,
    val assistSponsor: String?,
    val bookingFlag: String?,
    val bookingStatus: String?,
    val canAppleFlag: String?,
    val collectFlag: Int,
    val endDate: String?,
    val endTime: String?,
    val handleSponsor: String?,
    val id: Int,
    val isAllowThirdOrder: Int,
    val isExpire: String?,
    val labelId: String?,
    val latitude: Double,
    val longitude: Double,
    val maxNum: Int,
    val name: String?,
    val orderNotice: String?,
    val phone: String?,
    val poster: String?,
    val prompt: String?,
    val reserveNum: Int,
    val sponsor: String?,
    val startDate: String?,
    val startTime: String?,
    val status: String?,
    val surplusNum: Int,
    val thirdAppOrderUrl: String?,
    val thirdOrderUrl: String?,
    val totalNum: Int,
    val venueId: Int,
    val venueName: String?,
    val venueRank: Int,
    val venueRankName: String,
)
