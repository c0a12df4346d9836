/*
 * Holds a single nullable label_name decoded by Jackson and skips any other keys.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Live_LebelBean {
    var label_name:String?=null
}
