/*
 * Holds a single nullable img_url read from JSON; unknown keys ignored.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Imgs {

    var img_url:String?=null

}
