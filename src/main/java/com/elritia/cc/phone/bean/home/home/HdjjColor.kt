package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A theme setting (colour, code) of an hdjj category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjColor {
    var name: String? = null
    var value: String? = null
}
