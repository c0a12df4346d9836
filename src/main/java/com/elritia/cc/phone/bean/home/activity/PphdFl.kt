/*
 * Category record bound from JSON: a name, an ids string, and an optional list of Fl entries.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PphdFl {
    var ids: String? = null
    var categoryName: String = ""
    var contain: List<Fl>? = null
}
