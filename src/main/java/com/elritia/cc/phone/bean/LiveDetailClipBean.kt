/*
 * Jackson-bound; posterpath is matched only by the all-lowercase key posterpath, and unknown keys
 * are skipped.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A clip of a live.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveDetailClipBean {
    var id: String? = null
    var title: String? = null
    var posterpath: String? = null
    var url: String? = null
}
