/*
 * Holds one search result record. Every field is a nullable String defaulting to null, so Jackson
 * leaves any absent key as null and skips keys not listed here.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class JhySearchBean {
    var apkFlag: String ?=null
    var apkPath: String?=null
    var bizdesc: String?=null
    var category_name: String?=null
    var createTime: String?=null
    var fileDesc: String?=null
    var fileFlag: String?=null
    var filePath: String?=null
    /**
     * id is text here, unlike the Int resourceId in SearchRecommendBean, so comparing ids across
     * the two needs a conversion.
     */
    var id: String ?=null
    var mediaFlag: String?=null
    var mediaPath: String ?=null
    var order_no: String ?=null
    var posterPath: String ?=null
    var title: String ?=null
    var type: String ?=null
    var typeAppImgFilePath: String ?=null
    var typeImgFilePath: String?=null
}
