/*
 * Holds one music item from JSON; every field is a nullable String, and unknown keys are ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ReadMusicDetail {
    var resId : String?=null
    var posterUrl: String?=null
    var musicName: String?=null
    var musicTime: String?=null

    /**
     * Reads the capitalized JSON key MusicUrl into this lowercase property.
     */
    @JsonProperty("MusicUrl")
    var musicUrl : String?=null
    var listenNum : String? =null
    var orderNo : String? =null
}
