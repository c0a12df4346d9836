/*
 * Mutable holder for category and image strings; Jackson skips unknown JSON properties.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ReadEnterBean {
    var appImg: String? = null
    var pcImg: String? = null
    /**
     * Only categoryId is non-null, starting as an empty string.
     */
    var categoryId: String = ""
    var categoryName: String? = null
    var resCount: String? = null
}
