package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A category tab of the online book/class pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryEntity {
    var id: Int? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var name: String? = null
    var pid: String? = null
    var resourceTypeDic: String? = null
}
