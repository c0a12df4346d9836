/*
 * Same shape as Live_LebelBean: one nullable label_name, with other JSON keys ignored.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LivingStageTag {
    var label_name: String? = null
}
