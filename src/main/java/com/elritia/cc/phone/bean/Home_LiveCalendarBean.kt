package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped. A missing Int field stays 0, so 0 can't be told apart from
 * absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_LiveCalendarBean {
    var logicSourceId: Int = 0// 逻辑id
    var detailId: String? = null// 详情id
    var poster: String? = null// 封面
    var pcPoster: String? = null// 封面
    var topicAppUrl: String? = null// 专题APP链接
    var topicPcUrl: String? = null// 专题PC链接
    var name: String? = null // 名称
    var venueName: String? = null // 场馆名称
    /**
     * An Int here, unlike the String in Home_HomeBean.
     */
    var venueGuanZhu: Int = 0// 场馆关注人数
    var userName: String? = null
    var labelName: String? = null// 标签name
    var backColorStart: String? = null// 标签颜色
    var backColorEnd: String? = null// 标签颜色
    var bookSourceVenue: String? = null// 原文出处（场馆名）
    var resDesc: String? = null// 资源描述
    var state: Int = 0// 状态
    var orderNo: Int = 0// 排序号
    var accessNum: String? = null
    var venueResCount: Int = 0// 场馆视频数量
    var resType: String? = null// 资源类型
    var venueOpenTime: String? = null// 开放时间
    var publishTime: String? = null// 发布时间
    var venueAddress: String? = null// 场馆地址
}
