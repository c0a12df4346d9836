/*
 * Describes one resource for JSON binding; every field is a String, so values such as accessNum
 * and totalPraise are read as text.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped rather than making the whole read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZbxpBean {
    /**
     * This is the only non-null field; it starts as an empty string.
     */
    var id: String = ""
    var resName: String? = null
    var resourceTypeDic: String? = null
    var resDesc: String? = null
    var accessNum: String? = null
    var poster: String? = null
    var categoryName: String? = null
    var pubCreateTime: String? = null
    var totalPraise: String? = null
    var venueName: String? = null
    var areaName: String? = null
    var categoryId: String? = null
    var musicAuthor: String? = null
    var musicMemo: String? = null
    var bookAuthor: String? = null
    var bookMemo: String? = null
    var mediaAuthor: String? = null
    var mediaMemo: String? = null
}
