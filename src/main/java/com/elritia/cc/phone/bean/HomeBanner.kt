/*
 * Four nullable strings filled by Jackson by property name; unknown JSON keys are ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A home banner slide.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HomeBanner {
    var id: String? = null
    var posterImg: String? = null
    var title: String? = null
    var link: String? = null
}
