/*
 * Maps one resource item from JSON into nullable String fields and skips keys it does not declare.
 * Counts, praise totals and times therefore stay as text, and a missing key leaves its field null.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DftsNewZjBean {
    var id: String? = null
    var subtitle: String? = null
    var res_name //资源名称
            : String? = null
    /**
     * rmTotalPraise, topicTotalPraise, starAwardTotalPraise and totalPraise each come from their
     * own key, and none is summed from the others.
     */
    var rmTotalPraise: String? = null
    var labelName //标签名称
            : String? = null
    var info: String? = null
    var poster //图片
            : String? = null
    var labelId //标签id
            : String? = null
    var collect: String? = null
    var showDuration // 时间 duration
            : String? = null
    var topicTotalPraise: String? = null
    var visitNum // 浏览数
            : String? = null
    var currentSeries: String? = null
    /**
     * visitNumStr is read separately from visitNum, so one can be set while the other is null.
     */
    var visitNumStr //浏览数
            : String? = null
    var starAwardAccessNum: String? = null
    var totalPraise: String? = null
    var topicAccessNum: String? = null
    var starAwardTotalPraise: String? = null
    var mp4Url: String? = null
    var MDetailId: String? = null
    var ResID: String? = null
    var isPraise: String? = null
    var times //时间
            : String? = null
    var sourceID: String? = null
    var categoryId //	栏目ID
            : String? = null
}
