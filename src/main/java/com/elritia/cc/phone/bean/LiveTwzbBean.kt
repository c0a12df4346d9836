/*
 * A Jackson-bound pair of nullable files and time strings, with unknown JSON keys ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveTwzbBean {
    var files:String? = null
    var time:String? = null
}
