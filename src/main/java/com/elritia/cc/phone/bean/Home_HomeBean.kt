package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys the server sends that aren't declared here are skipped instead of failing the parse.
 * Missing keys keep their defaults, which are null or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_HomeBean {
    var logicSourceId: String? = null// 逻辑源id
    var detailId: String? = null// 详情id
    var resType: String? = null// 资源类型
    var poster: String? = null// 封面
    var publishAppUrl: String? = null// 发版APP的小视频链接
    var topicAppUrl: String? = null// 专题APP链接
    var pcPoster: String? = null// PC 封面
    var topicPcUrl: String? = null// 专题PC链接
    var name: String? = null // 名称
    var venueName: String? = null // 场馆名称
    /**
     * Kept as text, while Home_LiveCalendarBean reads the same count as an Int.
     */
    var venueGuanZhu: String? = null // 场馆多少人关注
    var userName: String? = null
    var bookAuthor: String? = null// 名师名称
    var labelName: String? = null// 标签name
    var backColorStart: String? = null// 标签颜色
    var backColorEnd: String? = null// 标签颜色
    var bookSourceVenue: String? = null// 原文出处（场馆名）
    var state: Int = 0// 状态
    var orderNo: Int = 0// 排序号
    var accessNum: String? = null
    var venueResCount: Int = 0// 场馆视频数量
    var venueOpenTime: String? = null// 开放时间
    var publishTime: String? = null// 发布时间
    var venueAddress: String? = null// 场馆地址
}
