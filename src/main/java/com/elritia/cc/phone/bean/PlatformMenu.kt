package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A platform menu entry: a page (appurl) with its icon, and its sub-entries.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class PlatformMenu {
    var id: String? = null
    var name: String? = null
    var appurl: String? = null
    var appimg: String? = null
    var children: List<PlatformMenu>? = null
}
