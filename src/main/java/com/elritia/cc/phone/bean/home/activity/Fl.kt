/*
 * Jackson-bound holder in which id and categoryId, and name and categoryName, are separate keys
 * filled independently.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An activity category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Fl {
    var id: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var name: String? = null
    var dicValue: String? = null
}
