/*
 * Holds one item with its poster, several mp4 URLs and counters, all as nullable Strings left null
 * when their key is absent. mdetailId and resID also accept differently cased keys through
 * @JsonAlias, so "MDetailId" or "ResID" fill the same field. If the same JSON has more than one of
 * these keys, the one read last overwrites the others.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class XcyMdysZjBean {
    /**
     * 分类id
     */
    var categoryId: String? = null

    /**
     * 收藏次数
     */
    var collect: String? = null

    /**
     * 当前集ID
     */
    var currentSeries: String? = null

    /**
     * 资源id
     */
    var id: String? = null
    var info: String? = null

    /**
     * 是否已收藏
     */
    var isCollected: String? = null

    /**
     * 是否已经赞过
     */
    var isPraise: String? = null

    /**
     * 标签id
     */
    var labelId: String? = null

    /**
     * 标签名
     */
    var labelName: String? = null

    /**
     * 详情ID，也接受 "MDetailId"
     */
    @JsonAlias("MDetailId", "mdetailId")
    var mdetailId: String? = null
    /**
     * The four mp4 URL fields are bound independently, so any of them may be null while others are
     * set.
     */
    var mp4Url: String? = null
    var mp4UrlFhd: String? = null
    var mp4UrlFluency: String? = null
    var mp4UrlSd: String? = null
    var poster: String? = null

    /**
     * 资源id
     */
    @JsonAlias("ResID", "resID")
    var resID: String? = null
    /**
     * res_name keeps snake case while its neighbours are camelCase, and the JSON key must match
     * exactly.
     */
    var res_name: String? = null
    var rmTotalPraise: String? = null
    var showDuration: String? = null
    var sourceID: String? = null
    var starAwardAccessNum: String? = null
    var starAwardTotalPraise: String? = null
    var subtitle: String? = null
    var times: String? = null
    var topicAccessNum: String? = null
    var topicTotalPraise: String? = null
    /**
     * Counters like totalPraise and visitNum are text: a JSON number 305 binds as "305", so parse
     * before comparing.
     */
    var totalPraise: String? = null
    var visitNum: String? = null
    var visitNumStr: String? = null
}
