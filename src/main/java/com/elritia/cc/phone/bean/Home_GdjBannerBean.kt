/*
 * Mutable record of one banner item, filled by Jackson, with resource details, poster images and
 * links for app and PC, price fields, stock and audit data. Unknown JSON keys are ignored, and
 * absent fields keep their 0 or null defaults.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class Home_GdjBannerBean {
    var id = 0
    var type = 0
    var title: String? = null
    var description: String? = null
    var resId: Long = 0
    var resType: String? = null
    var resDesc: String? = null
    var lableStr: String? = null
    var catsName: String? = null
    var resUpdateTime: String? = null
    var updateTime: String? = null
    var appPosterUrl: String? = null
    var lastUpdateBy: String? = null
    var appPosterId: String? = null
    var orgName: String? = null

    /**
     * Pins the JSON key to rType, since Jackson's default naming from the getter would lower-case
     * the leading capitals.
     */
    @JsonProperty("rType")
    var rType: String? = null
    var sales = 0
    var videoTime: String? = null// 视频时长
    var author: String? = null// 作者
    var pcPosterId: String? = null
    var appLink: String? = null
    var pcPosterUrl: String? = null
    var pcLink: String? = null
    var priceType: String? = null
    var zhjPrice = 0
    var priceZhj: String? = null
    var priceYkj: String? = null
    var priceYkjShow: String? = null
    var priceXyj: String? = null
    var userId: Long = 0
    var stock = 0
    var createBy // 创建人ID
            : String? = null

    /**
     * Pins the JSON key to isDelete, because Kotlin's accessors for an is-prefixed property do not
     * follow plain bean naming.
     */
    @JsonProperty("isDelete")
    var isDelete = 0 // 删除状态
    var createTime: String? = null
    var userType // 用户类型
            : String? = null
    var recommendColumn // 推荐栏目
            : String? = null
    var orderNo = 0 // 排序号
    var createTimeStr // 创建时间
            : String? = null
    var accessNum // 访问数
            : String? = null
    var praiseNum // 点赞数
            : String? = null
}
