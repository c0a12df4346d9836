/*
 * Holds one list item for RdzxNewListBean, bound by Jackson. Every field is a nullable String that
 * stays null when its key is missing, and unknown keys are ignored.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class RdzxNewBean {
    var accessNum: String? = null
    /**
     * 发布时间
     */
    var createTime: String? = null
    var fullCreateTime: String? = null
    var imgSrc: String? = null
    var logicSourceId: String? = null
    var memo: String? = null
    /**
     * Snake_case names stay as written because Jackson matches the property name to the JSON key.
     */
    var news_type: String? = null
    var orderNo: String? = null
    var outside_link: String? = null
    var resDesc: String? = null
    var resourceTypeDic: String? = null
    var starAwardAccessNum: String? = null
    var starAwardTotalPraise: String? = null
    var title: String? = null
    var topicAccessNum: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
}
