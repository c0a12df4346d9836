package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An area filter label of the activity page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class addressFl {
    var area_id: String? = null
    var area_name: String? = null
}
