/*
 * Holds the same set of resource fields as DftsNewZjBean, read by Jackson into nullable Strings
 * with unknown keys ignored. It differs by naming its two capitalised JSON keys explicitly.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class DftsZjBean {
    var collect: String? = null
    var currentSeries: String? = null
    var id: String? = null
    var info: String? = null
    var isPraise: String? = null
    var labelId //标签id
            : String? = null
    var labelName //标签名称
            : String? = null

    /**
     * Pins the JSON key to the exact spelling MDetailId, so the lower-camel Kotlin name does not
     * decide which key is read.
     */
    @JsonProperty("MDetailId")
    var mDetailId: String? = null
    var mp4Url: String? = null
    var poster //图片
            : String? = null

    /**
     * Same for ResID: the incoming key must match this spelling exactly to fill the field.
     */
    @JsonProperty("ResID")
    var resID: String? = null
    var res_name //资源名称
            : String? = null
    var rmTotalPraise: String? = null
    var showDuration // 时间 duration
            : String? = null
    var times //时间
            : String? = null
    var totalPraise: String? = null
    var visitNum // 浏览数
            : String? = null
    var visitNumStr //浏览数
            : String? = null
    var categoryId //	栏目ID
            : String? = null
    var sourceID: String? = null
    /**
     * topicAccessNum and starAwardAccessNum are independent counts kept as text, and neither is
     * derived from visitNum.
     */
    var topicAccessNum: String? = null
    var subtitle: String? = null
    var starAwardTotalPraise: String? = null
    var starAwardAccessNum: String? = null
    var topicTotalPraise: String? = null
}
