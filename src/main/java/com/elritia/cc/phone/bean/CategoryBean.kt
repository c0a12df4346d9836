/*
 * Plain Jackson-bound holder in which every field is a nullable String. A field stays null until
 * its JSON key is present, and unknown keys are skipped.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An activity category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CategoryBean {
    var id: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var name: String? = null
    var appImg: String? = null
    var pcImg: String? = null
    var dicValue: String? = null
    var resCount: String? = null
}
