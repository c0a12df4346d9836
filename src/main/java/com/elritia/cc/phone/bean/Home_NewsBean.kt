package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown keys are skipped, and missing ones stay null or 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_NewsBean {
    var logicSourceId: String? = null// id
    var fullCreateTime: String? = null //创建时间
    var venueName: String? = null// 场馆名称
    var title: String? = null// 标题
    var news_type: String? = null// 类型
    var imgSrc: String? = null// 封面
    var outside_link: String? = null// 外链（可点击跳转）
    var memo: String? = null// 内容摘要
    var createTime: String? = null// 创建时间
    var resDesc: String? = null// 资源描述
    var resourceTypeDic: String? = null// 资源类型
    var topicAccessNum: Int = 0// 专题访问数
    var starAwardTotalPraise: Int = 0// 点赞数
    var starAwardAccessNum: Int = 0// 访问数
    /**
     * Text, while the other counters are Int and read as 0 when missing.
     */
    var accessNum: String? = null// 访问数
    var totalPraise: Int = 0// 点赞数
}
