/*
 * Mutable holder whose single label name stays null until something assigns it.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties
class Labels {
    var label_name: String? = null
}
