/*
 * Nullable strings bound by Jackson by property name; posterFilePath matches only that exact key.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A home advertisement popup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AdBean {
    var id: String? = null
    var link: String? = null
    var posterFilePath: String? = null
    var title: String? = null
}
