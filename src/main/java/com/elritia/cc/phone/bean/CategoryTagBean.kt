/*
 * One category tag with its contained items and images; categoryId is a nullable String defaulting
 * to empty, unlike the numeric id.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryTagBean {
    var id = 0
    var categoryName: String = ""
    var categoryId: String? = ""
    var contain: List<ContainBean>? = null
    var pcImg: String? = null
    var appImg: String? = null
    var ids: String? = null
}
