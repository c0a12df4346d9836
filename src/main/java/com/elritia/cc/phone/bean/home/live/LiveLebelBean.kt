/*
 * Holds a single label_name, and unknown JSON keys are skipped rather than treated as errors.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveLebelBean {
    var label_name: String? = null
}
